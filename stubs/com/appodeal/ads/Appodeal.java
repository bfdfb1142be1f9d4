// Stand-in for the Appodeal SDK's facade (not served): holds the app's banner view id and
// callbacks; show(BANNER_VIEW) puts a placeholder creative into that view.
package com.appodeal.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import stubserver.AdStandIns;

public class Appodeal {

    public static final int INTERSTITIAL = 3;
    public static final int BANNER_VIEW = 64;

    static int bannerViewId;
    static BannerCallbacks bannerCallbacks;
    static InterstitialCallbacks interstitialCallbacks;

    public static void setBannerViewId(int id) {
        bannerViewId = id;
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static boolean isLoaded(int adTypes) {
        return false;
    }

    public static boolean show(Activity activity, int adTypes) {
        if (adTypes == BANNER_VIEW) {
            View view = activity.findViewById(bannerViewId);
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).removeAllViews();
                ((ViewGroup) view).addView(AdStandIns.creative(activity, "Appodeal"));
                view.setVisibility(View.VISIBLE);
                bannerCallbacks.onBannerShown();
                return true;
            }
        }
        return false;
    }
}
