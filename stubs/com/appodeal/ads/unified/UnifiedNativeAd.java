// Stand-in for the Appodeal SDK's unified adapter API (not served): only the members the bundled adapters call.
package com.appodeal.ads.unified;

import android.content.Context;
import android.view.View;

import com.appodeal.ads.NativeAdView;
import com.appodeal.ads.NativeMediaView;

/**
 * A loaded native ad as the SDK sees it: its texts and images, and the hooks an adapter overrides
 * to put the network's own views in place.
 */
public class UnifiedNativeAd {

    public final String title;
    public final String description;
    public final String callToAction;
    public final String imageUrl;
    public final String iconUrl;
    public final Float rating;
    public String clickUrl;
    public String vastVideoTag;

    public UnifiedNativeAd(String title, String description, String callToAction, String imageUrl, String iconUrl, Float rating) {
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
        this.rating = rating;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setVastVideoTag(String vastVideoTag) {
        this.vastVideoTag = vastVideoTag;
    }

    public String getAgeRestriction() {
        return null;
    }

    public View obtainProviderView(Context context) {
        return null;
    }

    public View obtainIconView(Context context) {
        return null;
    }

    public boolean hasVideo() {
        return false;
    }

    public boolean containsVideo() {
        return false;
    }

    public boolean onConfigureMediaView(NativeMediaView nativeMediaView) {
        return false;
    }

    public void onRegisterForInteraction(NativeAdView adView) {
    }

    public void onUnregisterForInteraction() {
    }

    public void onAdClick(View view) {
    }

    public void onAdImpression(View view) {
    }

    public void onDestroy() {
    }
}
