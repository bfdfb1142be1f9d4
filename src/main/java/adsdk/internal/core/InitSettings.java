package adsdk.internal.core;

import org.json.JSONObject;

/**
 * The last init reply applied.
 */
public class InitSettings {
    public static JSONObject settings;

    public static void parse(JSONObject initResponse) {
        settings = initResponse;
    }
}
