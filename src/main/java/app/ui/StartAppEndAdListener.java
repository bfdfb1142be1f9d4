/*
 * Reacts to the display events of an interstitial ad shown by the detail fragment. Hiding the ad
 * moves on to the download wait dialog, and impressions and clicks are reported as CTR events
 * tagged "startapp".
 */
package app.ui;

import app.common.util.AppUtils;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppEndAdListener implements AdDisplayListener {
    public final VideoDetailFragment controller;

    public StartAppEndAdListener(VideoDetailFragment controller) {
        this.controller = controller;
    }

    @Override
    public void adHidden(Ad ad) {
        this.controller.showDownloadWaitDialog();
    }

    @Override
    public void adDisplayed(Ad ad) {
        AppUtils.reportCtrEvent(this.controller.getMainActivity(), "IMPRESSION", "startapp");
    }

    @Override
    public void adClicked(Ad ad) {
        // A click also sets the fragment's interstitialClicked flag and logs an analytics event.
        this.controller.interstitialClicked = true;
        AppUtils.reportCtrEvent(this.controller.getMainActivity(), "CLICK", "startapp");
        this.controller.getMainActivity().firebaseAnalytics.logEvent("CTLWR_INTER_CLICKED", null);
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
