package adsdk.internal.core;

import android.net.Uri;

import com.explorestack.iab.vast.VastRequest;

/**
 * Holds a VAST ad while it loads: the request, its cached file, and its kind.
 */
public class VastAdController {
    public enum AdType {
        VIDEO,
        IMAGE
    }

    public static class Cache {
        public VastRequest vastRequest;
        public Uri uri;
    }

    public final Cache cache = new Cache();
    public VastRequest request;
    public AdType adType;
    public boolean pending = true;
    public boolean failed;
    public boolean ready;

    public void resetFlags() {
        failed = false;
    }

    // The loaded VAST becomes the ad to show.
    public void selectBestAd() {
        ready = request != null && !failed;
    }
}
