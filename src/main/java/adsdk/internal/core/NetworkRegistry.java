package adsdk.internal.core;

import android.content.Context;

import com.appodeal.ads.AdNetwork;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ad networks an ad type can load from, by name.
 */
public class NetworkRegistry {
    public final Map<String, AdNetwork> networks = new LinkedHashMap<>();
    public Context context;

    public void init(Context context) {
        this.context = context;
    }
}
