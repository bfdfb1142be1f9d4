package app.helpers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Reads Remote Config values with a default. A key the config does not hold, or a config that
 * was never set up, gives the default, so a null default can test whether a key is set.
 */
public final class RemoteConfigHelper {

    private RemoteConfigHelper() {
    }

    public static boolean has(FirebaseRemoteConfig config, String key) {
        return config != null && config.getKeysByPrefix(key).contains(key);
    }

    public static long getLong(FirebaseRemoteConfig config, String key, long def) {
        return has(config, key) ? config.getLong(key) : def;
    }

    public static String getString(FirebaseRemoteConfig config, String key, String def) {
        return has(config, key) ? config.getString(key) : def;
    }
}
