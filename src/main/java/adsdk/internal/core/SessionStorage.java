/*
 * Wraps one SharedPreferences file opened in private mode, either the SDK's default "appodeal"
 * file or one the caller names; each getInstance or getNamedStorage call builds a new wrapper, and
 * edit() hands out a fresh editor that the caller must commit or apply.
 */
package adsdk.internal.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences file ("appodeal"), or another named one.
 */
public class SessionStorage {
    public final SharedPreferences preferences;

    public SessionStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SessionStorage getInstance(Context context) {
        return getNamedStorage(context, "appodeal");
    }

    public static SessionStorage getNamedStorage(Context context, String name) {
        return new SessionStorage(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }
}
