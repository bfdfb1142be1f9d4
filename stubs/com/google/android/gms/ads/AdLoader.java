// Stand-in for Google Mobile Ads (not served): loads one native ad, a placeholder, when the load
// fills (stubserver.AdStandIns).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import braviFen.XqMMnYKtMv.Lmk86blkfiz7Heh6k.bq18g2FfUYl4.NbvQ9NZAh3DOH6vXT.BwhqFRQDfYtl058TQ.saTR3uVmgSkv8Q2Sgh4PwZeQ;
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
                builder.nativeListener.onUnifiedNativeAdLoaded(new saTR3uVmgSkv8Q2Sgh4PwZeQ(builder.adListener));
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
}
