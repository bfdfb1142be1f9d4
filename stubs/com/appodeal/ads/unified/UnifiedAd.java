// Stand-in for the Appodeal SDK's unified adapter API (not served): only the members the bundled adapters call.
package com.appodeal.ads.unified;

import android.app.Activity;

import com.appodeal.ads.LoadingError;

/**
 * One network adapter of one ad type. The SDK calls load, then show for full-screen types, and
 * onDestroy when it is done with the ad; onError tells the adapter why the SDK gave up on a load.
 */
public abstract class UnifiedAd {

    public abstract void load(Activity activity, UnifiedAdParams adParams, Object adNetworkParams, UnifiedAdCallback callback) throws Exception;

    public abstract void onDestroy();

    public void onError(LoadingError loadingError) {
    }
}
