// Stand-in for the AppLovin SDK's native ad fetch task (renamed, not served): hands the given ads to its listener; no assets are fetched.
package adsdk.impl.sdk.ads.task;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import java.util.List;

import adsdk.impl.sdk.ads.SdkContext;

public class NativeAdFetchTask implements Runnable {
    public final List<AppLovinNativeAd> ads;
    public final SdkContext sdk;
    public final AppLovinNativeAdLoadListener listener;

    public NativeAdFetchTask(List<AppLovinNativeAd> ads, SdkContext sdk, AppLovinNativeAdLoadListener listener) {
        this.ads = ads;
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onNativeAdsLoaded(ads);
    }
}
