// Stand-in for Facebook Audience Network (not served): a banner view that shows a placeholder
// creative when its load fills (stubserver.AdStandIns).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import stubserver.AdStandIns;

public class AdView extends FrameLayout implements Ad {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        // The size argument is ignored in this stub, unlike Audience Network, where it sets the
        // banner's height.
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        AdStandIns.post(() -> {
            if (AdStandIns.fills("fan", placementId)) {
                removeAllViews();
                addView(AdStandIns.creative(getContext(), "Audience Network"));
                setOnClickListener(v -> config.listener.onAdClicked(this));
                config.listener.onAdLoaded(this);
                // The impression is logged at load here, unlike Audience Network, which logs it
                // once the banner shows on screen.
                config.listener.onLoggingImpression(this);
            } else {
                config.listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public static final class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
