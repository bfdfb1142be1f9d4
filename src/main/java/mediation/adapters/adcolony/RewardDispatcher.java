/*
 * Fans out AdColony's single global reward callback to every registered
 * AdColonyInterstitialCallback whose zone ID matches the reward's zone. getInstance creates the
 * dispatcher lazily with double-checked locking on the volatile field. It registers the dispatcher
 * with AdColony once, at creation.
 */
package mediation.adapters.adcolony;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;

import java.util.ArrayList;
import java.util.List;

public class RewardDispatcher implements AdColonyRewardListener {

    public static volatile RewardDispatcher instance;

    public static RewardDispatcher getInstance() {
        if (instance == null) {
            synchronized (RewardDispatcher.class) {
                if (instance == null) {
                    instance = new RewardDispatcher();
                    AdColony.setRewardListener(instance);
                }
            }
        }
        return instance;
    }

    public final List<AdColonyInterstitialCallback> callbacks = new ArrayList<>();

    @Override
    public void onReward(AdColonyReward reward) {
        for (AdColonyInterstitialCallback callback : callbacks) {
            // Several callbacks for the same zone all receive the reward.
            if (TextUtils.equals(reward.getZoneID(), callback.zoneId)) {
                callback.onReward(reward);
            }
        }
    }
}
