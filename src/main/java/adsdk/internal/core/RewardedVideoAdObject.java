/*
 * An AdObject tied to a rewarded video controller, passing its arguments unchanged to AdObject.
 */
package adsdk.internal.core;

import com.appodeal.ads.AdNetwork;

public class RewardedVideoAdObject extends AdObject {
    public RewardedVideoAdObject(RewardedVideoController request, AdNetwork network, WaterfallRequest adRequest) {
        super(request, network, adRequest);
    }
}
