// Stand-in for the Amazon ads SDK (not served): only the members the bundled adapter calls.
package com.amazon.device.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

/**
 * An ad view of a fixed size. A load with a slot id fills it and tells the listener; a load
 * without one fails with a request error.
 */
public class AdLayout extends FrameLayout implements Ad {

    public final AdSize adSize;
    public AdListener listener;
    public boolean destroyed;

    public AdLayout(Activity activity, AdSize adSize) {
        super(activity);
        this.adSize = adSize;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String slotId) {
        if (TextUtils.isEmpty(slotId)) {
            listener.onAdFailedToLoad(this, new AdError(AdError.ErrorCode.REQUEST_ERROR, "No slot id"));
        } else {
            listener.onAdLoaded(this, new AdProperties());
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
