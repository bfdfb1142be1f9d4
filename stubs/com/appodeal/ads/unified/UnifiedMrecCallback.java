// Stand-in for the Appodeal SDK's unified adapter API (not served): only the members the bundled adapters call.
package com.appodeal.ads.unified;

import android.view.View;

public interface UnifiedMrecCallback extends UnifiedAdCallback {

    void onAdLoaded(View view);
}
