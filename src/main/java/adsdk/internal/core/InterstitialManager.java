/*
 * Coordinates interstitial state across two ad pipelines, primary and secondary, behind one lazily
 * created shared instance. Each inner handler passes show calls to its request controller and
 * turns controller events into user callbacks. The isLoaded flag, the callbacks and loadAllowed
 * live on the manager and are shared by both handlers. The handlers point at each other through
 * otherHandler. A failure is therefore reported only when the other pipeline is not still loading.
 * A finished show can also surface an ad the other pipeline already holds.
 */
package adsdk.internal.core;

import android.content.Context;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.LoadingError;
import com.appodeal.ads.utils.Log;
import com.appodeal.ads.utils.LogConstants;

public class InterstitialManager {

    /**
     * getInstance reads this field outside the lock, so volatile makes the fully built manager
     * visible to other threads.
     */
    public volatile static InterstitialManager instance;

    /**
     * Shared by both handlers. Because notifyLoaded checks it, onInterstitialLoaded fires only
     * once per cycle, until a show, an expiry or reset clears it.
     */
    public boolean isLoaded = false;
    public InterstitialCallbacks callbacks;

    /**
     * When false, onExpired still reports expiry but leaves isLoaded set.
     */
    public boolean loadAllowed = true;

    public final InterstitialAdHandler<PrimaryAdRequest, PrimaryAdObject, PrimaryParams> primaryHandler;
    public final InterstitialAdHandler<SecondaryAdRequest, SecondaryAdObject, SecondaryParams> secondaryHandler;

    public InterstitialManager() {
        primaryHandler = new InterstitialAdHandler<PrimaryAdRequest, PrimaryAdObject, PrimaryParams>() {
            @Override
            public AdHandler<PrimaryAdObject, PrimaryAdRequest, PrimaryParams> getRequestController() {
                return adsdk.internal.controllers.ControllerFactory.primaryController();
            }
        };
        secondaryHandler = new InterstitialAdHandler<SecondaryAdRequest, SecondaryAdObject, SecondaryParams>() {
            @Override
            public AdHandler<SecondaryAdObject, SecondaryAdRequest, SecondaryParams> getRequestController() {
                return adsdk.internal.controllers.ControllerFactory.secondaryController();
            }
        };
        // The handlers are linked only after both exist. Their failure and show logic reads
        // otherHandler without a null check.
        primaryHandler.otherHandler = secondaryHandler;
        secondaryHandler.otherHandler = primaryHandler;
    }

    /**
     * Clears the shared loaded flag and reopens both handlers, so the next show call starts a
     * fresh cycle.
     */
    public void reset() {
        isLoaded = false;
        primaryHandler.canShow = true;
        secondaryHandler.canShow = true;
    }

