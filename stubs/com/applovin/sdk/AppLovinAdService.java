// Stand-in for the AppLovin SDK's ad service (not served): only the members the bundled code calls.
package com.applovin.sdk;

public interface AppLovinAdService {
    void loadNextAdForAdToken(String adToken, AppLovinAdLoadListener listener);
}
