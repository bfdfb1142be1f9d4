// Stand-in for the SDK's user_data receiver (not served): only the members the bundled code calls.
package adsdk.ads.core.segments;

import org.json.JSONObject;

public class UserDataHandler {
    private static final UserDataHandler instance = new UserDataHandler();
    public JSONObject userData;

    public static UserDataHandler getInstance() {
        return instance;
    }

    // Keeps the user data; true when there was any.
    public boolean handle(JSONObject userData) {
        this.userData = userData;
        return userData != null;
    }
}
