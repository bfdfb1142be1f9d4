/*
 * Receives AdColony interstitial and reward events for one zone and one AdColonyFullScreenAd, and
 * turns them into FullScreenAdListener calls. A fill writes the interstitial into the ad object so
 * that show can use it. The shown and completed flags carry state between events: a reward only
 * counts after onOpened, and the completed flag set by a reward is passed to the listener on
 * close.
 */
package mediation.adapters.adcolony;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.appodealx.sdk.AdError;
import com.appodealx.sdk.FullScreenAdListener;

public final class AdColonyInterstitialCallback extends AdColonyInterstitialListener
        implements AdColonyRewardListener {
    public String zoneId;
    public boolean shown;
    public boolean completed;
    public FullScreenAdListener listener;
    public AdColonyFullScreenAd adObject;

    public AdColonyInterstitialCallback(String zoneId, AdColonyFullScreenAd adObject, FullScreenAdListener listener) {
        this.zoneId = zoneId;
        this.adObject = adObject;
        this.listener = listener;
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        listener.onFullScreenAdClicked();
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        // Passes true only if a counted reward arrived before the close, and false otherwise.
        listener.onFullScreenAdClosed(completed);
    }

    @Override
    public void onExpiring(AdColonyInterstitial ad) {
        listener.onFullScreenAdExpired();
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        shown = true;

        listener.onFullScreenAdShown();
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        adObject.interstitial = ad;
        listener.onFullScreenAdLoaded(adObject);
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        // No ad will show, so the reward registration made by load is dropped here.
        if (adObject.registerRewards) {
            RewardDispatcher.getInstance().callbacks.remove(this);
        }
        listener.onFullScreenAdFailedToLoad(AdError.NoFill);
    }

    @Override
    public void onReward(AdColonyReward adColonyReward) {
        // A null reward is treated like a successful one, and any reward that arrives before
        // onOpened is ignored.
        if ((adColonyReward == null || adColonyReward.success())
                && shown) {
            completed = true;
            listener.onFullScreenAdCompleted();
        }
    }
}
