// Stand-in for the AppLovin SDK's loaded ad (not served): holds the values the bundled code reads.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinAd;

import app.core.common.api.markers.AdCallbackWrapper;

public class AppLovinAdBase implements AppLovinAd {
    private final AdCallbackWrapper adZone;
    private final long adIdNumber;
    private final long createdAtMillis;

    public AppLovinAdBase(AdCallbackWrapper adZone, long adIdNumber, long createdAtMillis) {
        this.adZone = adZone;
        this.adIdNumber = adIdNumber;
        this.createdAtMillis = createdAtMillis;
    }

    public AdCallbackWrapper getAdZone() {
        return adZone;
    }

    public long getAdIdNumber() {
        return adIdNumber;
    }

    public long getCreatedAtMillis() {
        return createdAtMillis;
    }
}
