/*
 * Manages one ad type's load requests. loadAd builds a controller from a config, appends it to
 * controllers and sends a get request; the reply fills the controller's waterfall (jsonAds), and
 * requestAd then walks that waterfall. Each result goes to the loader, which the constructor links
 * back to this handler. The last element of controllers is the current request and the one before
 * it is the showing one, and lastConfig is kept so that startCaching can load again. Subclasses
 * create the controllers and ad objects, and the other hooks here default to doing nothing or
 * returning false, null or 0.
 */
package adsdk.internal.core;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.AdNetwork;
import com.appodeal.ads.AdType;
import com.appodeal.ads.AdUnit;
import com.appodeal.ads.LoadingError;
import com.appodeal.ads.utils.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import adsdk.internal.core.network.AdService;
import adsdk.mediation.core.settings.TypeSettings;

/**
 * The manager of one ad type: it asks the ad server for a waterfall and keeps the type's requests.
 */
public abstract class AdHandler<AdObjectType extends AdObject, AdRequestType extends AdController<AdObjectType>, AdConfigType extends AdTypeConfig> {
    /**
     * Receives every load result of this type; the constructor points its handler field back here.
     */
    public final BaseAdListener<AdObjectType, AdRequestType> loader;
    public final AdType adType;
    public final TypeSettings settings;
    /**
     * Name-to-network map that requestAd consults with each waterfall item's "status" value.
     */
    public final NetworkRegistry networkRegistry = new NetworkRegistry();
    /**
     * Requests in creation order; the getters below read positions counted from the end.
     */
    public final List<AdRequestType> controllers = new ArrayList<>();
    /**
     * Set to the newest controller by each loadAd call that passes the guard.
     */
    public AdRequestType pendingController;
    /**
     * Config of the last load that actually started, reused by startCaching.
     */
    public AdConfigType lastConfig;
    /**
     * Passed to every AdRequestHolder that requestAd builds.
     */
    public AdService placement = new AdService("default");
    /**
     * initialized turns true once any load has started.
     */
    public boolean preloadEnabled = true, autoCache = true, initialized, bypassCache, forceReload;
    /**
     * Incremented by the loader's adLoaded on each successful load.
     */
    public int loadedCount;
    public Boolean isActive;

    public AdHandler(BaseAdListener<AdObjectType, AdRequestType> loader, AdType adType, TypeSettings settings) {
        this.loader = loader;
        this.adType = adType;
        this.settings = settings;
        // This back-link must exist before any event arrives, because the loader's adLoaded
        // increments handler.loadedCount and would throw without it.
        loader.handler = this;
    }

    public abstract AdRequestType createController(AdConfigType config);

    public abstract AdObjectType createAdObject(AdRequestType controller, AdNetwork network, WaterfallRequest request);

    public void initialize(Context context) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public boolean needsPreload() {
        return false;
    }

    public String getDisabledKey() {
        return null;
    }

    public void parseConfig(JSONObject config) {
    }

    public String getCustomId() {
        return null;
    }

    public boolean isShowing(AdRequestType controller, int index) {
        return false;
    }

    public boolean checkNetworkChange(AdNetwork adNetwork, JSONObject response, String adId, boolean isActivityDestroyed) {
        return false;
    }

    public AdRequestType getLatestController() {
        // Returns null when no load has started yet.
        return controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
    }

    // The request before the current one, whose ad may still be on screen.
    public AdRequestType getShowingController() {
        // With three controllers this returns index 1; with zero or one it returns null.
        return controllers.size() > 1 ? controllers.get(controllers.size() - 2) : null;
    }

    public boolean isPrecacheEnabled() {
        return autoCache;
    }

    public AdService getSettings() {
        return placement;
    }

    public AdNetwork getNetworkByName(String name) {
        return networkRegistry.networks.get(name);
    }

