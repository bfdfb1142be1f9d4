// Stand-in for an AdColony interstitial (not served): only the members the bundled code calls.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    public AdColonyInterstitialListener listener;
    public boolean expired;
    public boolean showing;
    public boolean destroyed;

    public void setListener(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean show() {
        showing = true;
        return true;
    }

    public boolean destroy() {
        destroyed = true;
        return true;
    }
}
