// Stand-in for the exchange SDK's myTarget banner holder (not served): only the members the bundled code calls.
package com.appodealx.mytarget;

import android.view.View;

import com.appodealx.sdk.BannerListener;
import com.appodealx.sdk.BannerView;

public class MyTargetBanner {
    // the host banner
    public BannerView VVHzGkzOCY;
    // the network's banner view
    public View cg6rpQsjKeqSdL;
    public BannerListener ALFJEovgyONVaqyFPy7Cf6q6O;

    public MyTargetBanner(BannerView bannerView, View networkView, BannerListener listener) {
        this.VVHzGkzOCY = bannerView;
        this.cg6rpQsjKeqSdL = networkView;
        this.ALFJEovgyONVaqyFPy7Cf6q6O = listener;
    }
}
