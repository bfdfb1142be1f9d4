/*
 * An ad object for native requests that adds nothing to AdObject and passes its arguments straight
 * through.
 */
package adsdk.internal.core;

import com.appodeal.ads.AdNetwork;

public class NativeAdData extends AdObject {
    public NativeAdData(NativeAdRequest request, AdNetwork network, WaterfallRequest adRequest) {
        super(request, network, adRequest);
    }
}
