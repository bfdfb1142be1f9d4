package adsdk.impl.sdk.ads;

import com.applovin.sdk.AppLovinAdLoadListener;

import app.core.common.api.markers.AdCallbackWrapper;

public interface AdPreloadListener
        extends AppLovinAdLoadListener
{
    /**
     * Adds a ready callback carrying the wrapper and the request id it answers.
     */
    void onAdReady(AdCallbackWrapper adCallbackWrapper, int requestId);
}
