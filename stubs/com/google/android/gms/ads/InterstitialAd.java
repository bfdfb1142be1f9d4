// Stand-in for Google Mobile Ads' legacy interstitial (not served): loads as
// stubserver.AdStandIns says; show() reports it opened, then closed; click() is the user's tap
// while it shows.
package com.google.android.gms.ads;

import android.content.Context;

import stubserver.AdStandIns;

public class InterstitialAd {

    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdStandIns.post(() -> {
            loaded = AdStandIns.fills("admob", adUnitId);
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
            AdStandIns.post(() -> {
                listener.onAdClosed();
            });
        }
    }

    /** The user taps the ad: it opens the advertiser and leaves the app. */
    public void click() {
        listener.onAdClicked();
        listener.onAdLeftApplication();
    }
}
