/*
 * Wraps an AdColonyInterstitial and installs its own SDK listener on it. Each event is forwarded
 * to the replaceable listener field when that field is set, so the receiver of events can change
 * after the ad exists. On expiring or opening, the wrapper also removes itself from
 * AdColonyAdapter.
 */
package mediation.adapters.adcolony;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.appodealx.adcolony.AdColonyAdapter;

public class InterstitialWrapper {

    /**
     * May be null or swapped at any time. Events that arrive while it is null are dropped, apart
     * from the superclass calls.
     */
    public AdColonyInterstitialListener listener;
    public AdColonyInterstitial interstitial;


    public InterstitialWrapper(AdColonyInterstitial interstitial) {
        this.interstitial = interstitial;
        // Replaces whatever listener was already set on the interstitial, so every event passes
        // through this wrapper.
        interstitial.setListener(new AdColonyInterstitialListener() {
            @Override
            public void onClicked(AdColonyInterstitial ad) {
                super.onClicked(ad);
                if (listener != null) {
                    listener.onClicked(ad);
                }
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                super.onClosed(ad);
                if (listener != null) {
                    listener.onClosed(ad);
                }
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                super.onExpiring(ad);
                if (listener != null) {
                    listener.onExpiring(ad);
                }

                // Removal runs after forwarding, whether or not a listener is set.
                AdColonyAdapter.removeWrapper(InterstitialWrapper.this);
            }

            @Override
            public void onLeftApplication(AdColonyInterstitial ad) {
                super.onLeftApplication(ad);
                if (listener != null) {
                    listener.onLeftApplication(ad);
                }
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                super.onOpened(ad);
                if (listener != null) {
                    listener.onOpened(ad);
                }
                AdColonyAdapter.removeWrapper(InterstitialWrapper.this);
            }

            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                // Unlike the other handlers, this one forwards without calling the superclass
                // method first.
                if (listener != null) {
                    listener.onRequestFilled(ad);
                }
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                super.onRequestNotFilled(zone);

                if (listener != null) {
                    listener.onRequestNotFilled(zone);
                }
            }
        });
    }
}
