/*
 * Wraps a myTarget rewarded ad for the mediation layer. load creates the ad for the slot, applies
 * custom params, attaches a MyTargetRewardedListener and starts loading. show later displays that
 * instance. Load, reward and close results arrive only through the listener, and the ad field is
 * the state that load, show and onDestroy share.
 */
package app.ads.mediation.adapters.mytarget.rewarded;

import android.app.Activity;

import com.appodeal.ads.adapters.mytarget.MyTargetNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.my.target.ads.RewardedAd;

public class MyTargetRewardedAdapter extends UnifiedRewarded {

    public RewardedAd ad;

    @Override
    public void load(Activity activity, UnifiedAdParams unifiedAdParams, Object networkAdObject, UnifiedAdCallback unifiedAdCallback) throws Exception {
        UnifiedRewardedParams rewardedParams = (UnifiedRewardedParams) unifiedAdParams;
        MyTargetNetwork.Params networkParams = (MyTargetNetwork.Params) networkAdObject;
        UnifiedRewardedCallback callback = (UnifiedRewardedCallback) unifiedAdCallback;
        ad = new RewardedAd(networkParams.slotId, activity);
        networkParams.applyCustomParams(ad.getCustomParams());
        // The listener is attached before load, so the load result is delivered to the callback.
        ad.setListener(new MyTargetRewardedListener(callback));
        ad.load();
    }

    @Override
    public void onDestroy() {
        if (ad != null) {
            ad.destroy();
            // Clearing the field makes repeated onDestroy calls harmless and makes show report a
            // failure afterwards.
            ad = null;
        }
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback unifiedFullscreenAdCallback) {
        UnifiedRewardedCallback callback = (UnifiedRewardedCallback) unifiedFullscreenAdCallback;
        // A null ad means none was created or it was already destroyed, so show failure is
        // reported instead.
        if (ad != null) {
            ad.show();
        } else {
            callback.onAdShowFailed();
        }
    }
}
