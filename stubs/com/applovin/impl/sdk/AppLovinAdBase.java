// Stand-in for the AppLovin SDK's loaded ad (not served): holds the values the bundled code reads.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinAd;

import app.core.common.api.markers.AdZone;

public class AppLovinAdBase implements AppLovinAd {
    private final AdZone adZone;
    private final long adIdNumber;
    private final long createdAtMillis;

    public AppLovinAdBase(AdZone adZone, long adIdNumber, long createdAtMillis) {
        this.adZone = adZone;
        this.adIdNumber = adIdNumber;
        this.createdAtMillis = createdAtMillis;
    }

    public AdZone getAdZone() {
        return adZone;
    }

    public long getAdIdNumber() {
        return adIdNumber;
    }

    public long getCreatedAtMillis() {
        return createdAtMillis;
    }
}
