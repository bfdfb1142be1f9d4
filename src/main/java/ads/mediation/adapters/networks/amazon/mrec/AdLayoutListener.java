/*
 * Bridges Amazon ad-view events to the mediation MREC callback. The adapter makes one instance per
 * load. A successful load hands back the same AdLayout the listener was built with, as the view to
 * display, while a failure is logged and mapped to a LoadingError. Expand, collapse and dismiss
 * events are ignored.
 */
package ads.mediation.adapters.networks.amazon.mrec;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.amazon.AmazonAdsNetwork;
import com.appodeal.ads.unified.UnifiedMrecCallback;

public class AdLayoutListener implements AdListener {

    /**
     * Kept so onAdLoaded can pass this view on, because the SDK's Ad argument is not used.
     */
    public AdLayout layout;
    public UnifiedMrecCallback callback;

    public AdLayoutListener(AdLayout layout, UnifiedMrecCallback callback) {
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
        callback.onAdLoaded(layout);
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdError adError) {
        // A null adError skips the log line and the mapping; the load failure is still reported,
        // as an internal error.
        if (adError != null) {
            callback.printError(adError.getMessage(), adError.getCode());
        }
        callback.onAdLoadFailed(adError != null ? AmazonAdsNetwork.toLoadingError(adError) : LoadingError.InternalError);
    }

    @Override
    public void onAdExpanded(Ad ad) {
    }

    @Override
    public void onAdCollapsed(Ad ad) {
    }

    @Override
    public void onAdDismissed(Ad ad) {
    }

}
