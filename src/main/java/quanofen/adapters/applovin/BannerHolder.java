/*
 * Holds the state shared by an AppLovin banner's render and destroy tasks: the host BannerView,
 * zone, SDK, listener, and the AppLovinAdView created during rendering. Both tasks work on
 * bannerView, and rendering is skipped when it is null, so running destroyTask first cancels a
 * pending render.
 */
package quanofen.adapters.applovin;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinSdk;
import com.appodealx.sdk.BannerListener;
import com.appodealx.sdk.BannerView;

public class BannerHolder {
    /**
     * Stays null until BannerRenderTask runs, and is cleared again by destroyTask.
     */
    public AppLovinAdView adView;
    public BannerView bannerView;
    // Releases the rendered AppLovin view and drops the reference to the host banner.
    public Runnable destroyTask = new Runnable() {
        @Override
        public void run() {
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            bannerView = null;
        }
    };
    public String zoneId;
    public AppLovinSdk sdk;
    public BannerListener listener;

    public BannerHolder(BannerView bannerView, String zoneId, AppLovinSdk sdk, BannerListener listener) {
        this.bannerView = bannerView;
        this.zoneId = zoneId;
        this.sdk = sdk;
        this.listener = listener;
    }
}
