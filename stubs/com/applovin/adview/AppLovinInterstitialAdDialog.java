// Stand-in for the AppLovin SDK's interstitial dialog (not served): only the members the bundled code calls.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {
    public final AppLovinSdk sdk;
    public final Context context;
    public AppLovinAdDisplayListener displayListener;
    public AppLovinAdClickListener clickListener;
    public AppLovinAdVideoPlaybackListener videoPlaybackListener;
    public AppLovinAd shownAd;

    public AppLovinInterstitialAdDialog(AppLovinSdk sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        this.clickListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        this.videoPlaybackListener = listener;
    }

    /**
     * This stub only stores the ad, while AppLovin's showAndRender shows it full screen and calls
     * the set listeners.
     */
    public void showAndRender(AppLovinAd ad) {
        this.shownAd = ad;
    }
}
