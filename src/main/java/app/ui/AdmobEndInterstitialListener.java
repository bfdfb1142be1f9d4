/*
 * AdMob listener for a fragment's end interstitial. Opens and clicks are reported as CTR events,
 * and a click also locks AdMob in the main activity and logs an analytics event. On close the ad
 * is reloaded and the download wait dialog is shown.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;

import app.common.util.AppUtils;

public class AdmobEndInterstitialListener extends AdListener {
    public final VideoDetailFragment fragment;

    public AdmobEndInterstitialListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        this.fragment.getMainActivity().lockAdmob();
        AppUtils.reportCtrEvent(this.fragment.getMainActivity(), "CLICK", "admob");
        this.fragment.getMainActivity().firebaseAnalytics.logEvent("CTLWR_INTER_CLICKED", null);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AppUtils.reportCtrEvent(this.fragment.getMainActivity(), "IMPRESSION", "admob");
    }

    @Override
    public void onAdClosed() {
        VideoDetailFragment videoDetailFragment = this.fragment;
        // The reload is requested before the wait dialog opens, so the next ad loads while the
        // user waits.
        videoDetailFragment.admobEndInterstitial.loadAd(AppUtils.createAdRequest(videoDetailFragment.getMainActivity()));
        this.fragment.showDownloadWaitDialog();
    }
}
