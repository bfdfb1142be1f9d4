/*
 * Listens to Facebook Audience Network interstitial events for VideoDetailFragment. A display
 * reports an impression, and a click sets the fragment's interstitialClicked flag and reports the
 * click. A dismissal picks the next dialog, starts loading the next ad with this same listener,
 * then clears the flag.
 */
package app.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import app.common.util.AppUtils;

public class FanInterstitialListener implements InterstitialAdListener {
    public final VideoDetailFragment fragment;

    public FanInterstitialListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        AppUtils.reportCtrEvent(fragment.getMainActivity(), "IMPRESSION", "fan");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Same choice as for Appodeal: the last-step dialog only when forcing is allowed,
        // incentives are on and the ad was not clicked; otherwise the finished dialog.
        if(fragment.safeToForceCtr && fragment.incentiveEnabled && !fragment.interstitialClicked){
            fragment.showLastStepDialog(true);
        } else fragment.showFinishedDialog();

        // preload the next interstitial
        InterstitialAd interstitialAd = fragment.fanInterstitial;
        // Passing this listener again means the next ad's dismissal runs this same flow.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(this)
                        .build());
        // The flag is cleared only after the dialog choice above has read it.
        fragment.interstitialClicked = false;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        fragment.interstitialClicked = true;
        AppUtils.reportCtrEvent(fragment.getMainActivity(), "CLICK", "fan");
        fragment.getMainActivity().firebaseAnalytics.logEvent("FLW_INTER_CLICKED", null);
    }
}
