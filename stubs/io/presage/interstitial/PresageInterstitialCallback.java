// Stand-in for the Ogury (Presage) ads SDK (not served): only the members the bundled adapters call.
package io.presage.interstitial;

public interface PresageInterstitialCallback {

    void onAdAvailable();

    void onAdNotAvailable();

    void onAdLoaded();

    void onAdNotLoaded();

    void onAdDisplayed();

    void onAdClosed();

    void onAdError(int code);
}
