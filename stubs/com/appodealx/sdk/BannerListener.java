// Stand-in for the exchange SDK's banner listener (not served): only the members the bundled code calls.
package com.appodealx.sdk;

public interface BannerListener {
    void onBannerLoaded(BannerView bannerView);
}
