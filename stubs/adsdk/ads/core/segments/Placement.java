// Stand-in for the SDK's placement of the get reply (not served): only the members the bundled code calls.
package adsdk.ads.core.segments;

import org.json.JSONObject;

public class Placement {
    public final int id;
    public final String name;
    public JSONObject json;

    public Placement(int id, String name, JSONObject json) {
        this.id = id;
        this.name = name;
        this.json = json;
    }

    public void update(JSONObject json) {
        this.json = json;
    }
}
