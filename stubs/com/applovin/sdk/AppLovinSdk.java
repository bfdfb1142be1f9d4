// Stand-in for the AppLovin SDK's entry object (not served): only the members the bundled code calls.
package com.applovin.sdk;

public class AppLovinSdk {
    private final AppLovinAdService adService;

    public AppLovinSdk(AppLovinAdService adService) {
        this.adService = adService;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
