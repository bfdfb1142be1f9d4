// Stand-in for the AdColony SDK's entry class (not served): only the members the bundled code calls.
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdColony {
    static AdColonyRewardListener rewardListener;
    // The last listener asked for an interstitial, by zone id; AdColony answers it.
    public static final Map<String, AdColonyInterstitialListener> requests = new HashMap<>();

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        requests.put(zoneId, listener);
        return true;
    }
}
