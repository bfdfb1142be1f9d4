// Stand-in for the AppLovin SDK's setting keys (renamed, not served): the keys the bundled code reads through SdkContext.getSetting.
package adsdk.impl.sdk.ads;

public class ConsentStrings {
    public static final String ALWAYS_REPORT_UNKNOWN_ZONE = "always_report_unknown_zone";
    public static final String TRACKING_ENABLED = "ad_tracking_enabled";
}
