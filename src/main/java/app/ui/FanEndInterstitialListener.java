/*
 * Listens to the interstitial ad the detail fragment holds in fanEndInterstitial. Display and
 * click are reported as CTR events tagged "fan", and a click also logs an analytics event.
 * Dismissal leads on to the download wait dialog, and the other callbacks do nothing.
 */
package app.ui;

import app.common.util.AppUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FanEndInterstitialListener implements InterstitialAdListener {
    public final VideoDetailFragment controller;

    public FanEndInterstitialListener(VideoDetailFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        AppUtils.reportCtrEvent(this.controller.getMainActivity(), "IMPRESSION", "fan");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reloads the same ad with this listener first, so its next showing reports here again.
        this.controller.fanEndInterstitial.loadAd(this.controller.fanEndInterstitial.buildLoadAdConfig().withAdListener(this).build());
        this.controller.showDownloadWaitDialog();
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        AppUtils.reportCtrEvent(this.controller.getMainActivity(), "CLICK", "fan");
        this.controller.getMainActivity().firebaseAnalytics.logEvent("CTLWR_INTER_CLICKED", null);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
