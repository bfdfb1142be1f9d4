package adsdk.internal.core;

import com.appodeal.ads.Appodeal;

import org.json.JSONObject;

/**
 * SDK globals set by the init reply, and the re-init after a consent change.
 */
public class ConsentUpdater {
    public static boolean enabled;
    public static boolean testMode;
    public static Boolean httpAllowed;
    public static String latestSdkVersion;
    public static boolean initializeWithQueue;
    public static JSONObject initResponse;
    public static int refreshCount;

    public static void update(JSONObject response) {
        initResponse = response;
    }

    // Sends the init request again, so the server sees the new consent.
    public static void update() {
        AdRequestBuilder builder = new AdRequestBuilder(Appodeal.appContext, "init");
        builder.listener = new InitManager();
        builder.execute();
    }

    public static void onRefreshPeriod() {
        refreshCount++;
    }
}
