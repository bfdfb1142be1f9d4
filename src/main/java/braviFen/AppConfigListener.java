/*
 * Applies Remote Config values to the MainActivity once a task that yields a Boolean "limited"
 * flag completes, and then requests the app's store page. It copies flags (maintenance,
 * server-side parsing, split app), JSON settings (selectors, DMCA list) and ad network ids into
 * fields of the activity and its AdConfig, which other code reads later. The limited flag is
 * applied before the split-app keys are read, so in limited mode those keys are skipped. The store
 * request uses 3-second timeouts, and its result goes to AdConfigCallback with the same activity.
 */
package braviFen;

import com.MainActivity;

import android.util.Log;

import app.config.AdConfig;
import app.helpers.RemoteConfigHelper;
import com.appodeal.ads.Appodeal;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.shared.text.builders.StringFormatter;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppConfigListener implements OnCompleteListener {

    public final MainActivity activity;

    public AppConfigListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // The result is cast and unboxed to boolean, so a null result throws here before any field
        // is set.
        boolean limited = (Boolean) task.getResult();
        activity.ltdMode = limited;
        if (limited) {
            // Limited mode forces smEnabled on but never turns it off, so a true value set earlier
            // by the fetch listener stays.
            activity.smEnabled = true;
        }
        // Only the value 1 means on; the 0 fallback or any other number means off.
        activity.maintenanceMode = RemoteConfigHelper.getLong(activity.remoteConfig, "maintEnabled", 0L) == 1L;
        // Either key can turn maintenance on, but maintWhenLtd counts only in limited mode, and
        // neither key turns maintenance off here.
        if (limited && RemoteConfigHelper.getLong(activity.remoteConfig, "maintWhenLtd", 0L) == 1L) {
            activity.maintenanceMode = true;
        }
        // This needs messages to be non-null; optString gives an empty string when the key is
        // absent.
        activity.keywordSuffix = activity.messages.optString("keyword_suffix");
        activity.parseOnServer = RemoteConfigHelper.getLong(activity.remoteConfig, "parseOnServer", 0L) == 1L;
        try {
            activity.ytSelectors = new JSONObject(RemoteConfigHelper.getString(activity.remoteConfig, "ytSelectors", null));
        } catch (Exception e) {
            // a missing or malformed selectors config is ignored
        }
        // Unlike the selectors, a parse error here is logged; a null value skips parsing and
        // leaves dmcaList as it was.
        String dmca = RemoteConfigHelper.getString(activity.remoteConfig, "dmca", null);
        if (dmca != null) {
            try {
                activity.dmcaList = new JSONArray(dmca);
            } catch (JSONException e) {
                Log.e("DMCA_CONFIG", e.getMessage());
                e.printStackTrace();
            }
        }
        // The other networks' ids come from keys named as AdConfig's fields; a missing key keeps the field.
        AdConfig adConfig = activity.adConfig;
        adConfig.setFanIdBanner(RemoteConfigHelper.getString(activity.remoteConfig, "fanIdBanner", adConfig.getFanIdBanner()));
        adConfig.setFanIdInterstitial(RemoteConfigHelper.getString(activity.remoteConfig, "fanIdInterstitial", adConfig.getFanIdInterstitial()));
        adConfig.setStartappId(RemoteConfigHelper.getString(activity.remoteConfig, "startappId", adConfig.getStartappId()));
        adConfig.setAppodealId(RemoteConfigHelper.getString(activity.remoteConfig, "appodealId", adConfig.getAppodealId()));
        // Appodeal is started only when an id is present, whether from the config or the field's
        // earlier value.
        if (adConfig.getAppodealId() != null) {
            // Appodeal needs its start before the first show, with the types that the app shows.
            Appodeal.initialize(activity, adConfig.getAppodealId(), Appodeal.BANNER_VIEW | Appodeal.INTERSTITIAL);
        }
        // In limited mode smEnabled is already true, so these keys are never read then; the
        // fallback of 1 makes splitAppCloseOnFinish true when the key is absent.
        if (!activity.smEnabled) {
            activity.splitApp = RemoteConfigHelper.getString(activity.remoteConfig, "splitApp", null);
            activity.splitAppCloseOnFinish = RemoteConfigHelper.getLong(activity.remoteConfig, "splitAppCloseOnFinish", 1L) == 1L;
        }
        // The store's address is a setting ("store.url"), so a local replacement can stand in.
        String storeUrl = StringFormatter.newBuilder(System.getProperty("store.url", "https://play.google.com/store/apps/details?id="))
                .append(activity.getPackageName()).toString();
        // Connect, read and write each get 3 seconds, so a slow store response fails quickly
        // instead of holding up start-up.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(3L, unit);
        clientBuilder.readTimeout(3L, unit);
        clientBuilder.writeTimeout(3L, unit);
        OkHttpClient client = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(storeUrl);
        // enqueue is asynchronous, so onComplete returns before any response; AdConfigCallback
        // later gets either the response or the failure on an OkHttp worker thread.
        FirebasePerfOkHttpClient.enqueue(client.newCall(requestBuilder.build()), new AdConfigCallback(activity));
    }
}
