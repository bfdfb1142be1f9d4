/*
 * Relays banner lifecycle events to the one BannerCallbacks listener held in a public field,
 * logging each under the "Banner" tag at verbose level before notifying it. Every handler copies
 * the listener into a local and null-checks that copy, so with no listener set the events are only
 * logged. onLoaded alone also calls Appodeal.onAdStateChanged, and it forwards the banner height
 * and precache flag. The LoadingError arguments are never passed on. onFinished and onClosed keep
 * the base class's empty bodies.
 */
package adsdk.internal.core;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.LoadingError;
import com.appodeal.ads.utils.Log;
import com.appodeal.ads.utils.LogConstants;

public class BannerEventHandler extends AdEventHandler<BannerRequest, BannerAdObject, Object> {
    /**
     * Assigned from outside and may stay null; nothing in this class sets or clears it.
     */
    public BannerCallbacks listener;

    @Override // adsdk.internal.core.AdEventHandler
    public void onLoadFailed(BannerRequest bannerRequest, BannerAdObject bannerAd, LoadingError loadingError) {
        Log.log("Banner", LogConstants.EVENT_NOTIFY_LOAD_FAILED, Log.LogLevel.verbose);
        // Reading the field once means a concurrent reset to null between the check and the call
        // cannot cause a null dereference.
        BannerCallbacks callbacks = this.listener;
        if (callbacks != null) {
            callbacks.onBannerFailedToLoad();
        }
    }

    @Override // adsdk.internal.core.AdEventHandler
    public void onExpired(BannerRequest bannerRequest, BannerAdObject bannerAd) {
        Log.log("Banner", LogConstants.EVENT_NOTIFY_EXPIRED, Log.LogLevel.verbose);
        BannerCallbacks callbacks = this.listener;
        if (callbacks != null) {
            callbacks.onBannerExpired();
        }
    }

    @Override // adsdk.internal.core.AdEventHandler
    public void onLoaded(BannerRequest bannerRequest, BannerAdObject bannerAd) {
        Log.log("Banner", LogConstants.EVENT_NOTIFY_LOADED, String.format("height: %sdp, isPrecache: %s", bannerAd.height, bannerAd.isPrecache()), Log.LogLevel.verbose);
        // Runs before and regardless of the listener check, so state-change handling happens even
        // with no callbacks registered.
        Appodeal.onAdStateChanged();
        BannerCallbacks callbacks = this.listener;
        if (callbacks != null) {
            // For a 50dp precached banner this calls onBannerLoaded(50, true).
            callbacks.onBannerLoaded(bannerAd.height, bannerAd.isPrecache());
        }
    }

    @Override // adsdk.internal.core.AdEventHandler
    public void onClicked(BannerRequest bannerRequest, BannerAdObject bannerAd, Object reference) {
        Log.log("Banner", LogConstants.EVENT_NOTIFY_CLICKED, Log.LogLevel.verbose);
        BannerCallbacks callbacks = this.listener;
        if (callbacks != null) {
            callbacks.onBannerClicked();
        }
    }

    @Override // adsdk.internal.core.AdEventHandler
    public void onShown(BannerRequest bannerRequest, BannerAdObject bannerAd, Object reference) {
        Log.log("Banner", LogConstants.EVENT_NOTIFY_SHOWN, Log.LogLevel.verbose);
        BannerCallbacks callbacks = this.listener;
        if (callbacks != null) {
            callbacks.onBannerShown();
        }
    }

    @Override // adsdk.internal.core.AdEventHandler
    public void onShowFailed(BannerRequest bannerRequest, BannerAdObject bannerAd, Object reference, LoadingError loadingError) {
        Log.log("Banner", LogConstants.EVENT_NOTIFY_SHOW_FAILED, Log.LogLevel.verbose);
        BannerCallbacks callbacks = this.listener;
        if (callbacks != null) {
            callbacks.onBannerShowFailed();
        }
    }
}
