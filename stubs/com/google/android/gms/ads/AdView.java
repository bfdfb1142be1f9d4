// Stand-in for Google Mobile Ads (not served): a banner view that shows a placeholder creative
// when its load fills (see stubserver.AdStandIns). A click on it leaves the app.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import stubserver.AdStandIns;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener listener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdStandIns.post(() -> {
            if (adSize != null && AdStandIns.fills("admob", adUnitId)) {
                removeAllViews();
                addView(AdStandIns.creative(getContext(), "AdMob"));
                setOnClickListener(v -> {
                    listener.onAdClicked();
                    listener.onAdOpened();
                    listener.onAdLeftApplication();
                });
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }
}
