/*
 * Adds a banner position to the ad controller, defaulting each new instance to BOTTOM.
 */
package adsdk.internal.core;

public abstract class BaseBannerAd<AdObjectType extends AdObject> extends AdController<AdObjectType> {

    public BannerPosition position;

    public BaseBannerAd(AdTypeConfig adTypeConfig) {
        super(adTypeConfig);
        this.position = BannerPosition.BOTTOM;
    }

}
