/*
 * Stores HTTP header names and values in one flat array, where entry 2i is the name and entry 2i+1
 * is the value of header i. The constructor copies the builder's list into that array, and value
 * and toString read pairs from it by index.
 */
package app.net.http;

import java.util.ArrayList;
import java.util.List;

public final class Headers {

    public final String[] namesAndValues;

    public Headers(HeadersBuilder builder,
            HeadersAccess access) {
        namesAndValues = builder.namesAndValues.toArray(
                new String[builder.namesAndValues.size()]);
    }

    public String value(int i) {
        // For i = 1 this gives index 3; an index that is negative or past the end returns null
        // instead of throwing.
        int valueIndex = i * 2 + 1;
        return valueIndex >= 0 && valueIndex < namesAndValues.length ?
               namesAndValues[valueIndex] :
               null;
    }

    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        // Halving the length drops a trailing name that has no value after it.
        for (int i = 0, size = namesAndValues.length / 2; i < size; i++) {
            int nameIndex = i * 2;
            String name = nameIndex >= 0 && nameIndex < namesAndValues.length ?
                          namesAndValues[nameIndex] :
                          null;
            result.append(name).append(": ").append(value(i)).append("\n");
        }
        return result.toString();
    }

    public static final class HeadersBuilder {

        public final List<String> namesAndValues = new ArrayList<>(
                20);
    }
}
