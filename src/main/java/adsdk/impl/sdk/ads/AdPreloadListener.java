/*
 * Adds to the ad load callbacks a notice that a zone's request is ready.
 */
package adsdk.impl.sdk.ads;

import com.applovin.sdk.AppLovinAdLoadListener;

import app.core.common.api.markers.AdZone;

public interface AdPreloadListener
        extends AppLovinAdLoadListener
{
    void onAdReady(AdZone adZone, int requestId);
}
