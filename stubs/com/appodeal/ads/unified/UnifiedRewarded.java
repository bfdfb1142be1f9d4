// Stand-in for the Appodeal SDK's unified adapter API (not served): only the members the bundled adapters call.
package com.appodeal.ads.unified;

import android.app.Activity;

public abstract class UnifiedRewarded extends UnifiedAd {

    public abstract void show(Activity activity, UnifiedFullscreenAdCallback callback);
}
