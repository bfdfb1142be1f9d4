package adsdk.internal.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.appodeal.ads.AdNetwork;
import com.appodeal.ads.AdType;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.MrecView;

import org.json.JSONObject;

/**
 * Static MREC entry point. The listener, handler and debug view provider are created lazily on
 * first use and then shared.
 */
public final class MrecManager {
    public static MrecAdListener adListener;
    public static MrecAdHandler adHandler;
    public static final MrecEventHandler eventHandler = new MrecEventHandler();
    public static DebugMrecViewProvider debugViewProvider;

    public static void show(Context context, MrecConfig config) {
        getAdHandler().loadAd(context, config);
    }

    public static BaseAdListener<MrecAdObject, MrecRequest> getAdListener() {
        if (adListener == null) {
            adListener = new MrecAdListener();
        }
        return adListener;
    }

    public static AdHandler<MrecAdObject, MrecRequest, MrecConfig> getAdHandler() {
        if (adHandler == null) {
            adHandler = new MrecAdHandler(getAdListener());
        }
        return adHandler;
    }

    public static DebugMrecViewProvider getDebugViewProvider() {
        if (debugViewProvider == null) {
            debugViewProvider = new DebugMrecViewProvider();
        }
        return debugViewProvider;
    }

    public static void requestAd(MrecRequest adRequest, int startIndex, boolean isPrecache, boolean forceLoad) {
        getAdHandler().requestAd(adRequest, startIndex, forceLoad, isPrecache);
    }

    public static boolean showDebugMrec(Activity activity, ProviderConfig config) {
        return getDebugViewProvider().show(activity, config, getAdHandler());
    }

    public static class MrecAdListener extends BaseAdListener {

        public MrecAdListener() {
            super(MrecManager.eventHandler);
        }

        @Override
        public void onLoaded(AdController adRequest_, AdObject adObject_) {
            MrecRequest adRequest = (MrecRequest) adRequest_;
            MrecAdObject adObject = (MrecAdObject) adObject_;

            // Under auto cache, a hidden or never-shown debug view means caching starts again;
            // otherwise the ad is shown at once with a debug config.
            if (handler.isPrecacheEnabled()) {
                Visibility visibility = MrecManager.getDebugViewProvider().visibility;
                if (visibility == Visibility.HIDDEN || visibility == Visibility.NEVER_SHOWN) {
                    handler.startCaching(Appodeal.appContext);
                } else {
                    MrecConfig config = new MrecConfig();
                    config.debug = true;
                    MrecManager.show(Appodeal.appContext, config);
                }
            }
        }

        @Override
        public void onShowStarted(AdController adRequest_, AdObject adObject_) {
            MrecRequest adRequest = (MrecRequest) adRequest_;
            MrecAdObject adObject = (MrecAdObject) adObject_;

            // Under auto cache, a non-debug prepared ad starts caching again when there is no
            // current ad or the current one is already ready.
            if (!adRequest.disabled && handler.isPrecacheEnabled()) {
                AdController currentRequest = handler.getLatestController();
                if (currentRequest == null || currentRequest.isReadyToShow()) {
                    handler.startCaching(Appodeal.appContext);
                }
            }

            if (handler.isPrecacheEnabled()) {
                // The delay before AdRefreshTask runs comes from the view provider's getShowDelay
                // for this ad object.
                AdUtils.postDelayed(new AdRefreshTask(this, adRequest), MrecManager.getDebugViewProvider().getShowDelay(MrecManager.getAdHandler(), adObject));
            }
        }

        @Override
        public boolean canLoad(AdController adRequest_, AdObject adObject_, Object errorObject) {
            MrecRequest adRequest = (MrecRequest) adRequest_;
            MrecAdObject adObject = (MrecAdObject) adObject_;

            // Retries only while the request is not destroyed and after the handler has loaded an ad.
            return !adRequest.destroyed && handler.loadedCount > 0;
        }

        @Override
        public void onShown(AdController adRequest_, AdObject adObject_, boolean finished) {
            MrecRequest adRequest = (MrecRequest) adRequest_;
            MrecAdObject adObject = (MrecAdObject) adObject_;
            // wasShown is set only when canNotify passes.
            if (canNotify(adRequest, adObject, finished)) {
                adRequest.wasShown = true;
                notifyShown(adRequest, adObject);
            }

            // Auto-cached, non-cached ads cannot be shown via canShow, so the debug MREC is
            // shown in VIEW position instead, unless ActivityChecks.isBlocked holds.
            if (adRequest.autoCache && !adObject.isCached() && !adsdk.mediation.core.activity.ActivityChecks.isBlocked(Appodeal.topActivity)) {
                MrecManager.showDebugMrec(Appodeal.topActivity, new ProviderConfig(handler.getSettings(), BannerPosition.VIEW, true, false));
            }
        }

