/*
 * Reacts to Appodeal interstitial events for VideoDetailFragment, reporting impressions and clicks
 * and choosing the next dialog when the ad closes. It shares the fragment's appodealShown and
 * interstitialClicked flags: a click sets interstitialClicked, and onInterstitialClosed reads both
 * flags before clearing them.
 */
package app.ui;

import com.appodeal.ads.InterstitialCallbacks;
import app.common.util.AppUtils;

public class AppodealInterstitialCallbacks implements InterstitialCallbacks {
    public final VideoDetailFragment fragment;

    public AppodealInterstitialCallbacks(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInterstitialLoaded(boolean b) {

    }

    @Override
    public void onInterstitialFailedToLoad() {

    }

    @Override
    public void onInterstitialShown() {
        AppUtils.reportCtrEvent(fragment.getMainActivity(), "IMPRESSION", "appodeal");
    }

    @Override
    public void onInterstitialShowFailed() {

    }

    @Override
    public void onInterstitialClicked() {
        fragment.interstitialClicked = true;
        AppUtils.reportCtrEvent(fragment.getMainActivity(), "CLICK", "appodeal");
        fragment.getMainActivity().firebaseAnalytics.logEvent("FLW_INTER_CLICKED", null);
    }


    @Override
    public void onInterstitialClosed() {
        // When appodealShown is false the close does not follow a shown ad, so the flags are left
        // as they are and the download-wait dialog appears instead.
        if(fragment.appodealShown){
            // The last-step dialog needs all three conditions: forcing allowed, incentive on and
            // no click; a click, or either flag being off, leads to the finished dialog.
            if(fragment.safeToForceCtr && fragment.incentiveEnabled && !fragment.interstitialClicked){
                fragment.showLastStepDialog(true);
            } else fragment.showFinishedDialog();

            // Both flags are reset so that a show or click from this ad does not carry over to the
            // next one.
            fragment.appodealShown = false;
            fragment.interstitialClicked = false;
        } else fragment.showDownloadWaitDialog();
    }

    @Override
    public void onInterstitialExpired() {

    }
}
