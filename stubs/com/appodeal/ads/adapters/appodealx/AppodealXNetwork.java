// Stand-in for the ad SDK's exchange network (not served): only the members the bundled adapters call.
package com.appodeal.ads.adapters.appodealx;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AppodealXNetwork {

    /**
     * The request params the SDK hands to the exchange adapters: the exchange url, the line's
     * ads, the ad types (codes or-ed) the line serves, and the demand networks' settings.
     */
    public static final class LineParams {
        public final String exchangeUrl;
        public final JSONArray lineAds;
        public final int adTypes;
        public final JSONObject networkSettings;

        public LineParams(String url, JSONArray ads, int adTypes, JSONObject networkSettings) {
            this.exchangeUrl = url;
            this.lineAds = ads;
            this.adTypes = adTypes;
            this.networkSettings = networkSettings;
        }
    }

    /**
     * The line's ads as a list when the line serves the ad type, else an empty list.
     */
    public static List<JSONObject> adsOfType(JSONArray ads, int adTypes, int adType) {
        List<JSONObject> list = new ArrayList<>();
        if ((adTypes & adType) != 0) {
            for (int i = 0; i < ads.length(); i++) {
                list.add(ads.optJSONObject(i));
            }
        }
        return list;
    }

    /**
     * Would start the demand networks named by the ads with their settings; those SDKs are not
     * served, so there is nothing to start.
     */
    public static void startNetworks(Activity activity, JSONObject networkSettings, List<JSONObject> ads) {
    }

    /**
     * The requested ad with this id, or null.
     */
    public static JSONObject findAd(String adId, List<JSONObject> ads) {
        for (JSONObject ad : ads) {
            if (ad.optString("id").equals(adId)) {
                return ad;
            }
        }
        return null;
    }
}
