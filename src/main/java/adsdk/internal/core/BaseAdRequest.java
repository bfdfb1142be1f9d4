/*
 * Lets one fullscreen ad show at a time through a static slot shared by every instance; show
 * claims the slot for the handler's latest controller, and resetRequest frees it.
 */
package adsdk.internal.core;

import android.app.Activity;

/**
 * Shows a fullscreen ad type's current ad; one of them shows at a time.
 */
public class BaseAdRequest<AdRequestType extends AdController<AdObjectType>, AdObjectType extends AdObject> {
    public static BaseAdRequest showing;
    public final String name;
    public AdRequestType request;

    public BaseAdRequest(String name) {
        this.name = name;
    }

    public static void resetRequest() {
        showing = null;
    }

    public void clear() {
        request = null;
    }

    public boolean show(Activity activity, BaseRequest baseRequest, AdHandler<AdObjectType, AdRequestType, ?> manager) {
        AdRequestType current = manager.getLatestController();
        // Fails while any instance holds the slot, when there is no controller, or when the loader
        // rejects the current ad.
        if (showing != null || current == null || !manager.loader.canShow(current, current.currentAd)) {
            return false;
        }
        request = current;
        showing = this;
        // The slot stays claimed and true is returned even when there is no unit to show.
        if (current.currentAd.adUnit != null) {
            current.currentAd.adUnit.show(activity, baseRequest.placement);
        }
        return true;
    }
}
