// Stand-in for the Appodeal SDK's public facade (not served): only the members the app and the bundled
// core call. It holds the SDK globals, and its set*Callbacks hand the app's callbacks to the bundled core.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.utils.Log;

import adsdk.ads.core.utils.Session;
import adsdk.internal.controllers.ControllerFactory;
import adsdk.internal.core.AdController;
import adsdk.internal.core.AdHandler;
import adsdk.internal.core.AdInitializer;
import adsdk.internal.core.AdRequestBuilder;
import adsdk.internal.core.BannerAds;
import adsdk.internal.core.BannerPosition;
import adsdk.internal.core.ConsentManager;
import adsdk.internal.core.InitManager;
import adsdk.internal.core.InterstitialManager;
import adsdk.internal.core.MrecManager;
import adsdk.internal.core.ProviderConfig;
import adsdk.internal.core.RewardedVideoHelper;
import adsdk.internal.core.SessionStorage;
import adsdk.internal.core.SessionTracker;
import adsdk.internal.core.network.AdService;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER_VIEW = 64;

    // Address of the ad server the core posts its init/get/show/finish requests to (a setting).
    public static String serverUrl = System.getProperty("appodeal.server", "http://127.0.0.1:8765/");

    // App context, current activity, initialised, init pending, network initializer.
    public static Context FKvoMlhXgwqDMl47;
    public static Activity wr61xweCIdkQo0uEJOpD23Vbg;
    public static boolean ALFJEovgyONVaqyFPy7Cf6q6O;
    public static boolean VVHzGkzOCY;
    public static AdInitializer d0SILx3yppFJ23o = new AdInitializer();
    // Framework name, framework version, plugin version.
    public static String dL0yMqELESbm17r;
    public static String u1t3B1Plmqr3f4zuz;
    public static String jWklz6fdxcBXMnyuqvL2rXR7xjRSz;

    public static int bannerViewId;
    private static final Session session = new Session();

    // Initialises the bundled core: session, consent, the init request, then each ad type.
    public static void initialize(Activity activity, String appKey, int adTypes) {
        SessionStorage.getInstance(activity).edit().putString("appKey", appKey).apply();
        FKvoMlhXgwqDMl47 = activity.getApplicationContext();
        wr61xweCIdkQo0uEJOpD23Vbg = activity;
        VVHzGkzOCY = true;
        SessionTracker.getInstance().start(activity);
        ConsentManager.initialize(activity, null, null, null);
        AdRequestBuilder builder = new AdRequestBuilder(activity, "init");
        builder.listener = new InitManager();
        builder.execute();
        if ((adTypes & INTERSTITIAL) != 0) {
            InterstitialManager.getInstance().primaryHandler.show(activity, new adsdk.internal.core.BannerDebugConfig());
            InterstitialManager.getInstance().secondaryHandler.show(activity, new adsdk.internal.core.SecondaryParams());
        }
        if ((adTypes & BANNER_VIEW) != 0) {
            BannerAds.getBannerController().initialize(activity);
        }
    }

    // Called after every load and init; the stand-in has nothing to refresh.
    public static void u1t3B1Plmqr3f4zuz() {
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

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        BannerAds.helper.listener = callbacks;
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
        wr61xweCIdkQo0uEJOpD23Vbg = activity;
        if ((adTypes & BANNER_VIEW) != 0) {
            return BannerAds.tryShowBanner(activity, new ProviderConfig(new AdService("default"), BannerPosition.VIEW));
        }
        // The core has no interstitial displayer: it shows nothing.
        return false;
    }

    private static AdHandler[] handlers() {
        return new AdHandler[]{ControllerFactory.primaryController(), ControllerFactory.secondaryController(),
                BannerAds.getBannerController(), MrecManager.getAdHandler(), RewardedVideoHelper.getManager()};
    }

    // Whether a manager of one of the types holds a loaded ad.
    public static boolean isLoaded(int adTypes) {
        for (AdHandler handler : handlers()) {
            AdController current = handler.getCurrentAd();
            if ((handler.adType.getCode() & adTypes) != 0 && current != null && current.isValid) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPrecache(int adTypes) {
        for (AdHandler handler : handlers()) {
            AdController current = handler.getCurrentAd();
            if ((handler.adType.getCode() & adTypes) != 0 && current != null && current.isValid) {
                return current.currentAd.isPrecache();
            }
        }
        return false;
    }
}
