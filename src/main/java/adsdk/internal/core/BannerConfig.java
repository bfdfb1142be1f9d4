/*
 * Tells whether banners use the large size, by asking BannerAds.
 */
package adsdk.internal.core;

public class BannerConfig {
    public static boolean isLargeBanners() {
        return BannerAds.useLargeBanners();
    }
}
