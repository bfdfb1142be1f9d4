// Stand-in for the AppLovin SDK's ad display listener (not served): only the members the bundled code calls.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
