/*
 * Static helpers built on StringBuilder: newBuilder and concatBuilder return the open builder so
 * callers can keep appending, while format joins its parts into one String.
 */
package com.shared.text.builders;

/**
 * String concatenation helpers.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static String format(String... parts) {
        StringBuilder builder = new StringBuilder();
        // A null part appends the text "null", as StringBuilder.append does.
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
