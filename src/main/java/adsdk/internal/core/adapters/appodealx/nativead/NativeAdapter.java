/*
 * Connects the AppodealX native ad SDK to the unified native ad interface. load picks the line's
 * ads with type code 512, starts the networks they need, and asks a new NativeAd to load them
 * together with media and native-type extras. The NativeAdLoadListener turns SDK events into
 * callback calls. On success it wraps the NativeAdObject in a NativeAdWrapper, stores it in
 * adWrapper and hands it to onAdLoaded. The wrapper forwards view building, interaction
 * registration, clicks, impressions and teardown to the ad object, and onDestroy releases both the
 * wrapper and the loader.
 */
package adsdk.internal.core.adapters.appodealx.nativead;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.NativeAdView;
import com.appodeal.ads.NativeMediaView;
import com.appodeal.ads.adapters.appodealx.AppodealXNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedAdUtils;
import com.appodeal.ads.unified.UnifiedNative;
import com.appodeal.ads.unified.UnifiedNativeAd;
import com.appodeal.ads.unified.UnifiedNativeCallback;
import com.appodeal.ads.unified.UnifiedNativeParams;
import com.appodealx.sdk.AdError;
import com.appodealx.sdk.NativeAd;
import com.appodealx.sdk.NativeAdObject;
import com.appodealx.sdk.NativeListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NativeAdapter extends UnifiedNative {
    /**
     * Null until the listener reports a loaded ad, and null again after onDestroy.
     */
    public NativeAdWrapper adWrapper;
    /**
     * Created by each load call and kept so that onError and onDestroy can reach the loader later.
     */
    public NativeAd nativeAd;

    /**
     * Copies the ad object's text and image assets into the unified ad when constructed, then
     * delegates views and events to that ad object.
     */
    public static class NativeAdWrapper extends UnifiedNativeAd {
        public final NativeAdObject adObject;
        public final UnifiedNativeParams params;

        public NativeAdWrapper(UnifiedNativeParams params, NativeAdObject adObject) {
            // The superclass takes title, description, call to action, image, icon and a float
            // rating, in that order.
            super(adObject.getTitle(), adObject.getDescription(), adObject.getCta(), adObject.getImage(), adObject.getIcon(), (float) adObject.getRating());
            setClickUrl(adObject.getUrl());
            setVastVideoTag(adObject.getVideoTag());
            this.params = params;
            this.adObject = adObject;
        }

        @Override
        public String getAgeRestriction() {
            return this.adObject.getAgeRestrictions();
        }

        @Override
        public View obtainProviderView(Context context) {
            // A provider view from the ad object is wrapped in a 20 dp square layout; for example,
            // a density of 2.0 gives Math.round(40.0), so each side is 40 pixels. With no provider
            // view, the superclass result is used.
            View providerView = this.adObject.getProviderView(context);
            if (providerView != null) {
                RelativeLayout adProviderView = new RelativeLayout(context);
                adProviderView.addView(providerView, new RelativeLayout.LayoutParams(Math.round(UnifiedAdUtils.getScreenDensity(context) * 20.0f), Math.round(UnifiedAdUtils.getScreenDensity(context) * 20.0f)));
                return adProviderView;
            }
            return super.obtainProviderView(context);
        }

        @Override
        public View obtainIconView(Context context) {
            return this.adObject.getIconView(context);
        }

        @Override
        public boolean hasVideo() {
            return this.adObject.hasVideo();
        }

        @Override
        public boolean containsVideo() {
            return this.adObject.containsVideo();
        }

        @Override
        public boolean onConfigureMediaView(NativeMediaView nativeMediaView) {
            // The SDK media view fills and centers in the holder. Existing children are removed
            // first so that only this view remains, and true is returned; without a media view,
            // the superclass decides.
            View adView = this.adObject.getMediaView(nativeMediaView.getContext());
            if (adView != null) {
                RelativeLayout.LayoutParams mediaViewParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                mediaViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                nativeMediaView.removeAllViews();
                nativeMediaView.addView(adView, mediaViewParams);
                return true;
            }
            return super.onConfigureMediaView(nativeMediaView);
        }

        @Override
        public void onRegisterForInteraction(NativeAdView adView) {
            super.onRegisterForInteraction(adView);
            // The superclass registers first, then the ad object gets the NativeAdView together
            // with its clickable views.
            this.adObject.registerViewForInteraction(adView, adView.getClickableViews());
        }

        @Override
        public void onUnregisterForInteraction() {
            super.onUnregisterForInteraction();
            this.adObject.unregisterViewForInteraction();
        }

        @Override
        public void onDestroy() {
            // The ad object is destroyed before the superclass teardown.
            this.adObject.destroy();
            super.onDestroy();
        }

        @Override
        public void onAdClick(View view) {
            super.onAdClick(view);
            this.adObject.onAdClick();
        }

        @Override
        public void onAdImpression(View view) {
            super.onAdImpression(view);
            // The placement id must be a decimal string; for example, "3" is reported as 3, and a
            // non-numeric id throws NumberFormatException.
            this.adObject.onImpression(Integer.parseInt(this.params.obtainPlacementId()));
        }
    }

    @Override
    public void onDestroy() {
        // The wrapper is released first, which also destroys its ad object, then the loader.
        // Clearing both fields makes a repeated call do nothing and stops onError from reporting.
        if (this.adWrapper != null) {
            this.adWrapper.onDestroy();
            this.adWrapper = null;
        }
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }
    }

    @Override
    public void onError(LoadingError loadingError) {
        super.onError(loadingError);
        // report a load timeout back to the ad object
        if (this.nativeAd != null && loadingError == LoadingError.TimeoutError) {
            this.nativeAd.trackError(1005);
        }
    }

    @Override
    public void load(Activity activity, UnifiedAdParams unifiedAdParams, Object requestParams, UnifiedAdCallback unifiedAdCallback) throws Exception {
        UnifiedNativeParams params = (UnifiedNativeParams) unifiedAdParams;
        AppodealXNetwork.LineParams networkAdParams = (AppodealXNetwork.LineParams) requestParams;
        UnifiedNativeCallback callback = (UnifiedNativeCallback) unifiedAdCallback;
        // The same filtered list goes to startNetworks, the loader and the listener, so findAd
        // later searches exactly the ads that were requested.
        List<JSONObject> ads = AppodealXNetwork.adsOfType(networkAdParams.lineAds, networkAdParams.adTypes, 512);
        AppodealXNetwork.startNetworks(activity, networkAdParams.networkSettings, ads);
        HashMap<String, String> extras = new HashMap<>();
        // The enum constant names are passed as strings to the SDK.
        extras.put("media_asset_type", params.getMediaAssetType().name());
        extras.put("native_ad_type", params.getNativeAdType().name());
        this.nativeAd = new NativeAd();
        // nativeAd is assigned before loading starts, so a timeout can be reported through
        // onError. A non-numeric segment id makes Long.parseLong throw out of load.
        this.nativeAd.loadAd(activity, networkAdParams.exchangeUrl, ads, extras, Long.parseLong(params.obtainSegmentId()), new NativeAdLoadListener(params, callback, ads));
    }

    /**
     * An inner, non-static class, so that it can store the loaded wrapper in the adapter's
     * adWrapper field.
     */
    public final class NativeAdLoadListener implements NativeListener {
        public final List<JSONObject> ads;
        public final UnifiedNativeCallback callback;
        public final UnifiedNativeParams params;

        public NativeAdLoadListener(UnifiedNativeParams params, UnifiedNativeCallback callback, List<JSONObject> ads) {
            this.params = params;
            this.callback = callback;
            this.ads = ads;
        }

        @Override // com.appodealx.sdk.NativeListener
        public void onNativeLoaded(NativeAdObject adObject) {
            // Demand source and ecpm are reported through onAdInfoRequested before onAdLoaded;
            // "id" is added only when findAd locates the ad id in the requested list.
            Bundle extras = new Bundle();
            extras.putString("demand_source", adObject.getDemandSource());
            extras.putDouble("ecpm", adObject.getEcpm());
            if (AppodealXNetwork.findAd(adObject.getAdId(), this.ads) != null) {
                extras.putString("id", adObject.getAdId());
            }
            this.callback.onAdInfoRequested(extras);
            // Stored before onAdLoaded, so that onDestroy can release the wrapper as soon as the
            // callback has it.
            NativeAdapter.this.adWrapper = new NativeAdWrapper(this.params, adObject);
            this.callback.onAdLoaded(NativeAdapter.this.adWrapper);
        }

        @Override // com.appodealx.sdk.NativeListener
        public void onNativeClicked() {
            this.callback.onAdClicked();
        }

        @Override // com.appodealx.sdk.NativeListener
        public void onNativeFailedToLoad(AdError adError) {
            // The error text is only printed; every SDK load error is reported as NoFill.
            this.callback.printError(adError.toString(), null);
            this.callback.onAdLoadFailed(LoadingError.NoFill);
        }

        @Override // com.appodealx.sdk.NativeListener
        public void onNativeExpired() {
            this.callback.onAdExpired();
        }
    }
}
