// Stand-in for the AppLovin SDK's JSON helpers (renamed, not served): reads and writes that log a JSONException instead of throwing.
package adsdk.helpers.helpers.json;

import org.json.JSONException;
import org.json.JSONObject;

import adsdk.impl.sdk.ads.SdkContext;

public class JsonArrayUtils {
    public static int getInt(JSONObject json, String key, int defaultValue, SdkContext sdk) {
        return json.optInt(key, defaultValue);
    }

    public static void putInt(JSONObject json, String key, int value, SdkContext sdk) {
        put(json, key, value, sdk);
    }

    public static void putLong(JSONObject json, String key, long value, SdkContext sdk) {
        put(json, key, value, sdk);
    }

    public static void putBoolean(JSONObject json, String key, boolean value, SdkContext sdk) {
        put(json, key, value, sdk);
    }

    private static void put(JSONObject json, String key, Object value, SdkContext sdk) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            sdk.logger.logError("JsonUtils", Boolean.TRUE, "Failed to put " + key + " into JSON", e);
        }
    }
}
