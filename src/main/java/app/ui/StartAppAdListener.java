/*
 * Handles StartApp interstitial events for a VideoDetailFragment: it reports impressions and
 * clicks, and when the ad closes it picks the next dialog. The interstitialClicked flag, set on
 * click and cleared on close, links the callbacks.
 */
package app.ui;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import app.common.util.AppUtils;

public class StartAppAdListener implements AdDisplayListener {
    public final VideoDetailFragment fragment;

    public StartAppAdListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }

    @Override
    public void adDisplayed(Ad ad) {
        AppUtils.reportCtrEvent(fragment.getMainActivity(), "IMPRESSION", "startapp");
    }

    @Override
    public void adHidden(Ad ad) {
        // The last-step dialog needs safeToForceCtr, incentiveEnabled and no click; a click before
        // closing leads to the finished dialog.
        if (fragment.safeToForceCtr && fragment.incentiveEnabled && !fragment.interstitialClicked) {
            fragment.showLastStepDialog(true);
        } else {
            fragment.showFinishedDialog();
        }
        // Cleared so the next ad starts as not clicked.
        fragment.interstitialClicked = false;
    }

    @Override
    public void adClicked(Ad ad) {
        fragment.interstitialClicked = true;
        AppUtils.reportCtrEvent(fragment.getMainActivity(), "CLICK", "startapp");
        fragment.getMainActivity().firebaseAnalytics.logEvent("FLW_INTER_CLICKED", null);
    }
}
