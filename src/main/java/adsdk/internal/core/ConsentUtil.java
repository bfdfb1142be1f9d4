/*
 * Wraps each JSON item in a ConsentItem with the same cached flag, keeping input order; an empty
 * list gives an empty result.
 */
package adsdk.internal.core;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ConsentUtil {
    public static List<AdSettings.ConsentItem> toConsentItems(List<JSONObject> items, boolean cached) {
        List<AdSettings.ConsentItem> result = new ArrayList<>();
        for (JSONObject item : items) {
            result.add(new AdSettings.ConsentItem(item, cached));
        }
        return result;
    }
}
