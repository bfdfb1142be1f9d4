// Stand-in for the AppLovin SDK's per-format ad event reporter (renamed, not served): reports are kept in a list instead of being posted.
package vendor.impl.core.sdk.tracking;

import com.applovin.mediation.MaxAdFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adsdk.impl.sdk.ads.SdkContext;
import app.core.common.api.markers.AdZone;

public class AdFormatTracker {
    public enum ErrorType {
        UNKNOWN_ZONE, NONE
    }

    /** Whether an unknown zone has been logged in this session. */
    public static boolean loggedUnknownZone;
    /** Every report sent, oldest first. */
    public static final List<JSONObject> sentReports = new ArrayList<>();

    public final MaxAdFormat format;
    public final SdkContext sdk;

    public AdFormatTracker(MaxAdFormat format, SdkContext sdk) {
        this.format = format;
        this.sdk = sdk;
    }

    /** Reports one event of the zone, with the given fields added to the zone's. */
    public void track(AdZone zone, JSONObject fields) {
        JSONObject body = createPostBody(zone, sdk);
        try {
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                body.put(key, fields.get(key));
            }
        } catch (JSONException e) {
            sdk.logger.logError("AdFormatTracker", Boolean.TRUE, "Failed to build the report", e);
        }
        sendReport(ErrorType.NONE, ErrorType.NONE, new JSONArray().put(body), format, sdk);
    }

    public static JSONObject createPostBody(AdZone zone, SdkContext sdk) {
        JSONObject body = new JSONObject();
        try {
            body.put("zone_id", zone.zoneId);
        } catch (JSONException e) {
            sdk.logger.logError("AdFormatTracker", Boolean.TRUE, "Failed to build the report", e);
        }
        return body;
    }

    public static void sendReport(ErrorType type, ErrorType subType, JSONArray events, MaxAdFormat format, SdkContext sdk) {
        JSONObject report = new JSONObject();
        try {
            report.put("type", type.name());
            report.put("format", format == null ? null : format.getLabel());
            report.put("events", events);
        } catch (JSONException e) {
            sdk.logger.logError("AdFormatTracker", Boolean.TRUE, "Failed to build the report", e);
        }
        synchronized (sentReports) {
            sentReports.add(report);
        }
    }
}
