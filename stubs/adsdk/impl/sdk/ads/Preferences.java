// Stand-in for the AppLovin SDK's preference store (renamed, not served): typed reads and writes of SharedPreferences.
package adsdk.impl.sdk.ads;

import android.content.SharedPreferences;

public class Preferences {
    public static class PreferenceKey<T> {
        public static final PreferenceKey<String> counterKey = new PreferenceKey<>("com.applovin.sdk.request_tracker.counter");

        public final String name;

        public PreferenceKey(String name) {
            this.name = name;
        }
    }

    public static class PreferenceStore {
        public static <T> T get(String key, T defaultValue, Class<T> type, SharedPreferences prefs) {
            if (!prefs.contains(key)) return defaultValue;
            Object value = prefs.getAll().get(key);
            return type.isInstance(value) ? type.cast(value) : defaultValue;
        }

        /** Writes one value; with no editor given, a new one is opened and applied. */
        public static void put(String key, Object value, SharedPreferences prefs, SharedPreferences.Editor editor) {
            SharedPreferences.Editor e = editor != null ? editor : prefs.edit();
            if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) e.putInt(key, (Integer) value);
            else if (value instanceof Long) e.putLong(key, (Long) value);
            else if (value instanceof Float) e.putFloat(key, (Float) value);
            else e.putString(key, value == null ? null : value.toString());
            if (editor == null) e.apply();
        }
    }
}
