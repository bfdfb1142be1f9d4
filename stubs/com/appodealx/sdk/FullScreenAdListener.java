// Stand-in for the exchange SDK's full-screen ad listener (not served): only the members the bundled code calls.
package com.appodealx.sdk;

public interface FullScreenAdListener {
    int getPlacementId();

    void onFullScreenAdLoaded(FullScreenAdObject adObject);

    void onFullScreenAdFailedToLoad(AdError adError);

    void onFullScreenAdShown();

    void onFullScreenAdFailedToShow(AdError adError);

    void onFullScreenAdClicked();

    void onFullScreenAdCompleted();

    void onFullScreenAdClosed(boolean isCompleted);

    void onFullScreenAdExpired();
}
