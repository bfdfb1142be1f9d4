// Stand-in for the Appodeal SDK's per-network ad unit (not served): only the members the bundled code calls.
package com.appodeal.ads;

import android.app.Activity;

import adsdk.internal.core.AdObject;
import adsdk.internal.core.RequestResult;

public abstract class AdUnit {
    public RequestResult requestResult;
    public String status;

    public RequestResult getRequestResult() {
        return requestResult;
    }

    public String getStatus() {
        return status;
    }

    public abstract void load(Activity activity, Object placement, Object params, AdObject.LoadCallback callback) throws Exception;

    public abstract void show(Activity activity, Object container);
}
