// Stand-in for the AppLovin SDK's native ad (not served): a type only; the bundled code calls no member of it.
package com.applovin.nativeAds;

public interface AppLovinNativeAd {
}
