/*
 * An AdObject bound to a SecondaryAdRequest, passing its arguments straight to AdObject.
 */
package adsdk.internal.core;

import com.appodeal.ads.AdNetwork;

public class SecondaryAdObject extends AdObject {
    public SecondaryAdObject(SecondaryAdRequest request, AdNetwork network, WaterfallRequest adRequest) {
        super(request, network, adRequest);
    }
}
