/*
 * Turns the banner view provider's settings and the global smart-banner flag into the JSON config
 * a banner load uses, storing it in the inherited config field, and tags the request as
 * AdType.Banner.
 */
package adsdk.internal.core;

import com.appodeal.ads.AdType;
import com.appodeal.ads.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerRequest extends BaseBannerAd<BannerAdObject> {
    @Override
    public void fillConfig(AdObject adObject) {
        JSONObject result;
        // Callers must pass a BannerAdObject. Any other AdObject fails this cast with a
        // ClassCastException, which the catch below does not handle.
        BannerAdObject bannerAd = (BannerAdObject) adObject;
        try {
            BannerViewProvider adViewProvider = BannerAds.getDebugProvider();
            BannerPosition position = adViewProvider.bannerPosition;
            result = new JSONObject();
            result.put("animation", adViewProvider.animation);
            result.put("smart", BannerAds.smartBanners);
            // A position other than TOP, BOTTOM or VIEW, including null, leaves the "type" key out
            // of the config.
            if (position == BannerPosition.TOP) {
                result.put("type", "top");
            } else if (position == BannerPosition.BOTTOM) {
                result.put("type", "bottom");
            } else if (position == BannerPosition.VIEW) {
                result.put("type", "bannerview");
            }
            // Width follows the banner height: 320 for 50, otherwise 728
            if (bannerAd.height == 50) {
                result.put("size", 320);
            } else {
                result.put("size", 728);
            }
            // Assigned only after every put succeeds; on JSONException the earlier config is kept
            // and the exception is only logged.
            this.config = result;
        } catch (JSONException e) {
            Log.log(e);
        }
    }

    public BannerRequest(BannerAds.BannerAdConfig request) {
        super(request);
        // With a null config the position field keeps whatever value the base class gave it.
        if (request != null) {
            this.position = request.position;
        }
    }

    @Override
    public AdType getAdType() {
        return AdType.Banner;
    }
}
