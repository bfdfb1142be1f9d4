// Stand-in for the Appodeal SDK's unified adapter API (not served): only the members the bundled adapters call.
package com.appodeal.ads.unified;

import android.os.Bundle;

import com.appodeal.ads.LoadingError;

/**
 * What an adapter reports back to the SDK, whatever the ad type.
 */
public interface UnifiedAdCallback {

    void onAdLoadFailed(LoadingError error);

    void onAdClicked();

    void onAdExpired();

    void onAdInfoRequested(Bundle extras);

    void printError(String message, Object code);
}
