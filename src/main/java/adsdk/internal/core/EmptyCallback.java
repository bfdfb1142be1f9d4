/*
 * Final BannerViewProvider.Callback that declares nothing, so only interface defaults apply.
 */
package adsdk.internal.core;

public final class EmptyCallback implements BannerViewProvider.Callback {
}
