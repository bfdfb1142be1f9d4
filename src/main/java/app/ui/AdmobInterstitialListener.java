/*
 * AdMob listener for the fragment's main interstitial. It reports impressions and clicks, and on a
 * click it records interstitialClicked and locks AdMob. On close it uses that flag to choose
 * between the last-step and finished dialogs, then reloads the ad.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;

import app.common.util.AppUtils;

public class AdmobInterstitialListener extends AdListener {
    public final VideoDetailFragment fragment;

    public AdmobInterstitialListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        VideoDetailFragment videoDetailFragment = this.fragment;
        // Read later by onAdClosed; a click makes the close path skip the last-step dialog.
        videoDetailFragment.interstitialClicked = true;
        videoDetailFragment.getMainActivity().lockAdmob();
        AppUtils.reportCtrEvent(this.fragment.getMainActivity(), "CLICK", "admob");
        this.fragment.getMainActivity().firebaseAnalytics.logEvent("FLW_INTER_CLICKED", null);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AppUtils.reportCtrEvent(this.fragment.getMainActivity(), "IMPRESSION", "admob");
    }

    @Override
    public void onAdClosed() {
        VideoDetailFragment videoDetailFragment = this.fragment;
        // All three must hold for the last-step dialog. For example, with incentives on but the ad
        // clicked, the finished dialog is shown instead.
        if (videoDetailFragment.safeToForceCtr && videoDetailFragment.incentiveEnabled && !videoDetailFragment.interstitialClicked) {
            videoDetailFragment.showLastStepDialog(true);
        } else {
            videoDetailFragment.showFinishedDialog();
        }
        // interstitialClicked is cleared only after the check above, so the next ad starts fresh.
        videoDetailFragment.admobInterstitial.loadAd(AppUtils.createAdRequest(videoDetailFragment.getMainActivity()));
        this.fragment.interstitialClicked = false;
    }
}
