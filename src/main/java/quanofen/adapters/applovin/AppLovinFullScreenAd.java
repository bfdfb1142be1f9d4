/*
 * Wraps an AppLovin interstitial in the host SDK's full-screen ad contract. load asks the SDK for
 * the next ad for adToken and passes it a new AppLovinFullScreenListener. That listener stores the
 * received ad in loadedAd and forwards events to the host listener. show only works after a
 * successful load, because it renders loadedAd and attaches the same listener to the dialog for
 * display, click and playback events.
 */
package quanofen.adapters.applovin;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinSdk;
import com.appodealx.sdk.AdError;
import com.appodealx.sdk.FullScreenAdListener;
import com.appodealx.sdk.FullScreenAdObject;

public class AppLovinFullScreenAd extends FullScreenAdObject {
    public AppLovinSdk sdk;
    public AppLovinFullScreenListener adListener;
    public String adToken;
    public AppLovinAd loadedAd;
    public FullScreenAdListener listener;

    public AppLovinFullScreenAd(String adToken, AppLovinSdk sdk, FullScreenAdListener listener) {
        this.adToken = adToken;
        this.sdk = sdk;
        this.listener = listener;
    }

    public void load() {
        AppLovinAdService adService = sdk.getAdService();
        // Creating a listener on every load resets videoCompleted to false, so a completion from
        // an earlier ad cannot leak into the next close event.
        adListener = new AppLovinFullScreenListener(this, listener);
        adService.loadNextAdForAdToken(adToken, adListener);
    }

    @Override
    public void destroy() {
    }

    /**
     * Shows the loaded ad in AppLovin's interstitial dialog, which reports to the same listener as
     * the load. Before an ad is loaded, a failure to show is reported.
     */
    @Override
    public void show(Activity activity) {
        if (loadedAd == null) {
            listener.onFullScreenAdFailedToShow(AdError.RendererNotReady);
            return;
        }
        AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(sdk, activity);
        // adListener cannot be null here, because loadedAd is only ever set by a listener that
        // load created and stored in adListener.
        dialog.setAdDisplayListener(adListener);
        dialog.setAdClickListener(adListener);
        dialog.setAdVideoPlaybackListener(adListener);
        dialog.showAndRender(loadedAd);
    }
}
