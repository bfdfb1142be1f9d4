package adsdk.internal.core;

import com.appodeal.ads.LoadingError;

/**
 * Base class for the per-format event handlers. Every load and show callback must be implemented.
 * onFinished and onClosed do nothing by default, so subclasses override them only when needed.
 */
public abstract class AdEventHandler<AdRequestType extends AdController<AdObjectType>, AdObjectType extends AdObject, ReferenceObjectType> {
    public abstract void onClicked(AdRequestType adrequesttype, AdObjectType adobjecttype, ReferenceObjectType referenceobjecttype);

    public abstract void onExpired(AdRequestType adrequesttype, AdObjectType adobjecttype);

    public abstract void onLoadFailed(AdRequestType adrequesttype, AdObjectType adobjecttype, LoadingError loadingError);

    public abstract void onLoaded(AdRequestType adrequesttype, AdObjectType adobjecttype);

    public abstract void onShowFailed(AdRequestType adrequesttype, AdObjectType adobjecttype, ReferenceObjectType referenceobjecttype, LoadingError loadingError);

    public abstract void onShown(AdRequestType adrequesttype, AdObjectType adobjecttype, ReferenceObjectType referenceobjecttype);

    public void onFinished(AdRequestType adRequest, AdObjectType adObject, ReferenceObjectType refObject) {
    }

    public void onClosed(AdRequestType adRequest, AdObjectType adObject) {
    }
}
