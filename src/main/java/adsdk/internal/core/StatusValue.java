/*
 * A three-way status that adds UNKNOWN beside TRUE and FALSE.
 */
package adsdk.internal.core;

public enum StatusValue {
    TRUE,
    FALSE,
    UNKNOWN
}
