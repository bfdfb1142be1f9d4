package adsdk.internal.core;

import com.appodeal.ads.AdNetwork;

/**
 * A banner ad; its height is 50 dp, or 90 dp for large banners.
 */
public class BannerAdObject extends AdObject {
    public int height = 50;

    public BannerAdObject(BannerRequest request, AdNetwork network, WaterfallRequest adRequest) {
        super(request, network, adRequest);
        if (BannerConfig.isLargeBanners()) {
            height = 90;
        }
    }
}
