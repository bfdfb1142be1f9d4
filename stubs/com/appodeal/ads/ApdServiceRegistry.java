// Stand-in for the Appodeal SDK's service registry (not served): only the members the bundled code calls.
package com.appodeal.ads;

import android.app.Activity;

import org.json.JSONArray;

public class ApdServiceRegistry {
    private static final ApdServiceRegistry instance = new ApdServiceRegistry();
    public JSONArray initObjects;

    public static ApdServiceRegistry getInstance() {
        return instance;
    }

    // Keeps the init objects of the services.
    public void initialize(Activity activity, JSONArray initObjects) {
        this.initObjects = initObjects;
    }
}
