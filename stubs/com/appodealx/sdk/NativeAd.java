// Stand-in for the exchange SDK's native and rewarded ads (not served): only the members the bundled adapters call.
package com.appodealx.sdk;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A native request: with an exchange url and at least one ad it fills with the first ad.
 * Otherwise: no fill.
 */
public class NativeAd {

    public NativeAdObject adObject;
    public HashMap<String, String> extras;
    public final List<Integer> trackedErrors = new ArrayList<>();

    public void loadAd(Activity activity, String url, List<JSONObject> ads, HashMap<String, String> extras, long segmentId, NativeListener listener) {
        this.extras = extras;
        if (TextUtils.isEmpty(url) || ads.isEmpty()) {
            listener.onNativeFailedToLoad(AdError.NoFill);
            return;
        }
        adObject = new NativeAdObject(ads.get(0), listener);
        listener.onNativeLoaded(adObject);
    }

    public void trackError(int code) {
        trackedErrors.add(code);
    }

    public void destroy() {
        if (adObject != null) {
            adObject.destroy();
            adObject = null;
        }
    }
}
