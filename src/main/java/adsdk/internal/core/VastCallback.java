/*
 * Relays VAST loader events into a VastAdController. A ready request is stored on the controller
 * and its cache along with the URI, and the flags are reset. Completion sets the image type,
 * selects the best ad and clears pending.
 */
package adsdk.internal.core;

import android.net.Uri;

import com.explorestack.iab.vast.VastRequest;

public class VastCallback implements adsdk.core.ads.vast.VastLoader.VastListener {

    public final VastAdController manager;

    public VastCallback(VastAdController manager) {
        this.manager = manager;
    }

    @Override
    public void onRequestReady(Uri uri, VastRequest vastRequest) {
        manager.request = vastRequest;
        manager.cache.vastRequest = vastRequest;
        manager.cache.uri = uri;
        manager.resetFlags();
    }

    @Override
    public void onCompleted() {
        manager.adType = VastAdController.AdType.IMAGE;
        manager.selectBestAd();
        manager.pending = false;
    }
}
