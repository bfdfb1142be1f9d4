// Stand-in for the AppLovin SDK's ad-info text builder (renamed, not served): one "name: value" line per field.
package adsdk.impl.sdk.ads.utils;

import java.util.Map;

import adsdk.impl.sdk.ads.model.DirectAd;

public class AdInfoBuilder {
    private final StringBuilder text = new StringBuilder();

    public AdInfoBuilder addField(String name, String value, String suffix) {
        text.append(name).append(": ").append(value).append(suffix).append('\n');
        return this;
    }

    public AdInfoBuilder addAdDetails(DirectAd ad) {
        for (Map.Entry<String, String> e : ad.details.entrySet()) addField(e.getKey(), e.getValue(), "");
        return this;
    }

    public AdInfoBuilder addAdExtras(DirectAd ad) {
        for (Map.Entry<String, String> e : ad.extras.entrySet()) addField(e.getKey(), e.getValue(), "");
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
