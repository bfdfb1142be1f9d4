// Stand-in for Google Mobile Ads (not served): loads one native ad, a placeholder, when the load
// fills (stubserver.AdStandIns).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import stubserver.AdStandIns;

public class AdLoader {

    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request argument is ignored in this stub, unlike Google Mobile Ads, which sends it with
     * the load.
     */
    public void loadAd(AdRequest request) {
        AdStandIns.post(() -> {
            if (AdStandIns.fills("admob", builder.adUnitId)) {
                builder.adListener.onAdLoaded();
                builder.nativeListener.onUnifiedNativeAdLoaded(new PlaceholderNativeAd(builder.adListener));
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

        /**
         * The options are dropped in this stub, unlike Google Mobile Ads, which applies them to
         * the loaded native ad.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** The placeholder native ad: fixed texts and a plain icon; a click is reported to the loader's AdListener. */
    static final class PlaceholderNativeAd extends UnifiedNativeAd {
        private final AdListener listener;
        private final NativeAd.Image icon = new NativeAd.Image() {
            private final Drawable drawable = new ColorDrawable(Color.rgb(0xe0, 0x8a, 0x1e));

            @Override
            public Drawable getDrawable() {
                return drawable;
            }
        };

        PlaceholderNativeAd(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public String getHeadline() {
            return "Ad";
        }

        @Override
        public String getBody() {
            return "AdMob native ad";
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
        public NativeAd.Image getIcon() {
            return icon;
        }

        @Override
        public MediaContent getMediaContent() {
            return new MediaContent() {
            };
        }

        @Override
        public void performClick(Bundle clickData) {
            listener.onAdClicked();
            listener.onAdOpened();
            listener.onAdLeftApplication();
        }
    }
}
