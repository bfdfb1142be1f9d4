/*
 * Keeps the loading state for one ad type: JSON ad lists, loaded, failed and eCPM-sorted ad
 * objects, an id map, timestamps and status flags that handlers read and update. selectBestAd
 * tracks the highest-eCPM unexpired ad in adSelector and inserts each unexpired ad into sortedAds.
 * setActive records resume and pause times, and on pause marks pending waterfall requests as
 * canceled. isLoadable depends on the resume time through a two-minute window. resetState clears
 * lists only while needsReset is true, so calling resetFlags first, which clears that flag, makes
 * resetState do nothing.
 */
package adsdk.internal.core;

import android.text.TextUtils;

import com.appodeal.ads.AdType;
import com.appodeal.ads.AdUnit;
import com.appodeal.ads.LoadingError;
import com.appodeal.ads.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import adsdk.ads.core.segments.SegmentManager;
import adsdk.core.mediation.model.AdModels;

public abstract class AdController<AdObjectType extends AdObject> {
    public JSONObject config;
    public List<JSONObject> jsonAds = new ArrayList<>(0);
    public List<JSONObject> cachedJsonAds = new ArrayList<>(0);
    public List<JSONObject> expiredJsonAds = new ArrayList<>(0);
    /**
     * Copy-on-write lists, so an iteration works on a snapshot while other code adds or removes
     * ads.
     */
    public final List<AdObjectType> loadedAds = new CopyOnWriteArrayList<>();
    public final List<AdObjectType> failedAds = new CopyOnWriteArrayList<>();
    public final List<AdObjectType> sortedAds = new CopyOnWriteArrayList<>();
    /**
     * Plain HashMap keyed by ad id, emptied by clearAdCache and pruned by removeAdsById.
     */
    public final Map<String, AdObjectType> adsById = new HashMap<>();
    public String placementId;
    public boolean disabled;
    public AdObjectType currentAd;
    /**
     * A fresh random UUID for each controller instance.
     */
    public String sessionId = UUID.randomUUID().toString();
    public boolean loading;
    public boolean hasLoaded;
    public boolean isActive;
    public boolean cancelOnPause;
    public boolean isRequesting;
    public boolean hasNetworkError;
    public boolean isFailed;
    public JSONObject lastResponse;
    public boolean needsReset;
    public boolean ignoreLimits;
    public boolean isBlocked;
    public boolean isSilent;
    public boolean autoCache;
    public double ecpmFloor;
    public boolean precacheEnabled;

    public boolean wasCleared;
    public ArrayList<WaterfallRequest> requests = new ArrayList<>();
    /**
     * Stays null until assigned; getFirstRequestTime reports that case as -1.
     */
    public Long firstRequestTime = null;
    public long lastLoadTime = 0L;
    public long lastShowTime = 0L;
    public long lastExpireTime = 0L;
    public long lastResumeTime = 0L;
    public long lastPauseTime = 0L;
    /**
     * Anonymous subclass whose adObject field holds the best ad chosen so far.
     */
    public BestAdSelector<AdObjectType> adSelector = new BestAdSelector<AdObjectType>() {};
    public String mainId;
    public String impressionId;
    public JSONObject adProperties;
    public long lastClickTime = 0L;
    public long lastFinishTime = 0L;
    public boolean isValid;
    public boolean wasShown;
    /**
     * With a null config, disabled, precacheEnabled and autoCache all stay false.
     */
    public AdController(AdTypeConfig adConfig) {
        if (adConfig != null) {
            disabled = adConfig.debug;
            precacheEnabled = adConfig.precacheEnabled;
            autoCache = adConfig.autoCache;
        }
    }

    /**
     * Falls back to currentAd when the id is null or not in the map, so the result can be null.
     */
    public AdObjectType getAdById(String adId) {
        if (adId != null && adsById.containsKey(adId)) {
            return adsById.get(adId);
        }

        return currentAd;
    }

    /**
     * Requires a non-null ad with a non-null adUnit and a non-empty id.
     */
    public final boolean isValidAd(AdObjectType ad) {
        return ad != null && ad.adUnit != null && !TextUtils.isEmpty(ad.getId());
    }

    /**
     * Also drops the best-ad choice and resets loading flags, but only when there is a current ad;
     * with none, the flags are left as they are.
     */
    public void clearCurrentAd() {
        if (currentAd != null) {
            currentAd.destroy();
            currentAd = null;
            adSelector.adObject = null;
            loading = false;
            hasLoaded = false;
        }
    }

    public boolean isLoadable() {
        // ignoreLimits overrides the loading and window checks but never disabled; for example,
        // active and resumed 30 s ago means not loadable unless ignoreLimits is set.
        return !disabled && (!loading && !isWithinLoadWindow() || ignoreLimits);
    }

    /**
     * Logs nothing for a null unit, a timed-out request, or while silent or ignoring limits.
     */
    public final void logNetworkError(AdUnit adUnit, String reason) {
        if (adUnit == null) {
            return;
        }
        if (adUnit.getRequestResult() == RequestResult.TimeOutReached) {
            return;
        }

        if (isSilent || ignoreLimits) {
            return;
        }

        Log.log(getAdType().getDisplayName(), "Network Error", String.format("%s - %s", StatusFormatter.describe(adUnit.getStatus()), reason));
    }

    public abstract AdType getAdType();

