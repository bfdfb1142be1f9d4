package adsdk.internal.core;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the networks' init objects of the init reply; the networks' SDKs are not bundled.
 */
public class AdInitializer {
    public JSONObject config = new JSONObject();
    public JSONArray initObjects;

    public JSONObject getConfig() {
        return config;
    }

    public void initialize(Activity activity, JSONArray initObjects, JSONObject config) {
        this.initObjects = initObjects;
    }
}
