/*
 * Checks which reports AdTrackingManager sends through AdFormatTracker and what their events hold.
 * setUp resets AdFormatTracker's static state and turns tracking on, both in the SDK settings and
 * in the manager's enabled flag. The tests cover a loaded banner and an error, a zone with no
 * format that is reported once unless the settings ask for every time, and a native format or a
 * disabled manager, which send nothing.
 */
package vendor.impl.core.sdk.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.mediation.MaxAdFormat;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsdk.impl.sdk.ads.ConsentStrings;
import adsdk.impl.sdk.ads.SdkContext;
import app.core.common.api.markers.AdZone;

@RunWith(RobolectricTestRunner.class)
public class AdTrackingManagerTest {
    private SdkContext sdk;
    private AdTrackingManager manager;

    @Before
    public void setUp() {
        // Both are static and outlive a test, so they are reset before each one.
        AdFormatTracker.sentReports.clear();
        AdFormatTracker.loggedUnknownZone = false;
        sdk = new SdkContext(RuntimeEnvironment.getApplication());
        sdk.settings.values.put(ConsentStrings.TRACKING_ENABLED, true);
        manager = new AdTrackingManager(sdk);
        manager.enabled.set(true);
    }

    /**
     * Each report carries an events array; the tests read its first event.
     */
    private static JSONObject event(int report) throws Exception {
        return AdFormatTracker.sentReports.get(report).getJSONArray("events").getJSONObject(0);
    }

    @Test
    public void tracksALoadedAdAndAnError() throws Exception {
        AdZone zone = new AdZone("zone-1", MaxAdFormat.BANNER);
        // 42 becomes ad_id and 1_699_999 becomes ad_created_ts_s 1699, so the value is taken as
        // milliseconds and cut to whole seconds; the two flags become is_preloaded true and
        // for_bidding false.
        manager.trackAdLoaded(new AppLovinAdBase(zone, 42L, 1_699_999L), true, false);
        manager.trackError(zone, true, -5);

        assertEquals(2, AdFormatTracker.sentReports.size());
        assertEquals("BANNER", AdFormatTracker.sentReports.get(0).getString("format"));
        JSONObject loaded = event(0);
        assertEquals("zone-1", loaded.getString("zone_id"));
        assertEquals(42L, loaded.getLong("ad_id"));
        assertEquals(1699L, loaded.getLong("ad_created_ts_s"));
        assertTrue(loaded.getBoolean("is_preloaded"));
        assertFalse(loaded.getBoolean("for_bidding"));
        JSONObject error = event(1);
        assertEquals(-5, error.getInt("error_code"));
        assertTrue(error.getBoolean("for_bidding"));
    }

    @Test
    public void unknownZoneIsReportedOncePerSessionUnlessAlwaysReported() throws Exception {
        AdZone unknown = new AdZone("zone-x", null);
        manager.trackError(unknown, false, 3);
        // The second unknown-zone report of the session is dropped, so only error code 3 is sent.
        manager.trackError(unknown, false, 4);
        assertEquals(1, AdFormatTracker.sentReports.size());
        assertEquals("UNKNOWN_ZONE", AdFormatTracker.sentReports.get(0).getString("type"));
        assertEquals(3, event(0).getInt("error_code"));
        // An unknown-zone event carries no for_bidding key.
        assertFalse(event(0).has("for_bidding"));

        sdk.settings.values.put(ConsentStrings.ALWAYS_REPORT_UNKNOWN_ZONE, true);
        manager.trackError(unknown, false, 5);
        assertEquals(2, AdFormatTracker.sentReports.size());
    }

    @Test
    public void untrackedFormatsAndDisabledTrackingSendNothing() {
        AdZone nativeZone = new AdZone("zone-n", MaxAdFormat.NATIVE);
        manager.trackError(nativeZone, false, 1);
        manager.trackAdLoaded(new AppLovinAdBase(nativeZone, 1L, 0L), false, false);

        // Only the manager flag is turned off here; the setting stays on, yet nothing is sent.
        manager.enabled.set(false);
        manager.trackError(new AdZone("zone-1", MaxAdFormat.BANNER), false, 1);
        assertTrue(AdFormatTracker.sentReports.isEmpty());
    }
}
