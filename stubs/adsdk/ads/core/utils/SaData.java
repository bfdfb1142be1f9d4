// Stand-in for the SDK's "sa" request value (not served): only the members the bundled code calls.
package adsdk.ads.core.utils;

import android.content.Context;

import org.json.JSONObject;

public class SaData {
    public static JSONObject get(Context context) {
        return new JSONObject();
    }
}
