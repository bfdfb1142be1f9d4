// Stand-in for the SDK's string builder helper (not served): only the members the bundled code calls.
package adsdk.common.core.core;

public class StringFormatter {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
