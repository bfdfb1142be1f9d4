/*
 * Wraps one AdColony interstitial zone as a full-screen ad. load reads the zone ID from the JSON
 * params and requests an ad through an AdColonyInterstitialCallback. On fill, that callback stores
 * the interstitial back into this object and relays SDK events to the listener. show can only play
 * the ad after that fill, and destroy releases it. When registerRewards is set, the callback stays
 * in the shared RewardDispatcher list from load until destroy or a no-fill.
 */
package mediation.adapters.adcolony;

import android.app.Activity;
import android.text.TextUtils;

import com.adcolony.sdk.AdColonyInterstitial;
import com.appodealx.adcolony.AdColonyAdapter;
import com.appodealx.sdk.AdError;
import com.appodealx.sdk.FullScreenAdListener;
import com.appodealx.sdk.FullScreenAdObject;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdColonyFullScreenAd extends FullScreenAdObject {

    public FullScreenAdListener listener;
    public boolean registerRewards;
    /**
     * Created anew on each load, and used by destroy to unregister from the dispatcher.
     */
    public AdColonyInterstitialCallback callback;

    public AdColonyFullScreenAd(FullScreenAdListener listener, boolean registerRewards) {
        this.listener = listener;
        this.registerRewards = registerRewards;
    }

    /**
     * Set by the callback on fill. It is null before fill and after destroy, which show reports as
     * not ready.
     */
    public AdColonyInterstitial interstitial;

    public void load(JSONObject params) {
        try {
            // A missing key throws JSONException and is caught below, while an empty value is
            // checked next, so both report InternalError.
            String zoneId = params.getString("zone_id");
            if (TextUtils.isEmpty(zoneId)) {
                listener.onFullScreenAdFailedToLoad(AdError.InternalError);
            } else {
                callback = new AdColonyInterstitialCallback(zoneId, this, listener);
                if (registerRewards) {
                    // Registered before the request so that rewards for this zone reach the
                    // callback. destroy, or a no-fill, removes it again.
                    RewardDispatcher.getInstance().callbacks.add(callback);
                }
                AdColonyAdapter.requestInterstitial(zoneId, callback);
            }

        } catch (JSONException e) {
            listener.onFullScreenAdFailedToLoad(AdError.InternalError);
        }
    }

    @Override
    public void destroy() {
        if (interstitial != null) {
            if (registerRewards && callback != null) {
                RewardDispatcher.getInstance().callbacks.remove(callback);
            }
            interstitial.destroy();
            interstitial = null;
        }
    }

    @Override
    public void show(Activity activity) {
        if (interstitial == null) {
            listener.onFullScreenAdFailedToShow(AdError.RendererNotReady);
        } else if (interstitial.isExpired()) {
            listener.onFullScreenAdExpired();
        } else {
            interstitial.show();
        }
    }
}
