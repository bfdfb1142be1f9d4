// Stand-in for the exchange SDK's native and rewarded ads (not served): only the members the bundled adapters call.
package com.appodealx.sdk;

public interface NativeListener {

    void onNativeLoaded(NativeAdObject adObject);

    void onNativeClicked();

    void onNativeFailedToLoad(AdError adError);

    void onNativeExpired();
}
