// Stand-in for Google Mobile Ads (not served): native ad options.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {

    public static final int ADCHOICES_TOP_RIGHT = 1;

    public static final class Builder {
        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
