/*
 * Wraps a myTarget interstitial for the mediation layer. load creates the ad for the slot, applies
 * custom params, attaches a MyTargetInterstitialListener and starts loading. show later displays
 * that same instance. Load, display, close and click results arrive only through the listener, and
 * the ad field is the state that load, show and onDestroy share.
 */
package app.ads.mediation.adapters.mytarget.interstitial;

import android.app.Activity;

import com.appodeal.ads.adapters.mytarget.MyTargetNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.my.target.ads.InterstitialAd;

public class MyTargetInterstitialAdapter extends UnifiedInterstitial {

    public InterstitialAd ad;

    @Override
    public void load(Activity activity, UnifiedAdParams unifiedAdParams, Object networkAdObject, UnifiedAdCallback unifiedAdCallback) throws Exception {
        UnifiedInterstitialParams interstitialParams = (UnifiedInterstitialParams) unifiedAdParams;
        MyTargetNetwork.Params networkParams = (MyTargetNetwork.Params) networkAdObject;
        UnifiedInterstitialCallback callback = (UnifiedInterstitialCallback) unifiedAdCallback;
        // Each load call replaces the ad field with a new instance for the given slot.
        ad = new InterstitialAd(networkParams.slotId, activity);
        networkParams.applyCustomParams(ad.getCustomParams());
        ad.setListener(new MyTargetInterstitialListener(callback));
        ad.load();
    }

    @Override
    public void onDestroy() {
        if (ad != null) {
            ad.destroy();
            // Clearing the field makes later onDestroy calls do nothing and makes show report a
            // failure.
            ad = null;
        }
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback unifiedFullscreenAdCallback) {
        UnifiedInterstitialCallback callback = (UnifiedInterstitialCallback) unifiedFullscreenAdCallback;
        // A null ad means none was created or it was already destroyed, so the failure is reported
        // instead.
        if (ad != null) {
            ad.show();
        } else {
            callback.onAdShowFailed();
        }
    }
}
