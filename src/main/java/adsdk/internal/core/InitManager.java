/*
 * Handles the reply to an init request. A fresh JSON reply is saved with its time in
 * SessionStorage, while a failed or null reply falls back to the saved one if it is under a day
 * old. Both paths end in processInit. processInit marks the SDK initialized and applies consent,
 * log level, settings, url list and session timeout from the JSON. It then passes the "init" array
 * to the ad initializer and service registry and reports the state change.
 */
package adsdk.internal.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.appodeal.ads.ApdServiceRegistry;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.LoadingError;
import com.appodeal.ads.utils.Log;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class InitManager implements ReplyCallback {
    @Override
    public void onReplyFailed(LoadingError reason) {
        JSONObject initResponse = null;
        try {
            // loadSavedResponse returns null when nothing recent is saved; processInit still runs,
            // so the SDK is marked initialized either way.
            initResponse = loadSavedResponse();
        } catch (Exception ex) {
            Log.log(ex);
        }
        processInit(initResponse);
    }

    @Override
    public void onReply(JSONObject initResponse) {
        try {
            if (initResponse == null) {
                initResponse = loadSavedResponse();
            } else {
                // Only a fresh reply is stored, with its save time, which loadSavedResponse later
                // checks against the one-day limit.
                SessionStorage.getInstance(Appodeal.appContext).edit()
                        .putLong("init_saved_time", System.currentTimeMillis())
                        .putString("init_response", initResponse.toString()).apply();
            }
        } catch (Exception ex) {
            Log.log(ex);
        }
        processInit(initResponse);
    }

    public static JSONObject loadSavedResponse() {
        JSONObject json = null;
        SharedPreferences preferences = SessionStorage.getInstance(Appodeal.appContext).preferences;
        // The -1 default means no saved time and fails the lastSaveTime > 0 test. Example: a save
        // 23 hours ago gives 82,800,000 ms, under 86,400,000, so it is reused; one 25 hours ago
        // returns null.
        long lastSaveTime = preferences.getLong("init_saved_time", -1L);
        // A saved response is only reused for one day
        if (lastSaveTime > 0 && System.currentTimeMillis() - lastSaveTime < 24 * 60 * 60 * 1000) {
            try {
                // A missing or malformed saved string throws here; it is logged and null is
                // returned.
                json = new JSONObject(preferences.getString("init_response", null));
            } catch (Exception ex) {
                Log.log(ex);
            }
        }
        return json;
    }

    public void processInit(JSONObject initResponse) {
        // Set before the null check, so a call without data still ends initialization.
        Appodeal.initPending = false;
        Appodeal.sdkInitialized = true;
        if (initResponse != null) {
            JSONObject fingerprintJson = initResponse.optJSONObject("token");
            // "token" wins over "fingerprint"; consentJson keeps its old value when neither is an
            // object.
            if (fingerprintJson == null) {
                fingerprintJson = initResponse.optJSONObject("fingerprint");
            }
            if (fingerprintJson != null) {
                ConsentManager.consentJson = fingerprintJson;
            }
            if (initResponse.optBoolean("log")) {
                Appodeal.setLogLevel(Log.LogLevel.verbose);
            }
            ConsentUpdater.update(initResponse);

            try {
                // The set drops empty and duplicate URLs. It is saved even when url_list is
                // absent, replacing any earlier list with an empty one; an exception skips the
                // save.
                HashSet<String> urlList = new HashSet<>();
                if (initResponse.has("url_list")) {
                    JSONArray jsonArray = initResponse.optJSONArray("url_list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            String url = jsonArray.getString(j);
                            if (!TextUtils.isEmpty(url)) {
                                urlList.add(url);
                            }
                        }
                    }
                }
                SessionStorage.getInstance(Appodeal.appContext).edit().putStringSet("init_url_list", urlList).apply();
            } catch (Exception ex) {
                Log.log(ex);
            }

            InitSettings.parse(initResponse);
            ConsentManager.parseConsentJson(initResponse);

            // Keys absent from the reply leave the earlier values in place.
            if (initResponse.has("initialize_with_queue")) {
                ConsentUpdater.initializeWithQueue = initResponse.optBoolean("initialize_with_queue");
            }
            if (initResponse.has("session_timeout_duration")) {
                Appodeal.getSession().sessionTimeout = initResponse.optLong("session_timeout_duration");
            }

            JSONArray initObjects = initResponse.optJSONArray("init");
            AdInitializer initializer = Appodeal.adInitializer;
            Activity activity = Appodeal.topActivity;
            // The initializer runs only with an activity and a non-empty array; its exceptions are
            // logged so the registry and state update below still run.
            if (activity != null && initObjects != null) {
                try {
                    if (initObjects.length() != 0) {
                        initializer.initialize(activity, initObjects, initializer.getConfig());
                    }
                } catch (Exception ex) {
                    Log.log(ex);
                }
            }
            // The registry is called even when the activity or the array is null.
            ApdServiceRegistry.getInstance().initialize(Appodeal.topActivity, initObjects);
        }
        Appodeal.onAdStateChanged();
    }
}
