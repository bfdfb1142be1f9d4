package adsdk.internal.core;

import com.appodeal.ads.LoadingError;

/**
 * Base class for the per-format event handlers. Every load and show callback must be implemented.
 * onFinished and onClosed do nothing by default, so subclasses override them only when needed.
 */
public abstract class AdEventHandler<AdRequestType extends AdController<AdObjectType>, AdObjectType extends AdObject, ReferenceObjectType> {
    public abstract void onClicked(AdRequestType eventRequest, AdObjectType eventAd, ReferenceObjectType referenceObject);

    public abstract void onExpired(AdRequestType eventRequest, AdObjectType eventAd);

    public abstract void onLoadFailed(AdRequestType eventRequest, AdObjectType eventAd, LoadingError loadingError);

    public abstract void onLoaded(AdRequestType eventRequest, AdObjectType eventAd);

    public abstract void onShowFailed(AdRequestType eventRequest, AdObjectType eventAd, ReferenceObjectType referenceObject, LoadingError loadingError);

    public abstract void onShown(AdRequestType eventRequest, AdObjectType eventAd, ReferenceObjectType referenceObject);

    public void onFinished(AdRequestType adRequest, AdObjectType adObject, ReferenceObjectType refObject) {
    }

    public void onClosed(AdRequestType adRequest, AdObjectType adObject) {
    }
}
