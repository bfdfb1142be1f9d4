package adsdk.internal.core;

import com.appodeal.ads.AdType;

import org.json.JSONObject;

public class RewardedVideoController extends AdController<RewardedVideoAdObject> {
    public RewardedVideoAdObject showingAd;

    public RewardedVideoController(RewardedVideoHelper.RewardedVideoConfig config) {
        super(config);
    }

    @Override
    public AdType getAdType() {
        return AdType.Rewarded;
    }

    // A request may be replaced once its ad was shown or its load ended without an ad.
    public boolean canReplace() {
        return wasShown || (!loading && !isValid);
    }

    public void setLastResponse(JSONObject response) {
        lastResponse = response;
    }
}
