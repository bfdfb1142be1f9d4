// Stand-in for the Appodeal SDK's public facade (not served): only the members the app and the bundled
// core call. It holds the SDK globals, and its set*Callbacks hand the app's callbacks to the bundled core.
// initialize() sends the core's init request to the ad server (LocalAdServer here) and then loads the
// given ad types through the core from one stand-in network, whose ads fill with the placeholder
// creative unless "stub.ads.fail" names appodeal (stubserver.AdStandIns).
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.appodeal.ads.utils.Log;

import org.json.JSONObject;

import adsdk.ads.core.utils.Session;
import adsdk.internal.controllers.ControllerFactory;
import adsdk.internal.core.AdController;
import adsdk.internal.core.AdHandler;
import adsdk.internal.core.AdInitializer;
import adsdk.internal.core.AdObject;
import adsdk.internal.core.AdRequestBuilder;
import adsdk.internal.core.BannerAdObject;
import adsdk.internal.core.BannerAds;
import adsdk.internal.core.PrimaryParams;
import adsdk.internal.core.BannerPosition;
import adsdk.internal.core.InitManager;
import adsdk.internal.core.InterstitialManager;
import adsdk.internal.core.MrecManager;
import adsdk.internal.core.ProviderConfig;
import adsdk.internal.core.RewardedVideoHelper;
import adsdk.internal.core.SecondaryParams;
import adsdk.internal.core.SessionStorage;
import adsdk.internal.core.SessionTracker;
import adsdk.internal.core.network.AdService;
import stubserver.AdStandIns;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER_VIEW = 64;

    // Address of the ad server the core posts its init/get/show/finish requests to (a setting).
    public static String serverUrl = System.getProperty("appodeal.server", "http://127.0.0.1:8765/");

    public static Context appContext;
    public static Activity topActivity;
    public static boolean sdkInitialized;
    public static boolean initPending;
    public static AdInitializer adInitializer = new AdInitializer();
    public static String frameworkName;
    public static String frameworkVersion;
    public static String pluginVersion;

    public static int bannerViewId;
    private static final Session session = new Session();

    // Called after every load and init; the stand-in has nothing to refresh.
    public static void onAdStateChanged() {
    }

    public static void setLogLevel(Log.LogLevel logLevel) {
        Log.level = logLevel;
    }

    public static Session getSession() {
        return session;
    }

    public static void setBannerViewId(int id) {
        bannerViewId = id;
    }

    // The name the ad server's waterfall gives the stand-in network.
    public static final String NETWORK = "stand_in";

    /**
     * Starts the SDK for the app key: the session, then the init request. Once its reply (or its
     * failure) is applied, the ad types load. A new start forgets the requests of an earlier one.
     */
    public static void initialize(Activity activity, String appKey, final int adTypes) {
        appContext = activity.getApplicationContext();
        topActivity = activity;
        sdkInitialized = false;
        initPending = true;
        SessionStorage.getInstance(activity).edit().putString("appKey", appKey).commit();
        SessionTracker.getInstance().start(activity);
        InterstitialManager.getInstance().reset();
        for (AdHandler handler : handlers()) {
            handler.controllers.clear();
            if ((handler.adType.getCode() & adTypes) != 0) {
                handler.networkRegistry.networks.put(NETWORK, new StandInNetwork());
            }
        }
        AdRequestBuilder init = new AdRequestBuilder(appContext, "init");
        init.listener = new InitManager() {
            @Override
            public void processInit(JSONObject initResponse) {
                super.processInit(initResponse);
                if ((adTypes & BANNER_VIEW) != 0) {
                    BannerAds.getBannerController().initialize(appContext);
                }
                if ((adTypes & INTERSTITIAL) != 0) {
                    InterstitialManager.getInstance().primaryHandler.show(appContext, new PrimaryParams());
                    InterstitialManager.getInstance().secondaryHandler.show(appContext, new SecondaryParams());
                }
            }
        };
        init.execute();
    }

    // Callbacks set after the banner's load ended hear its outcome at once.
    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        BannerAds.helper.listener = callbacks;
        AdController current = BannerAds.getBannerController().getLatestController();
        if (current != null && current.isValid && !current.loading) {
            callbacks.onBannerLoaded(((BannerAdObject) current.currentAd).height, current.currentAd.isPrecache());
        } else if (current != null && current.isFailed && !current.loading) {
            callbacks.onBannerFailedToLoad();
        }
    }

    public static void setMrecCallbacks(MrecCallbacks callbacks) {
        MrecManager.eventHandler.listener = callbacks;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        InterstitialManager.getInstance().callbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        RewardedVideoHelper.instance.rewardedCallbacks = callbacks;
    }

    public static void setNonSkippableVideoCallbacks(NonSkippableVideoCallbacks callbacks) {
        RewardedVideoHelper.instance.nonSkippableCallbacks = callbacks;
    }

    public static boolean show(Activity activity, int adTypes) {
        topActivity = activity;
        if ((adTypes & BANNER_VIEW) != 0) {
            return BannerAds.tryShowBanner(activity, new ProviderConfig(new AdService("default"), BannerPosition.VIEW));
        }
        // A full-screen ad: its unit shows it, and the core hears that it was shown, then closed.
        AdHandler handler = loadedHandler(adTypes & INTERSTITIAL);
        if (handler == null) {
            return false;
        }
        AdController request = handler.getLatestController();
        request.currentAd.adUnit.show(activity, null);
        handler.loader.adShown(request, request.currentAd);
        AdStandIns.post(() -> handler.loader.adClosed(request, request.currentAd));
        return true;
    }

    private static AdHandler[] handlers() {
        return new AdHandler[]{ControllerFactory.primaryController(), ControllerFactory.secondaryController(),
                BannerAds.getBannerController(), MrecManager.getAdHandler(), RewardedVideoHelper.getManager()};
    }

    // The manager of a type whose current request holds a loaded ad not yet shown.
    private static AdHandler loadedHandler(int adTypes) {
        for (AdHandler handler : handlers()) {
            AdController current = handler.getLatestController();
            if ((handler.adType.getCode() & adTypes) != 0 && current != null && current.isValid && !current.wasShown) {
                return handler;
            }
        }
        return null;
    }

    public static boolean isLoaded(int adTypes) {
        return loadedHandler(adTypes) != null;
    }

    public static boolean isPrecache(int adTypes) {
        AdHandler handler = loadedHandler(adTypes);
        return handler != null && handler.getLatestController().currentAd.isPrecache();
    }

    // The stand-in network: a waterfall item's ad fills, later, unless "stub.ads.fail" names
    // appodeal; a banner shows the placeholder creative in the app's banner view.
    private static final class StandInNetwork extends AdNetwork {
        StandInNetwork() {
            super(NETWORK, "1", "1");
        }

        @Override
        public AdUnit createAdUnit() {
            return new AdUnit() {
                @Override
                public void load(Activity activity, Object placement, Object params, AdObject.LoadCallback callback) {
                    boolean fills = AdStandIns.fills("appodeal", ((JSONObject) params).optString("id"));
                    AdStandIns.post(() -> callback.onLoadComplete(null, fills ? null : LoadingError.NoFill));
                }

                @Override
                public void show(Activity activity, Object container) {
                    if (container instanceof ViewGroup) {
                        ((ViewGroup) container).removeAllViews();
                        ((ViewGroup) container).addView(AdStandIns.creative(activity, "appodeal"));
                        ((ViewGroup) container).setVisibility(View.VISIBLE);
                    }
                }
            };
        }
    }
}
