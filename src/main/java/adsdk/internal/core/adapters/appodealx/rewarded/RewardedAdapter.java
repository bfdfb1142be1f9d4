/*
 * Connects the AppodealX rewarded video SDK to the unified rewarded interface. load picks the
 * line's ads with type code 128, starts their networks, and loads a RewardedVideoAd kept in
 * rewardedAd. A RewardedListener relays load, show, click, close and expiry events to the
 * callback. show plays the stored ad, or reports a show failure when none exists, either before
 * load or after onDestroy.
 */
package adsdk.internal.core.adapters.appodealx.rewarded;

import android.app.Activity;
import android.os.Bundle;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.appodealx.AppodealXNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.appodealx.sdk.AdError;
import com.appodealx.sdk.FullScreenAd;
import com.appodealx.sdk.FullScreenAdListener;
import com.appodealx.sdk.FullScreenAdObject;
import com.appodealx.sdk.RewardedVideoAd;

import java.util.List;

import org.json.JSONObject;

public class RewardedAdapter extends UnifiedRewarded {
    /**
     * Assigned by load before loading starts, cleared by onDestroy, and checked by show and
     * onError.
     */
    public FullScreenAd rewardedAd;

    /**
     * A static class, so it never touches the adapter; it carries only the callback, the requested
     * ads and the params.
     */
    public static final class RewardedListener implements FullScreenAdListener {
        public final List<JSONObject> ads;
        public final UnifiedRewardedCallback callback;
        public final UnifiedRewardedParams params;

        public RewardedListener(UnifiedRewardedCallback callback, List<JSONObject> ads, UnifiedRewardedParams params) {
            this.callback = callback;
            this.ads = ads;
            this.params = params;
        }

        @Override // com.appodealx.sdk.FullScreenAdListener
        public int getPlacementId() {
            // Parsed on each call; a non-numeric placement id throws NumberFormatException.
            return Integer.parseInt(this.params.obtainPlacementId());
        }

        /**
         * Completion is signaled instead through the isCompleted flag of onFullScreenAdClosed.
         */
        @Override // com.appodealx.sdk.FullScreenAdListener
        public void onFullScreenAdCompleted() {
        }

        @Override // com.appodealx.sdk.FullScreenAdListener
        public void onFullScreenAdClicked() {
            this.callback.onAdClicked();
        }

        @Override // com.appodealx.sdk.FullScreenAdListener
        public void onFullScreenAdClosed(boolean isCompleted) {
            // A completed view produces onAdFinished and then onAdClosed; an early close produces
            // only onAdClosed.
            if (isCompleted) {
                this.callback.onAdFinished();
            }
            this.callback.onAdClosed();
        }

        @Override // com.appodealx.sdk.FullScreenAdListener
        public void onFullScreenAdExpired() {
            this.callback.onAdExpired();
        }

        @Override // com.appodealx.sdk.FullScreenAdListener
        public void onFullScreenAdFailedToLoad(AdError adError) {
            // Every SDK load error is reported as NoFill after its text is printed.
            this.callback.printError(adError.toString(), null);
            this.callback.onAdLoadFailed(LoadingError.NoFill);
        }

        @Override // com.appodealx.sdk.FullScreenAdListener
        public void onFullScreenAdFailedToShow(AdError adError) {
            // The AdError is not passed on; only a generic show failure is reported.
            this.callback.onAdShowFailed();
        }

        @Override // com.appodealx.sdk.FullScreenAdListener
        public void onFullScreenAdLoaded(FullScreenAdObject fullScreenAdObject) {
            // Ad info is sent through onAdInfoRequested before onAdLoaded, so the callback already
            // has the demand source and ecpm when the load is reported.
            Bundle extras = new Bundle();
            extras.putString("demand_source", fullScreenAdObject.getDemandSource());
            extras.putDouble("ecpm", fullScreenAdObject.getEcpm());
            // "id" is added only when findAd finds the ad id among the requested ads.
            // Otherwise the extras carry just demand source and ecpm.
            if (AppodealXNetwork.findAd(fullScreenAdObject.getAdId(), this.ads) != null) {
                extras.putString("id", fullScreenAdObject.getAdId());
            }
            this.callback.onAdInfoRequested(extras);
            this.callback.onAdLoaded();
        }

        @Override // com.appodealx.sdk.FullScreenAdListener
        public void onFullScreenAdShown() {
            this.callback.onAdShown();
        }
    }

    @Override
    public void onDestroy() {
        if (this.rewardedAd != null) {
            // Clearing the field makes show report a failure and stops onError from reporting
            // after teardown.
            this.rewardedAd.destroy();
            this.rewardedAd = null;
        }
    }

    @Override
    public void onError(LoadingError loadingError) {
        super.onError(loadingError);
        // report a load timeout back to the ad object
        if (this.rewardedAd != null && loadingError == LoadingError.TimeoutError) {
            this.rewardedAd.trackError(1005);
        }
    }

    @Override
    public void load(Activity activity, UnifiedAdParams unifiedAdParams, Object networkParams, UnifiedAdCallback callback) throws Exception {
        UnifiedRewardedParams unifiedRewardedParams = (UnifiedRewardedParams) unifiedAdParams;
        AppodealXNetwork.LineParams params = (AppodealXNetwork.LineParams) networkParams;
        UnifiedRewardedCallback unifiedRewardedCallback = (UnifiedRewardedCallback) callback;
        // The same filtered list is used for startNetworks, the loader and the listener's findAd
        // lookup.
        List<JSONObject> list = AppodealXNetwork.adsOfType(params.lineAds, params.adTypes, 128);
        AppodealXNetwork.startNetworks(activity, params.networkSettings, list);
        RewardedVideoAd ad = new RewardedVideoAd();
        // The field is set before loadAd, so a timeout during loading can reach trackError and
        // onDestroy can release the ad.
        this.rewardedAd = ad;
        // A non-numeric segment id makes Long.parseLong throw out of load before loading begins.
        ad.loadAd(activity, params.exchangeUrl, list, Long.parseLong(unifiedRewardedParams.obtainSegmentId()), new RewardedListener(unifiedRewardedCallback, list, unifiedRewardedParams));
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        UnifiedRewardedCallback unifiedRewardedCallback = (UnifiedRewardedCallback) callback;
        // Without a created ad there is nothing to play, so the failure goes straight to the
        // callback.
        if (this.rewardedAd != null) {
            this.rewardedAd.show(activity);
        } else {
            unifiedRewardedCallback.onAdShowFailed();
        }
    }
}
