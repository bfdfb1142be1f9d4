/*
 * Loads and shows Ogury interstitials for the mediation layer. load builds a PresageInterstitial,
 * adding an AdConfig only when an ad unit id is given, and registers an InterstitialListener that
 * turns SDK events into UnifiedInterstitialCallback calls. show plays the ad only if the stored
 * instance reports it is loaded. The interstitial field is the state that load, show and onDestroy
 * share, so show works only after load and before onDestroy clears it.
 */
package ads.mediation.adapters.networks.ogury.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.ogury.OguryNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;

import io.presage.common.AdConfig;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

public class InterstitialAdapter extends UnifiedInterstitial {

    public PresageInterstitial interstitial;

    @Override
    public void load(Activity activity, UnifiedAdParams adParams, Object adNetworkParams, UnifiedAdCallback callback) throws Exception {
        OguryNetwork.Params oguryParams = (OguryNetwork.Params) adNetworkParams;
        UnifiedInterstitialCallback interstitialCallback = (UnifiedInterstitialCallback) callback;

        // A null or zero-length ad unit id falls back to the constructor without an AdConfig
        // instead of failing the load.
        if (TextUtils.isEmpty(oguryParams.adUnitId)) {
            interstitial = new PresageInterstitial(activity);
        } else {
            interstitial = new PresageInterstitial(activity, new AdConfig(oguryParams.adUnitId));
        }
        interstitial.setInterstitialCallback(new InterstitialListener(interstitialCallback));
        interstitial.load();
    }

    @Override
    public void onDestroy() {
        // Once the reference is cleared, any later show call reports onAdShowFailed.
        interstitial = null;
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        UnifiedInterstitialCallback interstitialCallback = (UnifiedInterstitialCallback) callback;
        // Show never throws here. It reports a failure when load never ran, when onDestroy cleared
        // the field, or when the SDK says the ad is not loaded.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            interstitialCallback.onAdShowFailed();
        }
    }

    public static final class InterstitialListener implements PresageInterstitialCallback {
        public final UnifiedInterstitialCallback callback;

        public InterstitialListener(UnifiedInterstitialCallback callback) {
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
    }

}
