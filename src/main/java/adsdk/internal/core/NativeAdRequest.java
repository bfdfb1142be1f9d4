/*
 * Native ad request controller: it reports the Native ad type, builds a JSON config naming the
 * requested native format from a global setting, and copies its limit into ad params when an ad is
 * shown.
 */
package adsdk.internal.core;

import adsdk.core.mediation.model.AdModels;

import com.appodeal.ads.AdType;
import com.appodeal.ads.Native;
import com.appodeal.ads.utils.Log;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdRequest extends AdController {
    /**
     * None of these sets is read or written in this class.
     */
    public Set<Integer> requestedIds = new HashSet<>(), loadedIds = new HashSet<>(), shownIds = new HashSet<>();
    /**
     * Copied into each shown ad's params.
     */
    public int limit;

    public NativeAdRequest(Native.NativeConfig callbacks) {
        super(callbacks);
    }

    @Override
    public AdType getAdType() {
        return AdType.Native;
    }

    @Override
    public void fillConfig(AdObject adData) {
        JSONObject jsonObject;
        NativeAdData nativeAdData = (NativeAdData) adData;
        try {
            jsonObject = new JSONObject();
            // Maps the global Native.nativeAdType: Auto to "auto", Video to "video", NoVideo to
            // "static"; any other value still stores an empty object.
            if (Native.nativeAdType == Native.NativeAdType.Auto) {
                jsonObject.put("type", "auto");
            } else if (Native.nativeAdType == Native.NativeAdType.Video) {
                jsonObject.put("type", "video");
            } else if (Native.nativeAdType == Native.NativeAdType.NoVideo) {
                jsonObject.put("type", "static");
            }
            // On JSONException this assignment is skipped, so config keeps its previous value.
            this.config = jsonObject;
        } catch (JSONException e) {
            Log.log(e);
        }
    }

    @Override
    public void onAdShown(AdModels.AdParams adParams) {
        // Set before markShown so that call sees this request's limit.
        adParams.limit = this.limit;
        adParams.markShown();
    }
}
