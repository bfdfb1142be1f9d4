// Stand-in for the SDK's user segment (not served): only the members the bundled code calls.
package adsdk.ads.core.segments;

import org.json.JSONException;
import org.json.JSONObject;

public class Segment {
    public final long id;
    public final JSONObject json;
    public boolean applied;

    public Segment(long id, JSONObject json) {
        this.id = id;
        this.json = json;
    }

    public void apply() throws JSONException {
        applied = true;
    }
}
