/*
 * An ad controller for SecondaryAdObject items, built from SecondaryParams and reporting
 * AdType.Video as its type.
 */
package adsdk.internal.core;

import com.appodeal.ads.AdType;

public class SecondaryAdRequest extends AdController<SecondaryAdObject> {
    public SecondaryAdRequest(SecondaryParams config) {
        super(config);
    }

    @Override
    public AdType getAdType() {
        return AdType.Video;
    }
}
