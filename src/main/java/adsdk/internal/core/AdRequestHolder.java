/*
 * Bundles one waterfall item's load. The ad unit is copied from the ad object at construction, so
 * later changes to adObject.adUnit (such as destroy) do not reach it. onError reports the failure
 * through the handler's loader as a failed load of this request and ad.
 */
package adsdk.internal.core;

import com.appodeal.ads.AdUnit;
import com.appodeal.ads.LoadingError;

/**
 * One waterfall item's load: the unit, what it loads with, and where the result goes.
 */
public class AdRequestHolder {
    public final AdHandler handler;
    public final AdController adRequest;
    public final AdObject adObject;
    public final AdUnit adUnit;
    public final Object placement;
    public final Object params;

    public AdRequestHolder(AdHandler handler, AdController adRequest, AdObject adObject, Object placement, Object params) {
        this.handler = handler;
        this.adRequest = adRequest;
        this.adObject = adObject;
        this.adUnit = adObject.adUnit;
        this.placement = placement;
        this.params = params;
    }

    public void onError(LoadingError error) {
        handler.loader.adLoadFailed(adRequest, adObject, error);
    }
}