    public void setActive(AdHandler<AdObjectType, ?, ?> adHandler, boolean active, boolean forceStop) {
        // Only real transitions touch the timestamps and cancelOnPause; repeating the same state
        // just rewrites isActive.
        if (!isActive && active) {
            lastResumeTime = System.currentTimeMillis();
            cancelOnPause = false;
        } else if (isActive && !active) {
            lastPauseTime = System.currentTimeMillis();

            cancelOnPause = forceStop;

            // Requests still pending on pause are marked as canceled
            for (WaterfallRequest adRequest : requests) {
                if (adRequest.getRequestResult() == null) {
                    adRequest.setRequestResult(LoadingError.Canceled.getRequestResult());
                    adRequest.setFinishTime(System.currentTimeMillis());
                    // adHandler is dereferenced only when a request has no result yet.
                    adHandler.logEvent("Cancel", adRequest, null);
                }
            }
        }

        isActive = active;
    }

    public void onAdShown(AdModels.AdParams adParams) {

    }

    public boolean isReadyToShow() {
        // True while a load is running or after one finished, unless limits are ignored.
        return !ignoreLimits && (loading || hasLoaded);
    }

    public AdObjectType selectBestAd(AdObjectType newAd) {
        // An expired ad is neither ranked nor sorted, but is still returned when no best ad exists
        // yet.
        if (!newAd.isExpired()) {
            AdObjectType bestAd = adSelector.adObject;
            // Strict comparison keeps the earlier ad on equal eCPM, e.g. best 1.5 and new 2.0
            // switches, new 1.5 does not.
            if (bestAd == null || bestAd.getEcpm() < newAd.getEcpm()) {
                adSelector.adObject = newAd;
            }

            // sortedAds stays in ascending eCPM order: newAd goes before the first higher one.
            int index = 0;
            Iterator<AdObjectType> iterator = sortedAds.iterator();
            // Counts ads not above the new eCPM; with [1.0, 2.0, 3.0] and new 2.0 the index is 2,
            // after the equal entry.
            while (iterator.hasNext() && !(iterator.next().getEcpm() > newAd.getEcpm())) {
                index++;
            }
            sortedAds.add(index, newAd);
        }

        AdObjectType bestAd = adSelector.adObject;
        return bestAd != null ? bestAd : newAd;
    }

    public int getJsonAdCount() {
        return jsonAds.size();
    }

    public boolean isWithinLoadWindow() {
        // 120000 ms is two minutes after the last resume, and only while active.
        return isActive && (System.currentTimeMillis() - lastResumeTime) <= 120000;
    }

    public void clearLastResponse(JSONObject response) {
        lastResponse = null;
    }

    public JSONObject getJsonAd(int i) {
        // An index past the end gives null; a negative index reaches get and throws
        // IndexOutOfBoundsException.
        return i < jsonAds.size() ? jsonAds.get(i) : null;
    }

    /**
     * Destroys each ad and removes it through the iterator; an exception is logged and stops the
     * loop, leaving later entries in place.
     */
    public void clearAdCache() {
        try {
            Iterator<AdObjectType> iterator = adsById.values().iterator();
            while (iterator.hasNext()) {
                AdObject ad = iterator.next();
                if (ad != null) {
                    ad.destroy();
                }

                iterator.remove();
            }
        } catch (Exception e) {
            Log.log(e);
        }
    }

    /**
     * Touches no lists; clearing needsReset here disables the next resetState.
     */
    public void resetFlags() {
        ignoreLimits = false;
        needsReset = false;
        hasLoaded = false;
        loading = false;
        isRequesting = false;
        isFailed = false;
        isBlocked = false;
        hasNetworkError = false;
    }

    /**
     * expiredJsonAds is kept; adsById is emptied through clearAdCache after currentAd is
     * destroyed.
     */
    public void resetState() {
        if (needsReset) {
            jsonAds.clear();
            cachedJsonAds.clear();
            sortedAds.clear();
            loadedAds.clear();
            failedAds.clear();
            requests.clear();
            wasCleared = true;
            clearCurrentAd();
            clearAdCache();
        }
    }

    /**
     * Matches on each ad's own id rather than the map key; a null ad makes getId throw, which is
     * logged and ends the scan.
     */
    public void removeAdsById(String id) {
        try {
            Iterator<AdObjectType> iterator = adsById.values().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getId().equals(id)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            Log.log(e);
        }
    }

    public boolean hasAdId(String id) {
        return adsById.containsKey(id);
    }

    public boolean canRequest() {
        // True only after a finished load with no load in progress and limits respected.
        return !ignoreLimits && !loading && hasLoaded;
    }

    public void logLoadError(AdUnit adUnit, String reason, Object errorCode) {
        // Example: reason "No fill" with code 3 becomes "(3) No fill"; with no code the reason is
        // kept, and with no reason a placeholder text is used.
        if (reason == null || errorCode == null) {
            reason = reason != null ? reason : "(network not provided any appropriate text or code)";
        } else {
            reason = "("+errorCode+") "+reason;
        }

        logNetworkError(adUnit, reason);
    }

    public boolean hasJsonAds() {
        return !jsonAds.isEmpty();
    }

    public void addLoadedAd(AdObjectType ad) {
        if (ad == null) {
            return;
        }

        // contains uses equals, so an equal ad already in the list is not added twice.
        if (loadedAds.contains(ad)) {
            return;
        }

        loadedAds.add(ad);
    }

    public Long getFirstRequestTime() {
        if (firstRequestTime == null) {
            return -1L;
        }

        return firstRequestTime;
    }

    public void onAdLoaded(AdObjectType ad) {

    }

    public boolean isLoading() {
        return loading;
    }

    public long getSegmentId() {
        // Reads the id of whatever segment SegmentManager reports as current.
        return SegmentManager.getCurrentSegment().id;
    }

    /**
     * Writes this type's request settings for the ad into config; types without any keep none.
     */
    public void fillConfig(AdObject adObject) {
    }
}
