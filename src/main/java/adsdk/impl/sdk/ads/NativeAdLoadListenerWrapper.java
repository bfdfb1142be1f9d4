/*
 * Adapter for the native-ad load listener that forwards both load outcomes to a wrapped listener.
 * It passes the error code or ad list through unchanged and does nothing when no listener was
 * supplied.
 */
package adsdk.impl.sdk.ads;

import com.applovin.impl.sdk.NativeAdServiceImpl;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import java.util.List;

public class NativeAdLoadListenerWrapper
        implements AppLovinNativeAdLoadListener {

    /**
     * May be null; each callback checks it before forwarding.
     */
    public final AppLovinNativeAdLoadListener listener;

    public NativeAdLoadListenerWrapper(NativeAdServiceImpl nativeAdServiceImpl, AppLovinNativeAdLoadListener appLovinNativeAdLoadListener) {
        listener = appLovinNativeAdLoadListener;
    }

    @Override
    public void onNativeAdsFailedToLoad(int errorCode) {
        if (listener != null) {
            listener.onNativeAdsFailedToLoad(errorCode);
        }
    }

    @Override
    public void onNativeAdsLoaded(final List<AppLovinNativeAd> ads) {
        if (listener != null) {
            listener.onNativeAdsLoaded(ads);
        }
    }
}
