// Stand-in for the AppLovin SDK's ad (not served): a type only; the bundled code calls no member of it.
package com.applovin.sdk;

public interface AppLovinAd {
}
