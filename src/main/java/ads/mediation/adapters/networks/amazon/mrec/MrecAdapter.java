/*
 * Loads a 300x250 Amazon ad view for the mediation MREC slot. load builds the view, attaches an
 * AdLayoutListener that reports the result, and starts the request with the slot id. onDestroy
 * releases the view.
 */
package ads.mediation.adapters.networks.amazon.mrec;

import android.app.Activity;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdSize;
import com.appodeal.ads.adapters.amazon.AmazonAdsNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedMrec;
import com.appodeal.ads.unified.UnifiedMrecCallback;

public class MrecAdapter extends UnifiedMrec {

    /**
     * Set to null by onDestroy, so calling onDestroy again does nothing.
     */
    public AdLayout adLayout;

    @Override
    public void load(Activity activity, UnifiedAdParams adParams, Object adNetworkParams, UnifiedAdCallback callback) throws Exception {
        // If the network params or callback are not the Amazon and MREC types, these casts throw
        // ClassCastException, which load passes to its caller.
        AmazonAdsNetwork.Params amazonParams = (AmazonAdsNetwork.Params) adNetworkParams;
        UnifiedMrecCallback mrecCallback = (UnifiedMrecCallback) callback;

        adLayout = new AdLayout(activity, AdSize.SIZE_300x250);
        // The listener is attached before loadAd, so the request's result always has a listener to
        // reach.
        adLayout.setListener(new AdLayoutListener(adLayout, mrecCallback));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        adLayout.setLayoutParams(params);

        adLayout.loadAd(amazonParams.slotId);
    }

    @Override
    public void onDestroy() {
        if (adLayout != null) {
            adLayout.destroy();
            adLayout = null;
        }
    }

}
