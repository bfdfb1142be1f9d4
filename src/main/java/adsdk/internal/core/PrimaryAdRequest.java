/*
 * A request built from PrimaryParams whose ad type is reported as Interstitial.
 */
package adsdk.internal.core;

import com.appodeal.ads.AdType;

public class PrimaryAdRequest extends AdController<PrimaryAdObject> {
    public PrimaryAdRequest(PrimaryParams config) {
        super(config);
    }

    @Override
    public AdType getAdType() {
        return AdType.Interstitial;
    }
}
