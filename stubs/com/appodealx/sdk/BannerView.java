// Stand-in for the exchange SDK's banner container (not served): only the members the bundled code calls.
package com.appodealx.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public int bannerHeight;

    public BannerView(Context context) {
        super(context);
    }

    public void setBannerHeight(int height) {
        this.bannerHeight = height;
    }
}
