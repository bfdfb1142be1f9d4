// Stand-in for the SDK's segment choice (not served): only the members the bundled code calls.
package adsdk.ads.core.segments;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class SegmentManager {
    public static JSONArray segmentsJson;
    public static Segment currentSegment;
    private static final Segment defaultSegment = new Segment(-1, new JSONObject());

    // The stand-in takes the first segment of the reply.
    public static Segment findSegment(Context context, JSONArray segments) {
        JSONObject json = segments.optJSONObject(0);
        return json != null && json.has("id") ? new Segment(json.optLong("id"), json) : null;
    }

    public static Segment getCurrentSegment() {
        return currentSegment != null ? currentSegment : defaultSegment;
    }

    public static void setSegment(Segment segment) {
        currentSegment = segment;
    }

    public static void updateSegment(Context context) {
        Segment segment = findSegment(context, segmentsJson);
        if (segment != null) {
            currentSegment = segment;
        }
    }
}
