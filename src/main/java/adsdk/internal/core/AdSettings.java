package adsdk.internal.core;

import org.json.JSONObject;

/**
 * Consent settings: the app's consent data, and one waterfall item marked cached or not.
 */
public class AdSettings {
    public static class ConsentItem {
        public final JSONObject json;
        public final boolean cached;

        public ConsentItem(JSONObject json, boolean cached) {
            this.json = json;
            this.cached = cached;
        }
    }

    public static class Config {
        public static class ConsentData {
            public boolean isOptedOut;
            public String consentUuid;
        }
    }
}
