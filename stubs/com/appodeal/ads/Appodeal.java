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
import adsdk.internal.core.BannerAds;
import adsdk.internal.core.BannerPosition;
import adsdk.internal.core.InterstitialManager;
import adsdk.internal.core.MrecManager;
import adsdk.internal.core.ProviderConfig;
import adsdk.internal.core.RewardedVideoHelper;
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

    // The current request of a type's manager when it holds a loaded ad.
    private static AdController loadedRequest(int adTypes) {
        for (AdHandler handler : handlers()) {
            AdController current = handler.getCurrentAd();
            if ((handler.adType.getCode() & adTypes) != 0 && current != null && current.isValid) {
                return current;
            }
        }
        return null;
    }

    public static boolean isLoaded(int adTypes) {
        return loadedRequest(adTypes) != null;
    }

    public static boolean isPrecache(int adTypes) {
        AdController current = loadedRequest(adTypes);
        return current != null && current.currentAd.isPrecache();
    }
}
