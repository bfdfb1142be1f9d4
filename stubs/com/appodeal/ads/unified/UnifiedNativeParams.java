// Stand-in for the Appodeal SDK's unified adapter API (not served): only the members the bundled adapters call.
package com.appodeal.ads.unified;

import com.appodeal.ads.Native;

public interface UnifiedNativeParams extends UnifiedAdParams {

    Native.MediaAssetType getMediaAssetType();

    Native.NativeAdType getNativeAdType();
}
