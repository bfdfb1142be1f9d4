// Stand-in for the exchange SDK's myTarget banner holder (not served): only the members the bundled code calls.
package com.appodealx.mytarget;

import android.view.View;

import com.appodealx.sdk.BannerListener;
import com.appodealx.sdk.BannerView;

public class MyTargetBanner {
    // the host banner
    public BannerView hostBannerView;
    // the network's banner view
    public View networkView;
    public BannerListener bannerListener;

    public MyTargetBanner(BannerView bannerView, View networkView, BannerListener listener) {
        this.hostBannerView = bannerView;
        this.networkView = networkView;
        this.bannerListener = listener;
    }
}
