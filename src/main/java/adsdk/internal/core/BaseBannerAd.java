package adsdk.internal.core;

public abstract class BaseBannerAd<AdObjectType extends AdObject> extends AdController<AdObjectType> {

    public BannerPosition position;

    public BaseBannerAd(AdConfig2 adConfig2) {
        super(adConfig2);
        // Every banner starts at BOTTOM until a caller assigns another position.
        this.position = BannerPosition.BOTTOM;
    }

}
