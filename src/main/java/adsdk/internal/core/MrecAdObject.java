/*
 * An ad object for MREC requests that adds nothing to AdObject and passes its arguments straight
 * through.
 */
package adsdk.internal.core;

import com.appodeal.ads.AdNetwork;

public class MrecAdObject extends AdObject {
    public MrecAdObject(MrecRequest request, AdNetwork network, WaterfallRequest adRequest) {
        super(request, network, adRequest);
    }
}
