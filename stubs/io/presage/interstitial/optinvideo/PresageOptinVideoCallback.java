// Stand-in for the Ogury (Presage) ads SDK (not served): only the members the bundled adapters call.
package io.presage.interstitial.optinvideo;

import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.PresageInterstitialCallback;

public interface PresageOptinVideoCallback extends PresageInterstitialCallback {

    void onAdRewarded(RewardItem rewardItem);
}
