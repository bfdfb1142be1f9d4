/*
 * Relays MREC lifecycle events to the one MrecCallbacks listener held in a public field, logging
 * each under the "Mrec" tag at verbose level first. Each handler copies the listener into a local
 * and null-checks that copy, so without a listener the events are only logged. It mirrors the
 * banner handler except that onLoaded reports only the precache flag, with no height. It too calls
 * Appodeal.onAdStateChanged only on load and never forwards a LoadingError.
 */
package adsdk.internal.core;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.LoadingError;
import com.appodeal.ads.MrecCallbacks;
import com.appodeal.ads.utils.Log;
import com.appodeal.ads.utils.LogConstants;

public class MrecEventHandler extends AdEventHandler<MrecRequest, MrecAdObject, Object> {
    /**
     * Public and set from outside; while it is null, events are logged but not delivered.
     */
    public MrecCallbacks listener;

    @Override // adsdk.internal.core.AdEventHandler
    public void onLoadFailed(MrecRequest mrecRequest, MrecAdObject mrecAd, LoadingError loadingError) {
        Log.log("Mrec", LogConstants.EVENT_NOTIFY_LOAD_FAILED, Log.LogLevel.verbose);
        MrecCallbacks callbacks = this.listener;
        if (callbacks != null) {
            // The callback takes no arguments, so the failure reason stays in the LoadingError
            // parameter.
            callbacks.onMrecFailedToLoad();
        }
    }

    @Override // adsdk.internal.core.AdEventHandler
    public void onExpired(MrecRequest mrecRequest, MrecAdObject mrecAd) {
        Log.log("Mrec", LogConstants.EVENT_NOTIFY_EXPIRED, Log.LogLevel.verbose);
        MrecCallbacks callbacks = this.listener;
        if (callbacks != null) {
            callbacks.onMrecExpired();
        }
    }

    @Override // adsdk.internal.core.AdEventHandler
    public void onLoaded(MrecRequest mrecRequest, MrecAdObject mrecAd) {
        Log.log("Mrec", LogConstants.EVENT_NOTIFY_LOADED, String.format("isPrecache: %s", mrecAd.isPrecache()), Log.LogLevel.verbose);
        // Called before the listener check, so it happens even when no callbacks are registered.
        Appodeal.onAdStateChanged();
        MrecCallbacks callbacks = this.listener;
        if (callbacks != null) {
            // A precached MREC yields onMrecLoaded(true).
            callbacks.onMrecLoaded(mrecAd.isPrecache());
        }
    }

    @Override // adsdk.internal.core.AdEventHandler
    public void onClicked(MrecRequest mrecRequest, MrecAdObject mrecAd, Object reference) {
        Log.log("Mrec", LogConstants.EVENT_NOTIFY_CLICKED, Log.LogLevel.verbose);
        MrecCallbacks callbacks = this.listener;
        if (callbacks != null) {
            callbacks.onMrecClicked();
        }
    }

    @Override // adsdk.internal.core.AdEventHandler
    public void onShown(MrecRequest mrecRequest, MrecAdObject mrecAd, Object reference) {
        Log.log("Mrec", LogConstants.EVENT_NOTIFY_SHOWN, Log.LogLevel.verbose);
        MrecCallbacks callbacks = this.listener;
        if (callbacks != null) {
            callbacks.onMrecShown();
        }
    }

    @Override // adsdk.internal.core.AdEventHandler
    public void onShowFailed(MrecRequest mrecRequest, MrecAdObject mrecAd, Object reference, LoadingError loadingError) {
        Log.log("Mrec", LogConstants.EVENT_NOTIFY_SHOW_FAILED, Log.LogLevel.verbose);
        MrecCallbacks callbacks = this.listener;
        if (callbacks != null) {
            callbacks.onMrecShowFailed();
        }
    }
}
