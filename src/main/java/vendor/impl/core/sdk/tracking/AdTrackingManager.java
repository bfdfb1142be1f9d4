/*
 * Records ad-load and ad-error events for analytics and routes each one by the ad zone's format.
 * The constructor builds a map from each of six formats to its own AdFormatTracker. Each public
 * tracking method first calls isTrackingEnabled, and does nothing unless both the SDK setting and
 * the local flag are on. For a known format, the method builds a small JSON body and passes it,
 * with the zone, to that format's tracker. An error whose zone has no format bypasses the trackers
 * and is sent as an unknown-zone report.
 */
package vendor.impl.core.sdk.tracking;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.mediation.MaxAdFormat;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import adsdk.helpers.helpers.json.JsonArrayUtils;
import adsdk.impl.sdk.ads.ConsentStrings;
import adsdk.impl.sdk.ads.Logger;
import adsdk.impl.sdk.ads.SdkContext;
import app.core.common.api.markers.AdZone;

public class AdTrackingManager
{
    public final SdkContext                                      sdk;
    public final Logger                                          logger;
    /**
     * Starts false, so isTrackingEnabled returns false until this flag is set to true.
     */
    public final AtomicBoolean                                   enabled = new AtomicBoolean();
    /**
     * Filled only in the constructor, so any format outside those six looks up null and its events
     * are dropped.
     */
    public final Map<MaxAdFormat, AdFormatTracker>               formatTrackers;
    public       LinkedHashSet<AdZone>                pendingAds = new LinkedHashSet<>();
    public final Object                                          lock = new Object();
    public volatile boolean                                      flagged;

    public AdTrackingManager(final SdkContext sdk)
    {
        this.sdk = sdk;
        logger = sdk.logger;

        // Init AdFormatTracker for the various ad formats
        formatTrackers = new HashMap<>( 5 );
        formatTrackers.put( MaxAdFormat.BANNER, new AdFormatTracker( MaxAdFormat.BANNER, sdk ) );
        formatTrackers.put( MaxAdFormat.LEADER, new AdFormatTracker( MaxAdFormat.LEADER, sdk ) );
        formatTrackers.put( MaxAdFormat.MREC, new AdFormatTracker( MaxAdFormat.MREC, sdk ) );

        formatTrackers.put( MaxAdFormat.INTERSTITIAL, new AdFormatTracker( MaxAdFormat.INTERSTITIAL, sdk ) );
        formatTrackers.put( MaxAdFormat.REWARDED, new AdFormatTracker( MaxAdFormat.REWARDED, sdk ) );
        formatTrackers.put( MaxAdFormat.REWARDED_INTERSTITIAL, new AdFormatTracker( MaxAdFormat.REWARDED_INTERSTITIAL, sdk ) );
    }

    public void trackError(final AdZone adZone, final boolean isBiddingToken, final int errorCode)
    {
        if ( !isTrackingEnabled() ) return;

        final MaxAdFormat adFormat = adZone.getFormat();
        // A null format means the zone has no MAX format, so there is no tracker to route the
        // event to.
        if ( adFormat != null )
        {
            // Track a MAX SDK error
            final AdFormatTracker adFormatTracker = formatTrackers.get( adFormat );
            if ( adFormatTracker == null ) return;
            final JSONObject postBody = new JSONObject();
            JsonArrayUtils.putInt( postBody, "error_code", errorCode, adFormatTracker.sdk );
            JsonArrayUtils.putBoolean( postBody, "for_bidding", isBiddingToken, adFormatTracker.sdk );
            adFormatTracker.track( adZone, postBody );
        }
        else
        {
            // Unknown ad format
            if ( !sdk.getSetting( ConsentStrings.ALWAYS_REPORT_UNKNOWN_ZONE ) )
            {
                // Log the error and report it only once per session
                if ( AdFormatTracker.loggedUnknownZone ) return;

                Logger.e( "AppLovinSdk", "Unknown zone in waterfall: " + adZone.zoneId, null );
                // The flag is static on AdFormatTracker, so it is shared by every manager instance
                // for the life of the process.
                AdFormatTracker.loggedUnknownZone = true;
            }

            // The body starts from the zone's own fields and gains only the error code. It is sent
            // as a one-element array, with NONE as the secondary error type.
            final JSONObject postBody = AdFormatTracker.createPostBody( adZone, sdk );
            JsonArrayUtils.putInt( postBody, "error_code", errorCode, sdk );
            AdFormatTracker.sendReport( AdFormatTracker.ErrorType.UNKNOWN_ZONE, AdFormatTracker.ErrorType.NONE, new JSONArray().put( postBody ), null, sdk );
        }
    }

    public void trackAdLoaded(final AppLovinAdBase ad, final boolean isPreload, final boolean isBiddingToken)
    {
        if ( !isTrackingEnabled() ) return;

        // Only the six formats registered in the constructor have a tracker in this map; others
        // are not tracked.
        final AdFormatTracker adFormatTracker = formatTrackers.get( ad.getAdZone().getFormat() );
        if ( adFormatTracker == null ) return;
        final JSONObject postBody = new JSONObject();
        JsonArrayUtils.putLong( postBody, "ad_id", ad.getAdIdNumber(), adFormatTracker.sdk );
        // The creation time is cut down to whole seconds, so 1500 ms becomes 1.
        JsonArrayUtils.putLong( postBody, "ad_created_ts_s", TimeUnit.MILLISECONDS.toSeconds( ad.getCreatedAtMillis() ), adFormatTracker.sdk );
        JsonArrayUtils.putBoolean( postBody, "is_preloaded", isPreload, adFormatTracker.sdk );
        JsonArrayUtils.putBoolean( postBody, "for_bidding", isBiddingToken, adFormatTracker.sdk );

        adFormatTracker.track( ad.getAdZone(), postBody );
    }

    public final boolean isTrackingEnabled()
    {
        // Both conditions must hold, and the flag is read only when the setting is true.
        return sdk.getSetting( ConsentStrings.TRACKING_ENABLED ) && enabled.get();
    }
}
