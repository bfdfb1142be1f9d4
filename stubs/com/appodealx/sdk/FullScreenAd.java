// Stand-in for the exchange SDK's native and rewarded ads (not served): only the members the bundled adapters call.
package com.appodealx.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * One exchange request for a full-screen ad: it keeps the ad that filled it, and the error codes
 * reported back for it.
 */
public class FullScreenAd {

    public FullScreenAdListener listener;
    public FullScreenAdObject adObject;
    public final List<Integer> trackedErrors = new ArrayList<>();

    public void show(Activity activity) {
        if (adObject != null) {
            adObject.show(activity);
        } else {
            listener.onFullScreenAdFailedToShow(AdError.RendererNotReady);
        }
    }

    public void trackError(int code) {
        trackedErrors.add(code);
    }

    public void destroy() {
        if (adObject != null) {
            adObject.destroy();
            adObject = null;
        }
    }
}
