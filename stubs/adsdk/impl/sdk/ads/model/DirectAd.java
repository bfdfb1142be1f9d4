// Stand-in for the AppLovin SDK's directly served ad (renamed, not served): holds its details and extras for the ad-info dialog.
package adsdk.impl.sdk.ads.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class DirectAd {
    public final Map<String, String> details = new LinkedHashMap<>();
    public final Map<String, String> extras = new LinkedHashMap<>();
}
