/*
 * An ad object for primary requests that adds nothing to AdObject and passes its arguments
 * straight through.
 */
package adsdk.internal.core;

import com.appodeal.ads.AdNetwork;

public class PrimaryAdObject extends AdObject {
    public PrimaryAdObject(PrimaryAdRequest request, AdNetwork network, WaterfallRequest adRequest) {
        super(request, network, adRequest);
    }
}
