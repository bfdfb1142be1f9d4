/*
 * Wires the rewarded-video ad type into the shared ad handling through lazily created static
 * singletons. getManager builds one RewardedVideoManager around the listener from getCallbacks,
 * and that listener hands the static instance forwarder to its base class. showRewardedVideo
 * passes show requests through a lazily created TypedAdRequest cache, and loadRewardedVideo passes
 * loads to the manager's requestAd. The listener's show, close, expire and load callbacks mark the
 * network as showing or not, restart caching and trigger reloads. The static state (maxDuration,
 * rewardedCache, manager, callbacks) is shared across all of these calls.
 */
package adsdk.internal.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.appodeal.ads.AdNetwork;
import com.appodeal.ads.AdType;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.LoadingError;

import org.json.JSONObject;

import adsdk.mediation.core.settings.TypeSettings;

public final class RewardedVideoHelper {

    /**
     * Passed to the base class by every RewardedVideoAdListener constructor.
     */
    public static final RewardedVideoEventForwarder instance = new RewardedVideoEventForwarder();
    /**
     * Created on first use by getManager, with the listener that getCallbacks returns.
     */
    public static RewardedVideoManager manager;
    public static RewardedVideoAdListener callbacks;
    /**
     * Created on first use by showRewardedVideo or onClosed, and cleared on every close.
     */
    public static TypedAdRequest<RewardedVideoController, RewardedVideoAdObject> rewardedCache;
    /**
     * Starts at 90000 and is overwritten by parseConfig whenever the config carries
     * "max_duration".
     */
    public static int maxDuration = 90000;

    public static class RewardedVideoConfig extends AdTypeConfig<RewardedVideoConfig> {
        public RewardedVideoConfig() {
            super("rewarded_video", "debug_rewarded_video");
        }
    }

    public static class RewardedVideoManager extends AdHandler<RewardedVideoAdObject, RewardedVideoController, RewardedVideoConfig> {
        public RewardedVideoManager(BaseAdListener<RewardedVideoAdObject, RewardedVideoController> callbacks) {
            super(callbacks, AdType.Rewarded,
                    TypeSettings.get());
        }

        @Override
        public void parseConfig(JSONObject adConfig) {
            // An absent key keeps the previous value; a present key that cannot be read as an int
            // sets 0.
            if (adConfig.has("max_duration")) {
                maxDuration = adConfig.optInt("max_duration", 0);
            }
        }

        @Override
        public RewardedVideoAdObject createAdObject(RewardedVideoController controller, AdNetwork network,
                                         WaterfallRequest request) {
            return new RewardedVideoAdObject(controller, network, request);
        }

        @Override
        public RewardedVideoController createController(RewardedVideoConfig adConfig) {
            return new RewardedVideoController(adConfig);
        }

        @Override
        public void initialize(Context context) {
            RewardedVideoConfig rewardedVideoConfig = new RewardedVideoConfig();
            // Loads through the static getManager() instance rather than through this.
            getManager().loadAd(context, rewardedVideoConfig);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Caching needs both flags set, and then only when there is no current controller or
            // it can be replaced.
            if (autoCache && initialized) {
                RewardedVideoController c = getLatestController();
                if (c == null || c.canReplace()) {
                    startCaching(activity);
                }
            }
        }

        @Override
        public String getCustomId() {
            return null;
        }

        @Override
        public boolean isShowing(RewardedVideoController controller, int index) {
            boolean isShowing = false;
            // Applies only when the controller holds exactly one JSON ad and lastResponse is that
            // same object at index, compared by reference. For example, with one ad and index 0,
            // lastResponse must be getJsonAd(0).
            if (controller.getJsonAdCount() == 1 && controller.lastResponse != null && controller.lastResponse == controller.getJsonAd(index)) {
                // The network name is taken from the "status" field; an empty or missing value
                // leaves the result false.
                String networkName = controller.lastResponse.optString("status");
                if (!TextUtils.isEmpty(networkName)) {
                    AdNetwork network = manager.getNetworkByName(networkName);
                    isShowing = network != null && network.isRewardedShowing();
                }
            }
            return isShowing;
        }

        @Override
        public boolean checkNetworkChange(AdNetwork adNetwork, JSONObject response, String adId,
                                          boolean isActivityDestroyed) {
            // Applies only when the activity is alive, the network reports a rewarded ad on screen
            // and more than one controller exists.
            if (!isActivityDestroyed && adNetwork != null && adNetwork.isRewardedShowing() && controllers.size() > 1) {
                RewardedVideoController controller = pendingController, currentController = getShowingController();
                if (controller != null && currentController != null &&
                        currentController.showingAd != null) {
                    // the response belongs to the ad that is on screen right now
                    if (adId.equals(currentController.showingAd.getId())) {
                        controller.lastResponse = response;
                        if (response != null) {
                            controller.jsonAds.add(response);
                        }
                    }
                    // The reload runs even when the ids differ, with force and async both false;
                    // returning true tells the caller the change was handled.
                    loadRewardedVideo(controller, 0, false, false);
                    return true;
                }
            }
            return false;
        }
    }

