// Stand-in for the AppLovin SDK's ad click listener (not served): only the members the bundled code calls.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
