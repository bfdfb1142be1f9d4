package adsdk.internal.core;

import com.appodeal.ads.AdNetwork;

public class RewardedVideoAd2 extends AdObject {
    public RewardedVideoAd2(RewardedVideoController request, AdNetwork network, AdRequest2 adRequest) {
        super(request, network, adRequest);
    }
}
