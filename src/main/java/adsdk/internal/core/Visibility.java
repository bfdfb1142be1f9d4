/*
 * Three visibility states; NEVER_SHOWN is a constant separate from HIDDEN.
 */
package adsdk.internal.core;

public enum Visibility {
    VISIBLE,
    HIDDEN,
    NEVER_SHOWN
}
