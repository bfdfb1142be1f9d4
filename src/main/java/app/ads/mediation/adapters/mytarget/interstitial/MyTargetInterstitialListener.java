/*
 * Translates myTarget interstitial events one to one into mediation callback calls: loaded, no
 * fill, shown, closed, finished and clicked. The callback is fixed at construction, and the
 * listener holds no other state.
 */
package app.ads.mediation.adapters.mytarget.interstitial;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.my.target.ads.InterstitialAd;

public class MyTargetInterstitialListener implements InterstitialAd.InterstitialAdListener {

    public final UnifiedInterstitialCallback UnifiedInterstitialCallback;

    public MyTargetInterstitialListener(UnifiedInterstitialCallback UnifiedInterstitialCallback) {
        this.UnifiedInterstitialCallback = UnifiedInterstitialCallback;
    }

    @Override
    public void onLoad(InterstitialAd ad) {
        UnifiedInterstitialCallback.onAdLoaded();
    }

    @Override
    public void onNoAd(String reason, InterstitialAd ad) {
        // The reason text is only logged; no ad is a no fill.
        UnifiedInterstitialCallback.printError(reason, null);
        UnifiedInterstitialCallback.onAdLoadFailed(LoadingError.NoFill);
    }

    @Override
    public void onDisplay(InterstitialAd ad) {
        // Shown is reported when myTarget signals display, not when the adapter calls show.
        UnifiedInterstitialCallback.onAdShown();
    }

    @Override
    public void onDismiss(InterstitialAd ad) {
        UnifiedInterstitialCallback.onAdClosed();
    }

    @Override
    public void onVideoCompleted(InterstitialAd ad) {
        // Finished is tied only to myTarget's video-completed event, so nothing else reports it.
        UnifiedInterstitialCallback.onAdFinished();
    }

    @Override
    public void onClick(InterstitialAd ad) {
        UnifiedInterstitialCallback.onAdClicked();
    }
}
