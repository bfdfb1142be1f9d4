/*
 * Static holder for app data. load stores only the whole reply in response; the other fields keep
 * their defaults (hr true, the rest false, 0 or null) until assigned directly.
 */
package adsdk.internal.core;

import org.json.JSONObject;

/**
 * App data from the get reply.
 */
public class AppConfig {
    public static String storeUrl;
    public static String name;
    public static JSONObject ext;
    public static int adBoxSize;
    public static boolean hr = true;
    public static boolean corona;
    public static boolean coppa;
    public static JSONObject response;

    public static boolean isCoppa() {
        return coppa;
    }

    public static void load(JSONObject reply) {
        response = reply;
    }
}
