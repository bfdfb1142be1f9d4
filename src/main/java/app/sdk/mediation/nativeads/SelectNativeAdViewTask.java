/*
 * Runnable that marks a MaxNativeAdView as selected, so the setSelected(true) call can run later
 * on whichever thread executes it.
 */
package app.sdk.mediation.nativeads;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class SelectNativeAdViewTask implements Runnable {
    public final MaxNativeAdView adView;

    public SelectNativeAdViewTask(MaxNativeAdView maxNativeAdView) {
        this.adView = maxNativeAdView;
    }

    @Override
    public void run() {
        this.adView.setSelected(true);
    }
}
