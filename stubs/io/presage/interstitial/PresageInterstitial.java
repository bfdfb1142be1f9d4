// Stand-in for the Ogury (Presage) ads SDK (not served): only the members the bundled adapters call.
package io.presage.interstitial;

import android.content.Context;
import android.text.TextUtils;

import io.presage.common.AdConfig;

/**
 * A full-screen ad. A load with an ad unit makes it available and loaded; without one it is not
 * available. A show of a loaded ad reports display, then close.
 */
public class PresageInterstitial {

    public final Context context;
    public final AdConfig adConfig;
    public PresageInterstitialCallback callback;
    public boolean loaded;

    public PresageInterstitial(Context context) {
        this(context, null);
    }

    public PresageInterstitial(Context context, AdConfig adConfig) {
        this.context = context;
        this.adConfig = adConfig;
    }

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }

    public void load() {
        if (adConfig == null || TextUtils.isEmpty(adConfig.adUnitId)) {
            callback.onAdNotAvailable();
            return;
        }
        callback.onAdAvailable();
        loaded = true;
        callback.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        callback.onAdDisplayed();
        onShown();
        callback.onAdClosed();
    }

    protected void onShown() {
    }
}
