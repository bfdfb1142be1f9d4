// Stand-in for the AppLovin SDK's native ad service (not served): only the members the bundled code calls.
package com.applovin.impl.sdk;

import adsdk.impl.sdk.ads.SdkContext;

public class NativeAdServiceImpl {
    /** The SDK core the service belongs to. */
    public final SdkContext sdkContext;

    public NativeAdServiceImpl(SdkContext sdk) {
        this.sdkContext = sdk;
    }
}
