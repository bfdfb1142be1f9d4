/*
 * Turns a status into display text, with "unknown" standing for null.
 */
package adsdk.internal.core;

public class StatusFormatter {
    public static String describe(String status) {
        return status != null ? status : "unknown";
    }
}
