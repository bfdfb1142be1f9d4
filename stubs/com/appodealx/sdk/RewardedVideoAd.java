// Stand-in for the exchange SDK's native and rewarded ads (not served): only the members the bundled adapters call.
package com.appodealx.sdk;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * A rewarded request: with an exchange url and at least one ad it fills with the first ad, whose
 * show reports shown, completed (the reward), then closed as completed. Otherwise: no fill.
 */
public class RewardedVideoAd extends FullScreenAd {

    public void loadAd(Activity activity, String url, List<JSONObject> ads, long segmentId, FullScreenAdListener listener) {
        this.listener = listener;
        if (TextUtils.isEmpty(url) || ads.isEmpty()) {
            listener.onFullScreenAdFailedToLoad(AdError.NoFill);
            return;
        }
        JSONObject ad = ads.get(0);
        adObject = new FullScreenAdObject() {
            @Override
            public void show(Activity activity) {
                RewardedVideoAd.this.listener.onFullScreenAdShown();
                RewardedVideoAd.this.listener.onFullScreenAdCompleted();
                RewardedVideoAd.this.listener.onFullScreenAdClosed(true);
            }

            @Override
            public void destroy() {
            }
        };
        adObject.adId = ad.optString("id");
        adObject.demandSource = ad.optString("demand_source");
        adObject.ecpm = ad.optDouble("ecpm", 0);
        listener.onFullScreenAdLoaded(adObject);
    }
}
