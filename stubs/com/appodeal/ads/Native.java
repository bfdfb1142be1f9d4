// Stand-in for the Appodeal SDK's native ad settings (not served): only the members the bundled code calls.
package com.appodeal.ads;

public class Native {
    public static NativeAdType nativeAdType = NativeAdType.Auto;

    // The native ad type's request settings.
    public static class NativeConfig extends adsdk.internal.core.AdTypeConfig<NativeConfig> {
        public NativeConfig() {
            super("native", "debug_native");
        }
    }

    public enum NativeAdType {
        Auto, Video, NoVideo
    }

    public enum MediaAssetType {
        ALL, ICON, IMAGE
    }
}
