// Stand-in for Google Mobile Ads (not served): loads one native ad, a placeholder whose assets
// name the network, when the load fills (stubserver.AdStandIns).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import stubserver.AdStandIns;

public class AdLoader {

    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        AdStandIns.post(() -> {
            if (AdStandIns.fills("admob", builder.adUnitId)) {
                builder.adListener.onAdLoaded();
                builder.nativeListener.onUnifiedNativeAdLoaded(new PlaceholderAd());
            } else {
                builder.adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    static final class PlaceholderAd extends UnifiedNativeAd {
        @Override
        public String getHeadline() {
            return "AdMob native ad";
        }

        @Override
        public String getBody() {
            return "Placeholder native ad";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public Double getStarRating() {
            return 4.0;
        }

        @Override
        public MediaContent getMediaContent() {
            return new MediaContent() {
            };
        }

        @Override
        public NativeAd.Image getIcon() {
            return new NativeAd.Image() {
                @Override
                public Drawable getDrawable() {
                    return new ColorDrawable(Color.rgb(0xe0, 0x8a, 0x1e));
                }
            };
        }
    }
}