    public static BaseAdListener<RewardedVideoAdObject, RewardedVideoController> getCallbacks() {
        if (callbacks == null) {
            callbacks = new RewardedVideoAdListener();
        }
        return callbacks;
    }


    public static class RewardedVideoAdListener extends BaseAdListener<RewardedVideoAdObject, RewardedVideoController> {
        public RewardedVideoAdListener() {
            super(instance);
        }

        @Override
        public boolean canLoad(RewardedVideoController c, RewardedVideoAdObject w, Object error) {
            // Always refuses, for every controller, ad and error.
            return false;
        }

        @Override
        public void onShowStarted(RewardedVideoController c, RewardedVideoAdObject w) {
            // Stays set until onClosed clears it; isShowing and checkNetworkChange read this flag.
            w.network.setRewardedShowing(true);
            // Starts caching under the same condition as onActivityResumed, but only when the
            // controller is enabled and precache is on.
            if (!c.disabled && handler.isPrecacheEnabled()) {
                RewardedVideoController currentController = handler.getLatestController();
                if (currentController == null || currentController.canReplace()) {
                    handler.startCaching(Appodeal.appContext);
                }
            }
        }

        @Override
        public void onShown(RewardedVideoController c, RewardedVideoAdObject w, boolean finished) {
            // The shown flag and notification depend on canNotify; the precache request below
            // runs either way.
            if (canNotify(c, w, finished)) {
                c.wasShown = true;
                notifyShown(c, w);
            }
            // Runs whether or not the notification above fired: an uncached ad with precache on
            // triggers a new show on the top activity.
            if (!w.isCached() && c.precacheEnabled) {
                showRewardedVideo(Appodeal.topActivity, new BaseRequest(handler.getSettings()));
            }
        }

        @Override
        public void onExpired(RewardedVideoController controller, RewardedVideoAdObject w) {
            super.onExpired(controller, w);
            // Compared by reference; clearing lastResponse makes isLastResponseEmpty true and
            // isCurrentAd accept any ad.
            if (controller.lastResponse == w.getJsonData()) {
                controller.setLastResponse(null);
            }
        }

        @Override
        public void onLoadFailed(RewardedVideoController c, RewardedVideoAdObject w, LoadingError error) {
            Appodeal.onAdStateChanged();
            BaseAdRequest.resetRequest();
        }

        @Override
        public void onClosed(RewardedVideoController controller, RewardedVideoAdObject w) {
            // The steps run in this order: clear the cache, reset the request, drop isActive,
            // clear the network's showing flag, and only then hand off to processClosed.
            if (rewardedCache == null) {
                rewardedCache = new TypedAdRequest<>("debug_rewarded_video");
            }
            rewardedCache.clear();
            BaseAdRequest.resetRequest();
            handler.isActive = null;
            w.network.setRewardedShowing(false);
            processClosed(controller);
        }

        @Override
        public boolean canShow(RewardedVideoController c, RewardedVideoAdObject w) {
            // A controller with precache enabled is never ready. Otherwise any one of the four
            // conditions is enough, and the base class check must also pass.
            boolean isReady = !c.precacheEnabled && (c.getJsonAd(0) == c.lastResponse
                    || w.isPrecache() || w.isCached() || handler.isReadyToShow(c, w));
            return isReady && super.canShow(c, w);
        }

        @Override
        public boolean isLastResponseEmpty(RewardedVideoController controller) {
            return controller.lastResponse == null;
        }

        @Override
        public boolean isCurrentAd(RewardedVideoController controller, RewardedVideoAdObject w) {
            // With no last response, every ad counts as current, even a null one. Otherwise the
            // ad's id must equal the response's "id"; a missing "id" yields "", which matches only
            // an ad whose id is "".
            return controller.lastResponse == null ||
                    w != null && controller.lastResponse.optString("id").equals(w.getId());
        }

        @Override
        public boolean isRewarded() {
            return true;
        }

        @Override
        public void onPrepared(RewardedVideoController controller) {
            // Same as onExpired except that the last argument is false here.
            loadRewardedVideo(controller, 0, false, false);
        }

        @Override
        public void onExpired(RewardedVideoController controller) {
            // Same reload as onPrepared, but with async set to true.
            loadRewardedVideo(controller, 0, false, true);
        }

        @Override
        public void onLoaded(RewardedVideoController c, RewardedVideoAdObject w) {
            // Starts a new cache load after each successful load while precache is on.
            if (handler.isPrecacheEnabled()) {
                handler.startCaching(Appodeal.appContext);
            }
        }
    }

    public static boolean showRewardedVideo(Activity activity, BaseRequest request) {
        if (rewardedCache == null) {
            rewardedCache = new TypedAdRequest<>("debug_rewarded_video");
        }
        // The show is delegated to the cache, together with the shared manager.
        return rewardedCache.show(activity, request, getManager());
    }

    public static AdHandler<RewardedVideoAdObject, RewardedVideoController, RewardedVideoConfig> getManager() {
        if (manager == null) {
            manager = new RewardedVideoManager(getCallbacks());
        }
        return manager;
    }

    public static void loadRewardedVideo(RewardedVideoController controller, int startIndex, boolean force, boolean async) {
        // the manager takes the two flags in the opposite order
        getManager().requestAd(controller, startIndex, async, force);
    }
}
