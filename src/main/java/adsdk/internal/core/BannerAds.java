/*
 * Wires banner ads into the mediation core through lazily created static singletons.
 * getBannerController builds a BannerController around the listener from getEventListener, and
 * getDebugProvider supplies the view provider whose visibility and position steer most decisions.
 * Control enters through showBanner, which calls the controller's loadAd. The listener's callbacks
 * react to prepare, load, failure, expiry and show events by requesting another load, restarting
 * caching or showing a banner again. onLoadFailed, onLoaded and the controller's onActivityResumed
 * follow one visibility rule: HIDDEN or NEVER_SHOWN leads to caching, and any other visibility
 * leads to a show at the provider's position.
 */
package adsdk.internal.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.appodeal.ads.AdNetwork;
import com.appodeal.ads.AdType;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerView;

import org.json.JSONObject;

public final class BannerAds {

    /**
     * Handler given to each BannerEventListener through its constructor; unlike the listener,
     * controller and provider, it is created eagerly.
     */
    public final static BannerEventHandler helper = new BannerEventHandler();
    public static BannerEventListener eventListener;
    public static BannerController bannerController;

    public static DebugBannerProvider debugProvider;

    /**
     * Read by useLargeBanners; clearing it makes that method return false whatever the screen
     * size.
     */
    public static boolean largeBannersEnabled = true;

    public static boolean smartBanners = true;

    /**
     * Created on first call and reused afterwards; getBannerController builds the controller
     * around whatever this returns at that moment.
     */
    public static BaseAdListener<BannerAdObject, BannerRequest> getEventListener() {
        if (eventListener == null) {
            eventListener = new BannerEventListener();
        }
        return eventListener;
    }

    public static DebugBannerProvider getDebugProvider() {
        if (debugProvider == null) {
            debugProvider = new DebugBannerProvider();
        }
        return debugProvider;
    }

    /**
     * Provider keyed as debug_banner_320 that starts at BOTTOM, claims BannerView instances as its
     * own, and shows by sending a debug-flagged request for the given position through showBanner.
     */
    public static class DebugBannerProvider extends BannerViewProvider<BannerRequest, BannerAdObject> {
        public DebugBannerProvider() {
            super("debug_banner_320", BannerPosition.BOTTOM);
        }

        @Override
        public boolean isViewOf(View view) {
            return view instanceof BannerView;
        }

        @Override
        public void onShow(Activity activity, BannerPosition p) {
            BannerAdConfig request = new BannerAdConfig();
            request.position = p;
            request.debug = true;
            showBanner(activity, request);
        }
    }

    public static class BannerEventListener extends BaseAdListener {
        public BannerEventListener() {
            super(helper);
        }

        /**
         * Starts the waterfall at index 0 as a non-precache load without forcing.
         */
        @Override
        public void onPrepared(AdController adRequest) {
             loadBanner((BannerRequest) adRequest, 0, false, false);
        }

        /**
         * A failure for a request that is no longer loading is ignored. For a loading request, a
         * visible provider policy triggers a fresh showBanner at the provider's position; with a
         * hidden policy, or when adRequest is null, the handler restarts caching.
         */
        @Override
        public void onLoadFailed(AdController adRequest) {
            if (adRequest != null) {
                if (!adRequest.isLoading()) {
                    return;
                }
                Visibility showPolicy = getDebugProvider().visibility;
                if (showPolicy != Visibility.HIDDEN && showPolicy != Visibility.NEVER_SHOWN) {
                    showBanner(Appodeal.appContext, new BannerAdConfig(getDebugProvider().getPosition()));
                    return;
                }
            }
            handler.startCaching(Appodeal.appContext);
        }

        @Override
        public boolean canLoad(AdController adRequest, AdObject ad, Object model) {
            // Refuses after a network error, and while the handler's loadedCount is zero or below.
            return !adRequest.hasNetworkError && handler.loadedCount > 0;
        }

        /**
         * Reloads from index 0 like onPrepared, but with forceLoad true.
         */
        @Override
        public void onExpired(AdController adRequest) {
            loadBanner((BannerRequest) adRequest, 0, false, true);
        }

        /**
         * Acts only when precache is enabled, applying the visibility rule: hidden or never-shown
         * providers keep caching, and any other policy requests a banner at the provider's
         * position.
         */
        @Override
        public void onLoaded(AdController adRequest, AdObject ad) {
            if (handler.isPrecacheEnabled()) {
                Visibility showPolicy = getDebugProvider().visibility;
                if (showPolicy == Visibility.HIDDEN || showPolicy == Visibility.NEVER_SHOWN) {
                    handler.startCaching(Appodeal.appContext);
                } else {
                    showBanner(Appodeal.appContext, new BannerAdConfig(getDebugProvider().getPosition()));
                }
            }
        }

        /**
         * Two independent steps. First, for an enabled request with precache on, caching restarts
         * when there is no latest controller or it is still loading. Second, with precache on, an
         * AdRefreshTask for this request is posted after the provider's show delay for this
         * controller and ad.
         */
        @Override
        public void onShowStarted(AdController adRequest, AdObject ad) {
            BannerRequest request = (BannerRequest) adRequest;
            if (!request.disabled && handler.isPrecacheEnabled()) {
                AdController current = handler.getLatestController();
                if (current == null || current.isLoading()) {
                    handler.startCaching(Appodeal.appContext);
                }
            }
            if (handler.isPrecacheEnabled()) {
                AdUtils.postDelayed(new AdRefreshTask(this, request),
                                getDebugProvider().getShowDelay(getBannerController(), (BannerAdObject) ad));
            }
        }

