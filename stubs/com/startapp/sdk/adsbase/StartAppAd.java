// Stand-in for the StartApp SDK's full-screen ad (not served): loads as stubserver.AdStandIns
// says; showAd() reports it displayed, then hidden; click() is the user's tap while it shows.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import stubserver.AdStandIns;

public class StartAppAd implements Ad {

    private boolean ready;
    private AdDisplayListener listener;

    public StartAppAd(Context context) {
    }

    public void loadAd() {
        AdStandIns.post(() -> ready = AdStandIns.fills("startapp", "interstitial"));
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd(AdDisplayListener listener) {
        this.listener = listener;
        if (!ready) {
            listener.adNotDisplayed(this);
            return false;
        }
        ready = false;
        listener.adDisplayed(this);
        AdStandIns.post(() -> listener.adHidden(this));
        return true;
    }

    /** The user taps the ad. */
    public void click() {
        listener.adClicked(this);
    }
}
