// Stand-in for the Appodeal SDK's app-set extra data (not served): only the members the bundled code calls.
package com.appodeal.ads;

import org.json.JSONObject;

public class ExtraData {
    // The extra values the app set, sent as "ext".
    public static final JSONObject extraValues = new JSONObject();
}
