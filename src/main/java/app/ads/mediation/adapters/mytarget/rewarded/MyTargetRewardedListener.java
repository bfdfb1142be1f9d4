/*
 * Translates myTarget rewarded ad events into mediation callback calls, one call per event, with
 * the callback fixed at construction.
 */
package app.ads.mediation.adapters.mytarget.rewarded;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;

public class MyTargetRewardedListener implements RewardedAd.RewardedAdListener {

    public UnifiedRewardedCallback callback;

    public MyTargetRewardedListener(UnifiedRewardedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoad(RewardedAd ad) {
        callback.onAdLoaded();
    }

    @Override
    public void onNoAd(String s, RewardedAd ad) {
        // The myTarget reason text is only logged; no ad is a no fill.
        callback.printError(s, null);
        callback.onAdLoadFailed(LoadingError.NoFill);
    }

    @Override
    public void onDisplay(RewardedAd ad) {
        // Shown is reported on myTarget's display event, not when the adapter calls show.
        callback.onAdShown();
    }

    @Override
    public void onDismiss(RewardedAd ad) {
        callback.onAdClosed();
    }

    @Override
    public void onReward(Reward reward, RewardedAd ad) {
        // The Reward details are not passed on; earning a reward is reported only as the ad
        // finishing.
        callback.onAdFinished();
    }

    @Override
    public void onClick(RewardedAd ad) {
        callback.onAdClicked();
    }
}
