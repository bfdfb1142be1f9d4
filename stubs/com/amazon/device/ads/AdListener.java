// Stand-in for the Amazon ads SDK (not served): only the members the bundled adapter calls.
package com.amazon.device.ads;

public interface AdListener {

    void onAdLoaded(Ad ad, AdProperties adProperties);

    void onAdFailedToLoad(Ad ad, AdError adError);

    void onAdExpanded(Ad ad);

    void onAdCollapsed(Ad ad);

    void onAdDismissed(Ad ad);
}
