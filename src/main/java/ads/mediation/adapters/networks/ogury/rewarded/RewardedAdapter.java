/*
 * Loads and shows Ogury opt-in videos as mediation rewarded ads. load needs an ad unit id; it
 * creates a PresageOptinVideo with that id and attaches a RewardedListener that forwards SDK
 * events to the UnifiedRewardedCallback. show plays the video only when the stored instance
 * reports it is loaded. The optinVideo field links load, show and onDestroy, so show succeeds only
 * after a load that passed the ad unit check and before onDestroy.
 */
package ads.mediation.adapters.networks.ogury.rewarded;

import android.app.Activity;
import android.text.TextUtils;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.ogury.OguryNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;

import io.presage.common.AdConfig;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

public class RewardedAdapter extends UnifiedRewarded {

    public PresageOptinVideo optinVideo;

    @Override
    public void load(Activity activity, UnifiedAdParams adParams, Object adNetworkParams, UnifiedAdCallback callback) throws Exception {
        OguryNetwork.Params oguryParams = (OguryNetwork.Params) adNetworkParams;
        UnifiedRewardedCallback rewardedCallback = (UnifiedRewardedCallback) callback;

        // A null or empty ad unit id fails the load at once with IncorrectAdunit. No SDK request
        // is made and optinVideo is left as it was.
        if (TextUtils.isEmpty(oguryParams.adUnitId)) {
            rewardedCallback.onAdLoadFailed(LoadingError.IncorrectAdunit);
        } else {
            optinVideo = new PresageOptinVideo(activity, new AdConfig(oguryParams.adUnitId));
            optinVideo.setOptinVideoCallback(new RewardedListener(rewardedCallback));
            optinVideo.load();
        }
    }

    @Override
    public void onDestroy() {
        optinVideo = null;
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        UnifiedRewardedCallback rewardedCallback = (UnifiedRewardedCallback) callback;
        // A null field or an ad that is not loaded ends in onAdShowFailed, not an exception. The
        // field is null when load was never run or was rejected, or after onDestroy.
        if (optinVideo != null && optinVideo.isLoaded()) {
            optinVideo.show();
        } else {
            rewardedCallback.onAdShowFailed();
        }
    }

    public static final class RewardedListener implements PresageOptinVideoCallback {
        public final UnifiedRewardedCallback callback;

        public RewardedListener(UnifiedRewardedCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdAvailable() {

        }

        @Override
        public void onAdNotAvailable() {
            callback.onAdLoadFailed(LoadingError.NoFill);
        }

        @Override
        public void onAdLoaded() {
            callback.onAdLoaded();
        }

        @Override
        public void onAdNotLoaded() {
            callback.onAdLoadFailed(LoadingError.NoFill);
        }

        @Override
        public void onAdDisplayed() {
            callback.onAdShown();
        }

        @Override
        public void onAdClosed() {
            callback.onAdClosed();
        }

        @Override
        public void onAdError(int errorCode) {
            callback.printError(OguryNetwork.errorText(errorCode), errorCode);
            // code 4 means the loaded ad has expired
            if (errorCode == 4) {
                callback.onAdExpired();
            } else {
                LoadingError error;
                switch (errorCode) {
                    case 0:
                    case 2:
                        error = LoadingError.NoFill;
                        break;
                    case 1:
                        error = LoadingError.ConnectionError;
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        error = LoadingError.InternalError;
                        break;
                    default:
                        error = null;
                        break;
                }
                callback.onAdLoadFailed(error);
            }
        }

        @Override
        public void onAdRewarded(RewardItem rewardItem) {
            callback.onAdFinished();
        }

    }

}
