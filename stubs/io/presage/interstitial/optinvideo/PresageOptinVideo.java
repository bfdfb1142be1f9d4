// Stand-in for the Ogury (Presage) ads SDK (not served): only the members the bundled adapters call.
package io.presage.interstitial.optinvideo;

import android.content.Context;

import io.presage.common.AdConfig;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.PresageInterstitial;

/**
 * A rewarded video: loads like the interstitial, and a show rewards the user before the close.
 */
public class PresageOptinVideo extends PresageInterstitial {

    public PresageOptinVideo(Context context, AdConfig adConfig) {
        super(context, adConfig);
    }

    public void setOptinVideoCallback(PresageOptinVideoCallback callback) {
        setInterstitialCallback(callback);
    }

    @Override
    protected void onShown() {
        ((PresageOptinVideoCallback) callback).onAdRewarded(new RewardItem());
    }
}