    /**
     * Double-checked locking. The outer test skips the lock once the instance is built. The inner
     * test stops two threads that both saw null from each creating a manager.
     */
    public static InterstitialManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialManager.class) {
                if (instance == null)
                    instance = new InterstitialManager();
            }
        }
        return instance;
    }

    public abstract class InterstitialAdHandler<AdRequestType extends AdController<AdObjectType>, AdObjectType extends AdObject, RequestParamsType extends AdTypeConfig> extends AdEventHandler<AdRequestType, AdObjectType, Object> {

        /**
         * isLoading marks a show cycle in progress, canShow gates starting a new cycle, and
         * hasFailed records a failed load or show in this cycle. The other handler reads all
         * three.
         */
        public boolean isLoading = false,
            canShow = true,
            hasFailed = false;
        public InterstitialAdHandler otherHandler;

        public abstract AdHandler<AdObjectType, AdRequestType, RequestParamsType> getRequestController();

        /**
         * forceLoad skips the cycle gate entirely and loads without showing on load.
         */
        public void show(Context context, RequestParamsType config) {
            if (config.forceLoad) {
                config.showOnLoad = false;
                getRequestController().loadAd(context, config);
                return;
            }

            boolean needLoad = true;
            // Only the first call in a cycle does any work. Later calls do nothing until a show, a
            // failure or an expiry reopens canShow.
            if (canShow) {
                canShow = false;
                isLoading = true;
                hasFailed = false;
                AdController adController = getRequestController().getLatestController();
                // A valid latest controller counts as loaded at once. For example, a valid
                // precache ad leads to onInterstitialLoaded(true) with no new request.
                if (adController != null && adController.isValid && !getRequestController().bypassCache) {
                    notifyLoaded(adController.currentAd.isPrecache());
                    needLoad = false;
                }
                else if (adController != null && adController.hasJsonAds() && !getRequestController().bypassCache) {
                    // a cached ad is still pending, no new request needed
                    needLoad = false;
                }
            }
            else {
                needLoad = false;
            }

            if (needLoad) {
                if (config.forceLoad) {
                    config.showOnLoad = false;
                }

                getRequestController().loadAd(context, config);
            }
        }

        /**
         * Clears this handler's hasFailed flag every time. The state change and the callback fire
         * only while the shared isLoaded is false, so whichever pipeline loads first announces the
         * ad.
         */
        public final void notifyLoaded(boolean isPrecache) {
            hasFailed = false;
            if (!isLoaded) {
                isLoaded = true;
                Appodeal.onAdStateChanged();
                Log.log("Interstitial", LogConstants.EVENT_NOTIFY_LOADED, String.format("isPrecache: %s", isPrecache), Log.LogLevel.verbose);
                if (callbacks != null) {
                    callbacks.onInterstitialLoaded(isPrecache);
                }
            }
        }

        @Override
        public void onLoaded(AdRequestType request, AdObjectType ad) {
            notifyLoaded(ad.isPrecache());
        }

        @Override
        public void onLoadFailed(AdRequestType request, AdObjectType ad, LoadingError loadingError) {
            hasFailed = true;
            // Reports the failure only if the other pipeline cannot still deliver: it is idle, has
            // also failed, or is forced to reload. For example, if primary fails while secondary
            // is loading without failure, nothing is reported and primary's canShow stays false.
            if (!otherHandler.isLoading || otherHandler.hasFailed || otherHandler.getRequestController().forceReload) {
                canShow = true;
                Log.log("Interstitial", LogConstants.EVENT_NOTIFY_LOAD_FAILED, Log.LogLevel.verbose);
                if (callbacks != null) {
                    callbacks.onInterstitialFailedToLoad();
                }

                // If both pipelines failed, the other handler is reopened too, so a later show
                // retries both.
                if (otherHandler.isLoading && otherHandler.hasFailed) {
                    otherHandler.canShow = true;
                }
            }
        }

        @Override
        public void onClosed(AdRequestType request, AdObjectType ad) {
            Log.log("Interstitial", LogConstants.EVENT_NOTIFY_CLOSED, Log.LogLevel.verbose);
            if (callbacks != null) {
                callbacks.onInterstitialClosed();
            }
        }

        @Override
        public void onShown(AdRequestType request, AdObjectType ad, Object o) {
            Log.log("Interstitial", LogConstants.EVENT_NOTIFY_SHOWN, Log.LogLevel.verbose);
            if (callbacks != null) {
                callbacks.onInterstitialShown();
            }
            // A shown ad ends this handler's cycle. The other pipeline is then reopened if it
            // failed. If it already holds a loaded ad, that ad is announced, since isLoaded was
            // just cleared.
            isLoaded = false;
            isLoading = false;
            hasFailed = false;
            canShow = true;
            if (otherHandler.isLoading && otherHandler.hasFailed) {
                otherHandler.canShow = true;
            }
            else if (Appodeal.isLoaded(otherHandler.getRequestController().adType.getCode())) {
                otherHandler.notifyLoaded(Appodeal.isPrecache(otherHandler.getRequestController().adType.getCode()));
            }
        }

        @Override
        public void onShowFailed(AdRequestType request, AdObjectType ad, Object o, LoadingError loadingError) {
            hasFailed = true;
            Log.log("Interstitial", LogConstants.EVENT_NOTIFY_SHOW_FAILED, Log.LogLevel.verbose);
            if (callbacks != null) {
                callbacks.onInterstitialShowFailed();
            }
            // Unlike a load failure, the show-failed callback fires at once. Only the reopening of
            // canShow is gated on the other pipeline.
            if (!otherHandler.isLoading || otherHandler.hasFailed || otherHandler.getRequestController().forceReload) {
                canShow = true;

                if (otherHandler.isLoading && otherHandler.hasFailed) {
                    otherHandler.canShow = true;
                }
            }
        }

        @Override
        public void onClicked(AdRequestType request, AdObjectType ad, Object o) {
            Log.log("Interstitial", LogConstants.EVENT_NOTIFY_CLICKED, Log.LogLevel.verbose);
            if (callbacks != null) {
                callbacks.onInterstitialClicked();
            }
        }

        @Override
        public void onExpired(AdRequestType request, AdObjectType ad) {
            // With precache enabled, this handler reopens and restarts caching straight away.
            if (getRequestController().isPrecacheEnabled()) {
                canShow = true;
                getRequestController().startCaching(Appodeal.appContext);
            }
            AdController adController = otherHandler.getRequestController().getLatestController();
            // Expiry is reported only when the other pipeline has no valid cached ad to fall back
            // on, or bypasses its cache.
            if (adController == null || !adController.isValid || otherHandler.getRequestController().bypassCache) {
                Log.log("Interstitial", LogConstants.EVENT_NOTIFY_EXPIRED, Log.LogLevel.verbose);
                if (callbacks != null) {
                    callbacks.onInterstitialExpired();
                }
                if (loadAllowed) {
                    isLoaded = false;
                }
            }
        }
    }
}