        /**
         * Example: with precacheEnabled true and an uncached ad this returns false even when the
         * base check passes.
         */
        @Override
        public boolean canShow(AdController adRequest, AdObject ad) {
            // A precache-enabled request may only show cached ads.
            return super.canShow(adRequest, ad) && !(adRequest.precacheEnabled && !ad.isCached());
        }

        @Override
        public void onShown(AdController adRequest, AdObject ad, boolean finished) {
            BannerRequest request = (BannerRequest) adRequest;
            // wasShown is set only when canNotify approves, so it records notified shows rather
            // than every onShown call.
            if (canNotify(request, ad, finished)) {
                request.wasShown = true;
                notifyShown(request, ad);
            }
            // After a precache non-cached ad is shown, a banner is retried at the same position
            // unless ActivityChecks blocks that activity.
            if (request.precacheEnabled && !ad.isCached() && !adsdk.mediation.core.activity.ActivityChecks.isBlocked(Appodeal.topActivity)) {
                tryShowBanner(Appodeal.topActivity, new ProviderConfig(handler.getSettings(), request.position, true, false));
            }
        }
    }

    public static class BannerAdConfig extends AdTypeConfig<BannerAdConfig> {

        public BannerPosition position;

        /**
         * Requests built with a position are explicit, while the no-arg form leaves position null
         * and debug at its default.
         */
        public BannerAdConfig(BannerPosition position) {
            // Delegates to the no-arg constructor for the base keys, then sets position and debug.
            this();
            this.position = position;
            debug = true;
        }

        public BannerAdConfig() {
            super("banner_320", "debug_banner_320");
        }
    }

    /**
     * Every call goes through getBannerController, so the first show also creates the controller
     * and listener.
     */
    public static void showBanner(Context context, BannerAdConfig request) {
        getBannerController().loadAd(context, request);
    }

    public static AdHandler<BannerAdObject, BannerRequest, BannerAdConfig> getBannerController() {
        if (bannerController == null) {
            bannerController = new BannerController(getEventListener());
        }
        return bannerController;
    }

    /**
     * Handler for AdType.Banner built with the global TypeSettings; its factory methods cast their
     * inputs, so they expect BannerAdConfig configs and BannerRequest controllers.
     */
    public static class BannerController extends AdHandler {
        public BannerController(BaseAdListener<BannerAdObject, BannerRequest> factory) {
            super(factory, AdType.Banner, adsdk.mediation.core.settings.TypeSettings.get());
        }

        @Override
        public AdController createController(AdTypeConfig config) {
            BannerAdConfig request = (BannerAdConfig) config;
            return new BannerRequest(request);
        }

        /**
         * A banner is requested as soon as the controller initializes. If the provider holds a
         * saved position, the request uses it and is flagged debug; otherwise position stays null.
         */
        @Override
        public void initialize(Context context) {
            BannerPosition savedPosition = getDebugProvider().savedPosition;
            BannerAdConfig request;
            if (savedPosition != null) {
                request = new BannerAdConfig();
                request.position = savedPosition;
                request.debug = true;
            } else {
                request = new BannerAdConfig();
            }
            showBanner(context, request);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Runs only once initialized with autoCache. It acts when there is no current ad, or
            // when the current one is still loading and not silent.
            if (this.autoCache && initialized) {
                AdController adRequest = getLatestController();
                if (adRequest == null || (adRequest.isLoading() && !adRequest.isSilent)) {
                    Visibility showPolicy = getDebugProvider().visibility;
                    if (showPolicy == Visibility.HIDDEN || showPolicy == Visibility.NEVER_SHOWN) {
                        startCaching(activity);
                    } else {
                        showBanner(activity, new BannerAdConfig(getDebugProvider().getPosition()));
                    }
                }
            }
        }

        @Override
        public AdObject createAdObject(AdController controller, AdNetwork partnerAdapter, WaterfallRequest adRequest) {
            BannerRequest request = (BannerRequest) controller;
            return new BannerAdObject(request, partnerAdapter, adRequest);
        }

        @Override
        public boolean needsPreload() {
            // Preloads only when preloading is on and no ad is current.
            return preloadEnabled && getLatestController() == null;
        }

        @Override
        public String getDisabledKey() {
            return "banners_disabled";
        }

        /**
         * Parsing is delegated entirely to the debug provider.
         */
        @Override
        public void parseConfig(JSONObject config) {
            getDebugProvider().parseConfig(config);
        }
    }

    /**
     * The argument order changes here: requestAd receives forceLoad before isPrecache.
     */
    public static void loadBanner(BannerRequest adRequest, final int startIndex, boolean isPrecache, boolean forceLoad) {
        getBannerController().requestAd(adRequest, startIndex, forceLoad, isPrecache);
    }

    /**
     * Needs a width of at least 728 dp and a height strictly above 720 dp. For example, an
     * 800x1280 dp screen qualifies, while a 728x720 dp screen fails on height.
     */
    public static boolean useLargeBanners() {
        return largeBannersEnabled && AdUtils.getScreenWidthDp(Appodeal.appContext) >= 728 &&
                AdUtils.getScreenHeightDp(Appodeal.appContext) > 720;
    }

    /**
     * Returns whatever the debug provider's show reports for this activity and config, with the
     * banner controller passed along.
     */
    public static boolean tryShowBanner(Activity activity, ProviderConfig config) {
        return getDebugProvider().show(activity, config, getBannerController());
    }
}
