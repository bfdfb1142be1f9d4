// Stand-in for the exchange SDK's native and rewarded ads (not served): only the members the bundled adapters call.
package com.appodealx.sdk;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A filled native ad: its assets come from the ad JSON; a click goes back to the request's
 * listener. The demand networks' own views are not served, so there are none.
 */
public class NativeAdObject {

    public final JSONObject ad;
    public NativeListener listener;
    public final List<View> registeredViews = new ArrayList<>();
    public final List<Integer> impressions = new ArrayList<>();

    public NativeAdObject(JSONObject ad, NativeListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    public String getAdId() {
        return ad.optString("id");
    }

    public String getDemandSource() {
        return ad.optString("demand_source");
    }

    public double getEcpm() {
        return ad.optDouble("ecpm", 0);
    }

    public String getTitle() {
        return ad.optString("title");
    }

    public String getDescription() {
        return ad.optString("description");
    }

    public String getCta() {
        return ad.optString("cta");
    }

    public String getImage() {
        return ad.optString("image");
    }

    public String getIcon() {
        return ad.optString("icon");
    }

    public double getRating() {
        return ad.optDouble("rating", 0);
    }

    public String getUrl() {
        return ad.optString("url");
    }

    public String getVideoTag() {
        return ad.optString("video_tag", null);
    }

    public String getAgeRestrictions() {
        return ad.optString("age_restrictions", null);
    }

    public boolean hasVideo() {
        return getVideoTag() != null;
    }

    public boolean containsVideo() {
        return hasVideo();
    }

    public View getProviderView(Context context) {
        return null;
    }

    public View getIconView(Context context) {
        return null;
    }

    public View getMediaView(Context context) {
        return null;
    }

    public void registerViewForInteraction(View adView, List<View> clickableViews) {
        registeredViews.addAll(clickableViews);
    }

    public void unregisterViewForInteraction() {
        registeredViews.clear();
    }

    public void onAdClick() {
        if (listener != null) {
            listener.onNativeClicked();
        }
    }

    public void onImpression(int placementId) {
        impressions.add(placementId);
    }

    public void destroy() {
        listener = null;
    }
}
