/*
 * Handles the Remote Config fetch result by reading the sm flag and the localized messages, then
 * choosing the first step. If the privacy gate is on and the user has not accepted it, the privacy
 * fragment is shown; otherwise start-up continues through sendLtdInfo.
 */
package braviFen;

import com.MainActivity;

import android.content.Context;
import android.util.Log;

import app.common.util.AppUtils;
import app.helpers.RemoteConfigHelper;
import app.ui.PrivacyFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import free.videotube.playtube.videoder.video.downloader.v2.R;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Handles the Remote Config fetch result. On failure it only logs, so no screen is set up and
 * sendLtdInfo is not called.
 */
public final class ConfigFetchListener implements OnCompleteListener {

    public final MainActivity activity;

    public ConfigFetchListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.d("firebase", "Firebase Remote Config fetch succeeded");
            // The fallback of 1 leaves sm mode on unless the config sets another value.
            long smEnabled = RemoteConfigHelper.getLong(activity.remoteConfig, "smEnabled", 1L);
            activity.smEnabled = smEnabled == 1L;
            try {
                activity.messages = new JSONObject(RemoteConfigHelper.getString(activity.remoteConfig, "messages", null));
                // The bare language code is used, for example "de": if messages has a "de" object
                // it is combined with "en", otherwise only "en" is used. If "en" is missing, the
                // exception is swallowed and messages keeps the whole parsed object.
                String language = Locale.getDefault().getLanguage();
                if (activity.messages.has(language)) {
                    // localized messages are merged over the English ones
                    activity.messages = AppUtils.mergeJson(activity.messages.getJSONObject("en"),
                            activity.messages.getJSONObject(language));
                } else {
                    activity.messages = activity.messages.getJSONObject("en");
                }
            } catch (Exception e) {
                // a missing or malformed messages config is ignored
            }
            boolean privacyEnabled = RemoteConfigHelper.getLong(activity.remoteConfig, "appsPrivacy", 0L) == 1L;
            activity.privacyEnabled = privacyEnabled;
            // Acceptance is read from the "SETTINGS" preferences and defaults to false, so the
            // fragment appears until the flag is stored.
            if (privacyEnabled && !activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                    .getBoolean("PRIVACY_ACCEPTED", false)) {
                activity.setContentView(R.layout.layout_main);
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, new PrivacyFragment(), "privacyFragment")
                        .commitAllowingStateLoss();
            } else {
                activity.sendLtdInfo();
            }
        } else {
            Log.d("firebase", "Firebase Remote Config fetch failed!");
        }
    }
}
