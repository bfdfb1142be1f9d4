// Stand-in for the myTarget ads SDK (not served): only the members the bundled adapters call.
package com.my.target.ads;

import android.content.Context;

import com.my.target.common.CustomParams;

/**
 * A rewarded ad. A load for a slot id above zero fills it; a show of a loaded ad reports display,
 * the reward, then dismiss.
 */
public class RewardedAd {

    public interface RewardedAdListener {

        void onLoad(RewardedAd ad);

        void onNoAd(String reason, RewardedAd ad);

        void onDisplay(RewardedAd ad);

        void onDismiss(RewardedAd ad);

        void onReward(Reward reward, RewardedAd ad);

        void onClick(RewardedAd ad);
    }

    public final CustomParams customParams = new CustomParams();
    public final int slotId;
    public final Context context;
    public RewardedAdListener listener;
    public boolean loaded;

    public RewardedAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (slotId > 0) {
            loaded = true;
            listener.onLoad(this);
        } else {
            listener.onNoAd("No ad", this);
        }
    }

    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        listener.onDisplay(this);
        listener.onReward(new Reward(), this);
        listener.onDismiss(this);
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
