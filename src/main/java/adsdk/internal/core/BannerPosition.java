/*
 * Where a banner shows: at the top or bottom of the activity, or inside the app's own view.
 */
package adsdk.internal.core;

public enum BannerPosition {
    TOP,
    BOTTOM,
    VIEW
}
