// Stand-in for the Appodeal SDK's native ad settings (not served): only the members the bundled code calls.
package com.appodeal.ads;

public class Native {
    public static NativeAdType ALFJEovgyONVaqyFPy7Cf6q6O = NativeAdType.Auto;

    // The native ad type's request settings.
    public static class yutZYIv1hHHf9NWfuo extends adsdk.internal.core.AdConfig2<yutZYIv1hHHf9NWfuo> {
        public yutZYIv1hHHf9NWfuo() {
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