        @Override
        public void onPrepared(AdController adRequest_) {
            MrecRequest adRequest = (MrecRequest) adRequest_;

            // Preparing and expiring both request a new ad from index 0; only the last argument
            // differs.
            MrecManager.requestAd(adRequest, 0, false, false);
        }

        @Override
        public void onExpired(AdController adRequest_) {
            MrecRequest adRequest = (MrecRequest) adRequest_;

            MrecManager.requestAd(adRequest, 0, false, true);
        }

        @Override
        public void onLoadFailed(AdController adRequest_) {
            MrecRequest adRequest = (MrecRequest) adRequest_;
            // A null request goes straight to startCaching. A request that is not ready returns
            // without any call.
            if (adRequest != null) {
                if (!adRequest.isReadyToShow()) {
                    return;
                }
                Visibility visibility = MrecManager.getDebugViewProvider().visibility;
                if (visibility != Visibility.HIDDEN && visibility != Visibility.NEVER_SHOWN) {
                    MrecConfig config = new MrecConfig();
                    config.debug = true;
                    MrecManager.show(Appodeal.appContext, config);
                    return;
                }
            }
            handler.startCaching(Appodeal.appContext);
        }

        @Override
        public boolean canShow(AdController adRequest_, AdObject adObject_) {
            MrecRequest adRequest = (MrecRequest) adRequest_;
            MrecAdObject adObject = (MrecAdObject) adObject_;

            // Auto-cached, non-cached ads are always refused here, whatever super.canShow
            // returns.
            return super.canShow(adRequest, adObject) && !(adRequest.autoCache && !adObject.isCached());
        }

    }

    public static class MrecConfig extends AdTypeConfig<MrecConfig> {
        public MrecConfig() {
            super("banner_mrec", "debug_mrec");
        }
    }

    public static class DebugMrecViewProvider extends BannerViewProvider<MrecRequest, MrecAdObject> {

        public DebugMrecViewProvider() {
            super("debug_mrec", BannerPosition.VIEW);
        }

        @Override
        public void onShow(Activity activity, BannerPosition bannerPosition) {
            MrecConfig config = new MrecConfig();
            config.debug = true;
            MrecManager.show(activity, config);
        }

        @Override
        public boolean isViewOf(View view) {
            return view instanceof MrecView;
        }
    }

    public static class MrecAdHandler extends AdHandler {

        public MrecAdHandler(BaseAdListener<MrecAdObject, MrecRequest> listener) {
            super(listener, AdType.Mrec, adsdk.mediation.core.settings.TypeSettings.get());
        }

        @Override
        public boolean needsPreload() {
            // Preloads only when enabled and no current ad exists.
            return preloadEnabled && getLatestController() == null;
        }

        @Override
        public void initialize(Context context) {
            MrecConfig config;
            // The debug config is used only when the debug view provider already has a saved position.
            if (MrecManager.getDebugViewProvider().savedPosition != null) {
                config = new MrecConfig();
                config.debug = true;
            } else {
                config = new MrecConfig();
            }
            MrecManager.show(context, config);
        }

        @Override
        public String getDisabledKey() {
            return "mrec_disabled";
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Acts only when auto cache is on and the handler is initialized, and the current ad
            // is absent or ready and not pending. It then applies the same visibility rule as
            // onLoaded.
            if (autoCache && initialized) {
                final MrecRequest currentRequest = (MrecRequest) getLatestController();
                if (currentRequest == null || (currentRequest.isReadyToShow() && !currentRequest.pending)) {
                    Visibility visibility = MrecManager.getDebugViewProvider().visibility;
                    if (visibility == Visibility.HIDDEN || visibility == Visibility.NEVER_SHOWN) {
                        startCaching(activity);
                    } else {
                        MrecConfig config = new MrecConfig();
                        config.debug = true;
                        MrecManager.show(activity, config);
                    }
                }
            }
        }

        @Override
        public AdController createController(AdTypeConfig adConfig) {
            MrecConfig config = (MrecConfig) adConfig;
            return new MrecRequest(config);
        }

        @Override
        public AdObject createAdObject(AdController adRequest_, AdNetwork adNetwork, WaterfallRequest waterfallRequest) {
            MrecRequest adRequest = (MrecRequest) adRequest_;
            return new MrecAdObject(adRequest, adNetwork, waterfallRequest);
        }

        @Override
        public void parseConfig(JSONObject config) {
            MrecManager.getDebugViewProvider().parseConfig(config);
        }
    }
}