    public boolean isReadyToShow(AdRequestType controller, AdObjectType ad) {
        // Compares by identity, so the ad must be the controller's current ad and not merely an
        // equal one.
        return ad != null && controller.isValid && controller.currentAd == ad;
    }

    public double getPriceFloor() {
        return 0;
    }

    public void logEvent(String event, WaterfallRequest request, LoadingError error) {
        // A null error logs null as the third argument.
        Log.log(adType.getDisplayName(), event, error != null ? error.name() : null);
    }

    // Loads the next ad with the last config.
    public void startCaching(Context context) {
        // Does nothing until a first loadAd has set lastConfig.
        if (lastConfig != null) {
            loadAd(context, lastConfig);
        }
    }

    /**
     * Sends a get request for the config; the reply's "ads" become the new request's waterfall.
     * While the current request loads, or holds a loaded ad not yet shown, no other starts.
     */
    public void loadAd(Context context, AdConfigType config) {
        AdRequestType current = getLatestController();
        // && binds tighter than ||. A loading request blocks, and so does a valid request that has
        // not been shown. A failed request (not loading, not valid) lets a new load start.
        if (current != null && (current.loading || current.isValid && !current.wasShown)) {
            return;
        }
        // Set only after the guard, so a rejected call leaves the previous config in place.
        lastConfig = config;
        initialized = true;
        final AdRequestType controller = createController(config);
        // Marked loading before it joins the list, so a second call made before the reply is
        // rejected by the guard.
        controller.loading = true;
        controllers.add(controller);
        pendingController = controller;
        AdRequestBuilder builder = AdRequestBuilder.createGetRequest(context, this, controller, config);
        builder.listener = new ReplyCallback() {
            @Override
            public void onReply(JSONObject response) {
                // A missing or non-array "ads" yields null; the loop is then skipped and requestAd
                // ends with NoFill.
                JSONArray ads = response.optJSONArray("ads");
                for (int i = 0; ads != null && i < ads.length(); i++) {
                    JSONObject ad = ads.optJSONObject(i);
                    // Entries that are not JSON objects are skipped.
                    if (ad != null) {
                        controller.jsonAds.add(ad);
                    }
                }
                // Without "main_id" the fallback makes this null.
                controller.mainId = response.optString("main_id", null);
                parseConfig(response);
                // The waterfall is walked from its first item.
                requestAd(controller, 0, false, false);
            }

            @Override
            public void onReplyFailed(LoadingError reason) {
                // A failed get request ends the request through the loader with no ad object.
                loader.adLoadFailed(controller, null, reason);
            }
        };
        // Only sends the request; onReply or onReplyFailed runs later.
        builder.execute();
    }

    /**
     * Walks the waterfall from index: the first item whose network (its "status") has an ad unit
     * loads its ad, and the unit's answer reaches the loader. With none, the request ends with NoFill.
     */
    public void requestAd(AdRequestType controller, int index, boolean async, boolean force) {
        // If index is at or beyond the waterfall size, the loop is skipped and the request goes
        // straight to NoFill.
        for (int i = index; i < controller.jsonAds.size(); i++) {
            JSONObject item = controller.jsonAds.get(i);
            // An item whose "status" names no registered network gives null, and that item is
            // skipped.
            AdNetwork network = getNetworkByName(item.optString("status"));
            AdUnit unit = network != null ? network.createAdUnit() : null;
            if (unit != null) {
                AdObjectType ad = createAdObject(controller, network, null);
                ad.jsonData = item;
                ad.adUnit = unit;
                // The task runs directly on the calling thread through run().
                new AdRequestTask(new AdRequestHolder(this, controller, ad, placement, item)).run();
                // Only the first usable item is loaded per call.
                return;
            }
        }
        // Example: a waterfall of two items whose networks are both unregistered reaches this
        // point and fails with NoFill.
        logEvent("Request", null, LoadingError.NoFill);
        loader.adLoadFailed(controller, null, LoadingError.NoFill);
    }
}
