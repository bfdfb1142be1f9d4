// Stand-in for the SDK's platform name (not served): only the members the bundled code calls.
package adsdk.ads.core.utils;

public class PlatformInfo {
    public static String platform = "android";
}
