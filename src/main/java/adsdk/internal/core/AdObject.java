/*
 * Holds one waterfall item's ad. The network and request are fixed at construction; requestAd sets
 * the ad unit and the item's JSON afterwards, and the controller argument is not kept. The id and
 * the eCPM are read from that JSON.
 */
package adsdk.internal.core;

import com.appodeal.ads.AdNetwork;
import com.appodeal.ads.AdUnit;
import com.appodeal.ads.LoadingError;

import org.json.JSONObject;

/**
 * One loaded (or loading) ad of a waterfall item: its network, unit and the item's JSON.
 */
public abstract class AdObject {
    public final AdNetwork network;
    public final WaterfallRequest request;
    public AdUnit adUnit;
    public JSONObject jsonData = new JSONObject();
    public boolean precache;
    public boolean cached;
    public long expireTime;

    public AdObject(AdController controller, AdNetwork network, WaterfallRequest request) {
        this.network = network;
        this.request = request;
    }

    public String getId() {
        return jsonData.optString("id");
    }

    public double getEcpm() {
        // A missing "ecpm" gives 0.
        return jsonData.optDouble("ecpm", 0);
    }

    public boolean isPrecache() {
        return precache;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isExpired() {
        // An expireTime of 0 or less never expires; with expireTime 1000, the ad counts as expired
        // once the clock reaches 1000 ms.
        return expireTime > 0 && System.currentTimeMillis() >= expireTime;
    }

    public JSONObject getJsonData() {
        return jsonData;
    }

    public void destroy() {
        adUnit = null;
    }

    public interface LoadCallback {
        void onLoadComplete(AdController controller, LoadingError error);
    }
}
