// Stand-in for the myTarget ads SDK (not served): only the members the bundled adapters call.
package com.my.target.ads;

import android.content.Context;

import com.my.target.common.CustomParams;

/**
 * A full-screen ad. A load for a slot id above zero fills it; a show of a loaded ad reports
 * display, then dismiss.
 */
public class InterstitialAd {

    public interface InterstitialAdListener {

        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);

        void onClick(InterstitialAd ad);
    }

    public final CustomParams customParams = new CustomParams();
    public final int slotId;
    public final Context context;
    public InterstitialAdListener listener;
    public boolean loaded;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (slotId > 0) {
            loaded = true;
            listener.onLoad(this);
        } else {
            listener.onNoAd("No ad", this);
        }
    }

    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        listener.onDisplay(this);
        listener.onDismiss(this);
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
