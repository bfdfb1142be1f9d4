/*
 * Stands in for the ad SDK when an adapter is tested on its own: a single object answers every
 * params request with fixed values and receives every callback, whatever the ad format. Each
 * callback goes through add, which prints the event with the host's name and appends it to events,
 * so a test can check the exact order of calls. The loaded callbacks also keep the latest view or
 * native ad for later inspection.
 */
package com.appodeal.ads.unified;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.Native;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the ad SDK towards one adapter: hands in the params and takes every callback, printing it
 * as "name: event" and keeping it in events.
 */
public class SdkHost implements UnifiedBannerCallback, UnifiedMrecCallback, UnifiedInterstitialCallback,
        UnifiedRewardedCallback, UnifiedNativeCallback, UnifiedBannerParams, UnifiedInterstitialParams,
        UnifiedRewardedParams, UnifiedNativeParams {

    public final String name;
    public final List<String> events = new ArrayList<>();
    /**
     * Returned by needLeaderBoard, so it must be set before a banner load for the adapter to see
     * it.
     */
    public boolean leaderBoard;
    public View view;
    public UnifiedNativeAd nativeAd;

    public SdkHost(String name) {
        this.name = name;
    }

    /**
     * Printing and recording in one place keeps the console output and the events list in the same
     * order.
     */
    void add(String event) {
        System.out.println(name + ": " + event);
        events.add(event);
    }

    /**
     * The same fixed ids are returned for every format and on every call.
     */
    public String obtainSegmentId() { return "3"; }
    public String obtainPlacementId() { return "7"; }
    public boolean needLeaderBoard(Context context) { return leaderBoard; }
    public Native.MediaAssetType getMediaAssetType() { return Native.MediaAssetType.ALL; }
    public Native.NativeAdType getNativeAdType() { return Native.NativeAdType.Auto; }

    public void onAdLoaded() { add("loaded"); }
    public void onAdLoaded(View view) { this.view = view; add("loaded " + view.getClass().getSimpleName()); }
    public void onAdLoaded(View view, int width, int height) { this.view = view; add("loaded " + width + "x" + height); }
    public void onAdLoaded(UnifiedNativeAd nativeAd) { this.nativeAd = nativeAd; add("loaded " + nativeAd.title); }
    public void onAdLoadFailed(LoadingError error) { add("loadFailed " + error); }
    public void onAdShown() { add("shown"); }
    public void onAdShowFailed() { add("showFailed"); }
    public void onAdClicked() { add("clicked"); }
    public void onAdFinished() { add("finished"); }
    public void onAdClosed() { add("closed"); }
    public void onAdExpired() { add("expired"); }
    /**
     * A missing key shows up as null or 0.0 in the recorded line, so the event also reveals which
     * extras the adapter left out.
     */
    public void onAdInfoRequested(Bundle extras) {
        add("info " + extras.getString("id") + " " + extras.getString("demand_source") + " " + extras.getDouble("ecpm"));
    }
    public void printError(String message, Object code) { add("error " + message + " " + code); }
}
