// Stand-in for Facebook Audience Network's interstitial (not served): loads as
// stubserver.AdStandIns says; show() reports it displayed, then dismissed; click() is the user's tap
// while it shows.
package com.facebook.ads;

import android.content.Context;

import stubserver.AdStandIns;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public InterstitialLoadAdConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadAdConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        AdStandIns.post(() -> {
            loaded = AdStandIns.fills("fan", placementId);
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        // The dismissal is posted at once here, unlike Audience Network, where
        // onInterstitialDismissed comes only when the user closes the full-screen ad.
        AdStandIns.post(() -> {
            listener.onInterstitialDismissed(this);
        });
        return true;
    }

    /** The user taps the ad. */
    public void click() {
        listener.onAdClicked(this);
    }

    public static final class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class InterstitialLoadAdConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
