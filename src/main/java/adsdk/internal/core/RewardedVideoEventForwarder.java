/*
 * Relays rewarded video lifecycle events from an AdController to two optional listener fields,
 * writing a verbose log line before each relay. The two public fields are the only shared state,
 * and a null field means that listener is skipped. When both listeners are set, the rewarded one
 * is called first. Load, load failure, expiry, show, finish, close and show failure go to both
 * listeners, while clicks go only to the rewarded listener.
 */
package adsdk.internal.core;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.LoadingError;
import com.appodeal.ads.NonSkippableVideoCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.appodeal.ads.utils.Log;
import com.appodeal.ads.utils.LogConstants;

/**
 * Forwards rewarded video ad events to the rewarded and non-skippable video callbacks.
 */
public class RewardedVideoEventForwarder extends AdEventHandler {

    /**
     * Rewarded listener, assigned from outside; while it is null, rewarded events are only logged.
     */
    public RewardedVideoCallbacks rewardedCallbacks;

    /**
     * Non-skippable listener, checked separately, so either listener, both or neither can be set.
     */
    public NonSkippableVideoCallbacks nonSkippableCallbacks;

    @Override
    public void onLoaded(AdController adController, AdObject adObject) {
        // Any other AdObject type than RewardedVideoAdObject throws ClassCastException here.
        notifyLoaded((RewardedVideoAdObject) adObject);
    }

    /**
     * Public so a typed ad can be passed in directly; it calls Appodeal.onAdStateChanged before
     * either listener, and it is the only handler here that does so.
     */
    public void notifyLoaded(RewardedVideoAdObject rewardedVideoAd) {
        // isPrecache is read once for this log line and again for each listener call.
        Log.log("RewardedVideo", LogConstants.EVENT_NOTIFY_LOADED, String.format("isPrecache: %s", rewardedVideoAd.isPrecache()), Log.LogLevel.verbose);
        Appodeal.onAdStateChanged();
        if (rewardedCallbacks != null) {
            rewardedCallbacks.onRewardedVideoLoaded(rewardedVideoAd.isPrecache());
        }
        if (nonSkippableCallbacks != null) {
            nonSkippableCallbacks.onNonSkippableVideoLoaded(rewardedVideoAd.isPrecache());
        }
    }

    /**
     * The loadingError is not passed on, so listeners learn that loading failed but not why.
     */
    @Override
    public void onLoadFailed(AdController adController, AdObject adObject, LoadingError loadingError) {
        Log.log("RewardedVideo", LogConstants.EVENT_NOTIFY_LOAD_FAILED, Log.LogLevel.verbose);
        if (rewardedCallbacks != null) {
            rewardedCallbacks.onRewardedVideoFailedToLoad();
        }
        if (nonSkippableCallbacks != null) {
            nonSkippableCallbacks.onNonSkippableVideoFailedToLoad();
        }
    }

    @Override
    public void onExpired(AdController adController, AdObject adObject) {
        Log.log("RewardedVideo", LogConstants.EVENT_NOTIFY_EXPIRED, Log.LogLevel.verbose);
        if (rewardedCallbacks != null) {
            rewardedCallbacks.onRewardedVideoExpired();
        }
        if (nonSkippableCallbacks != null) {
            nonSkippableCallbacks.onNonSkippableVideoExpired();
        }
    }

    /**
     * Only the rewarded listener is told of clicks; the non-skippable listener gets nothing here.
     */
    @Override
    public void onClicked(AdController adController, AdObject adObject, Object referenceObject) {
        Log.log("RewardedVideo", LogConstants.EVENT_NOTIFY_CLICKED, Log.LogLevel.verbose);
        if (rewardedCallbacks != null) {
            rewardedCallbacks.onRewardedVideoClicked();
        }
    }

    @Override
    public void onShown(AdController adController, AdObject adObject, Object referenceObject) {
        Log.log("RewardedVideo", LogConstants.EVENT_NOTIFY_SHOWN, Log.LogLevel.verbose);
        if (rewardedCallbacks != null) {
            rewardedCallbacks.onRewardedVideoShown();
        }
        if (nonSkippableCallbacks != null) {
            nonSkippableCallbacks.onNonSkippableVideoShown();
        }
    }

    @Override
    public void onFinished(AdController adController, AdObject adObject, Object referenceObject) {
        Log.log("RewardedVideo", LogConstants.EVENT_NOTIFY_FINISHED, Log.LogLevel.verbose);
        // Amount and currency are each read through their own
        // RewardedVideoHelper.getManager().getSettings() call, and only the rewarded listener gets
        // them.
        if (rewardedCallbacks != null) {
            // The reward is the placement's amount and currency.
            rewardedCallbacks.onRewardedVideoFinished(RewardedVideoHelper.getManager().getSettings().getRewardAmount(), RewardedVideoHelper.getManager().getSettings().getRewardCurrency());
        }
        if (nonSkippableCallbacks != null) {
            nonSkippableCallbacks.onNonSkippableVideoFinished();
        }
    }

    @Override
    public void onClosed(AdController adController, AdObject adObject) {
        // The value logged as finished is adController.hasNetworkError, the same flag passed to
        // both close callbacks.
        Log.log("RewardedVideo", LogConstants.EVENT_NOTIFY_CLOSED, String.format("finished: %s", adController.hasNetworkError), Log.LogLevel.verbose);
        if (rewardedCallbacks != null) {
            rewardedCallbacks.onRewardedVideoClosed(adController.hasNetworkError);
        }
        if (nonSkippableCallbacks != null) {
            nonSkippableCallbacks.onNonSkippableVideoClosed(adController.hasNetworkError);
        }
    }

    /**
     * Both referenceObject and loadingError are dropped; listeners receive no arguments.
     */
    @Override
    public void onShowFailed(AdController adController, AdObject adObject, Object referenceObject, LoadingError loadingError) {
        Log.log("RewardedVideo", LogConstants.EVENT_NOTIFY_SHOW_FAILED, Log.LogLevel.verbose);
        if (rewardedCallbacks != null) {
            rewardedCallbacks.onRewardedVideoShowFailed();
        }
        if (nonSkippableCallbacks != null) {
            nonSkippableCallbacks.onNonSkippableVideoShowFailed();
        }
    }
}
