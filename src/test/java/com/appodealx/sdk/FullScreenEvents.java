/*
 * Records each full-screen ad callback as a short string in list, in the order received, keeps the
 * last loaded ad object for the test, and answers every placement request with 1.
 */
package com.appodealx.sdk;

import java.util.ArrayList;
import java.util.List;

/** The exchange's side of a full-screen ad in the tests: it records every event it is told. */
public class FullScreenEvents implements FullScreenAdListener {
    public final List<String> list = new ArrayList<>();
    public FullScreenAdObject loaded;

    public int getPlacementId() { return 1; }
    public void onFullScreenAdLoaded(FullScreenAdObject o) { loaded = o; list.add("loaded"); }
    public void onFullScreenAdFailedToLoad(AdError e) { list.add("failedToLoad " + e); }
    public void onFullScreenAdShown() { list.add("shown"); }
    public void onFullScreenAdFailedToShow(AdError e) { list.add("failedToShow " + e); }
    public void onFullScreenAdClicked() { list.add("clicked"); }
    public void onFullScreenAdCompleted() { list.add("completed"); }
    /**
     * Records whether the ad ran to its end, giving "closed true" or "closed false".
     */
    public void onFullScreenAdClosed(boolean completed) { list.add("closed " + completed); }
    public void onFullScreenAdExpired() { list.add("expired"); }
}
