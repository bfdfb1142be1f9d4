// Stand-in for the exchange SDK's AdColony demand adapter (not served): only the members the bundled code calls.
package com.appodealx.adcolony;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitialListener;

import mediation.adapters.adcolony.InterstitialWrapper;

public class AdColonyAdapter {

    // Requests an interstitial for the zone from AdColony.
    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        AdColony.requestInterstitial(zoneId, listener);
    }

    // Drops a wrapper that opened or expired; nothing is precached here, so there is nothing to drop.
    public static void removeWrapper(InterstitialWrapper wrapper) {
    }
}
