// Stand-in for the AppLovin SDK's banner view (not served): only the members the bundled code calls.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends FrameLayout {
    public final AppLovinSdk sdk;
    public final AppLovinAdSize size;
    public AppLovinAdClickListener clickListener;
    public AppLovinAd renderedAd;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        super(context);
        this.sdk = sdk;
        this.size = size;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * This stub only stores the ad, while AppLovin's renderAd draws it in this view.
     */
    public void renderAd(AppLovinAd ad) {
        this.renderedAd = ad;
    }

    public void destroy() {
        renderedAd = null;
        clickListener = null;
    }
}
