// Stand-in for the AppLovin SDK's ad load listener (not served): only the members the bundled code calls.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
