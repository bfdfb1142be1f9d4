/*
 * Receives a type's ad events. Each ad* method updates the request's state fields, may track an
 * event, forwards to target and then calls hooks that subclasses override. A successful load makes
 * the request valid and increments the handler's loadedCount, so handler must be set first
 * (AdHandler's constructor does this). A close goes through processClosed to onPrepared, and an
 * expiry goes through onExpired(request, ad) to onExpired(request).
 */
package adsdk.internal.core;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.LoadingError;
import com.appodeal.ads.utils.EventsTracker;

/**
 * Receives a type's ad events (the ad* methods, as the networks report them), keeps the request's
 * state, forwards each event to the type's event handler (target) and then runs the type's hooks.
 */
public class BaseAdListener<AdObjectType extends AdObject, AdRequestType extends AdController<AdObjectType>> {
    public final AdEventHandler<AdRequestType, AdObjectType, Object> target;
    public AdHandler<AdObjectType, AdRequestType, ?> handler;

    public BaseAdListener(AdEventHandler target) {
        this.target = target;
    }

    public void adLoaded(AdRequestType request, AdObjectType ad) {
        // currentAd becomes whatever selectBestAd returns for the new ad, which need not be the ad
        // passed in.
        request.currentAd = request.selectBestAd(ad);
        request.addLoadedAd(ad);
        // A valid, unshown request makes AdHandler.loadAd refuse new loads until this one is
        // shown.
        request.isValid = true;
        request.hasLoaded = true;
        request.loading = false;
        handler.loadedCount++;
        target.onLoaded(request, ad);
        onLoaded(request, ad);
    }

    public void adLoadFailed(AdRequestType request, AdObjectType ad, LoadingError error) {
        // isValid is left untouched, so a failure after an earlier success can leave the request
        // still valid.
        request.loading = false;
        request.isFailed = true;
        target.onLoadFailed(request, ad, error);
        onLoadFailed(request, ad, error);
        // Both overloads run, the three-argument one first.
        onLoadFailed(request);
    }

    public void adShown(AdRequestType request, AdObjectType ad) {
        request.lastShowTime = System.currentTimeMillis();
        EventsTracker.get().track(handler.adType, EventsTracker.EventType.Impression);
        // The show report is sent on every adShown call; only the notice to the app is
        // deduplicated.
        AdRequestBuilder.createShowRequest(Appodeal.appContext, request, ad).execute();
        onShowStarted(request, ad);
        onShown(request, ad, false);
    }

    public void adShowFailed(AdRequestType request, AdObjectType ad, LoadingError error) {
        // target receives null as its third argument.
        target.onShowFailed(request, ad, null, error);
    }

    public void adClicked(AdRequestType request, AdObjectType ad) {
        request.lastClickTime = System.currentTimeMillis();
        EventsTracker.get().track(handler.adType, EventsTracker.EventType.Click);
        target.onClicked(request, ad, null);
    }

    public void adFinished(AdRequestType request, AdObjectType ad) {
        request.lastFinishTime = System.currentTimeMillis();
        EventsTracker.get().track(handler.adType, EventsTracker.EventType.Finish);
        AdRequestBuilder.createFinishRequest(Appodeal.appContext, request, ad).execute();
        target.onFinished(request, ad, null);
    }

    public void adClosed(AdRequestType request, AdObjectType ad) {
        onClosed(request, ad);
    }

    public void adExpired(AdRequestType request, AdObjectType ad) {
        onExpired(request, ad);
    }

    // Hooks of the ad types.

    public void onLoaded(AdRequestType request, AdObjectType ad) {
    }

    public void onLoadFailed(AdRequestType request, AdObjectType ad, LoadingError error) {
    }

    // After a failed load.
    public void onLoadFailed(AdRequestType request) {
    }

    // Reload after a show.
    public void onPrepared(AdRequestType request) {
    }

    // Forced reload, after expiry.
    public void onExpired(AdRequestType request) {
    }

    public void onExpired(AdRequestType request, AdObjectType ad) {
        // Invalidated before the hooks run, so canShow returns false while they run.
        request.isValid = false;
        target.onExpired(request, ad);
        onExpired(request);
    }

    public boolean canLoad(AdRequestType request, AdObjectType ad, Object error) {
        return true;
    }

    public void onShowStarted(AdRequestType request, AdObjectType ad) {
    }

    public void onShown(AdRequestType request, AdObjectType ad, boolean finished) {
        // Example: on a second adShown for the same request, wasShown is already true, so
        // canNotify returns false and target.onShown is skipped, though the impression is still
        // tracked.
        if (canNotify(request, ad, finished)) {
            // Set before notifyShown, so a shown event raised during the notice does not notify
            // again.
            request.wasShown = true;
            notifyShown(request, ad);
        }
    }

    // The app hears of a request's show once.
    public boolean canNotify(AdRequestType request, AdObjectType ad, boolean finished) {
        return !request.wasShown;
    }

    public void notifyShown(AdRequestType request, AdObjectType ad) {
        target.onShown(request, ad, null);
    }

    public boolean canShow(AdRequestType request, AdObjectType ad) {
        // An expired ad gives false even when the request is still valid.
        return ad != null && request.isValid && !ad.isExpired();
    }

    public void onClosed(AdRequestType request, AdObjectType ad) {
        processClosed(request);
    }

    public void processClosed(AdRequestType request) {
        // Passes the request's currentAd, not the ad given to adClosed.
        target.onClosed(request, request.currentAd);
        onPrepared(request);
    }

    public boolean isLastResponseEmpty(AdRequestType request) {
        return true;
    }

    public boolean isCurrentAd(AdRequestType request, AdObjectType ad) {
        // An identity check, not equals.
        return request.currentAd == ad;
    }

    public boolean isRewarded() {
        return false;
    }
}
