// Stand-in for the exchange SDK's loaded full-screen ad (not served): only the members the bundled code calls.
package com.appodealx.sdk;

import android.app.Activity;

public abstract class FullScreenAdObject {
    // Set by the exchange from the auction reply.
    public String demandSource;
    public double ecpm;
    public String adId;

    public abstract void show(Activity activity);

    public abstract void destroy();

    public String getDemandSource() {
        return demandSource;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getAdId() {
        return adId;
    }
}
