// Stand-in for the StartApp SDK (not served): a banner view showing a placeholder creative when
// its load fills (stubserver.AdStandIns; StartApp's app id is set on the SDK, so any banner has one).
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import stubserver.AdStandIns;

public class Banner extends FrameLayout {

    private final BannerListener listener;

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIns.post(() -> {
            if (AdStandIns.fills("startapp", "banner")) {
                removeAllViews();
                addView(AdStandIns.creative(getContext(), "StartApp"));
                setOnClickListener(v -> listener.onClick(this));
                listener.onReceiveAd(this);
                listener.onImpression(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
    }
}
