/*
 * Listens for a first native ad load. On success it schedules a fetch task for a list of ads
 * stored at construction, and the task's outcome goes to an optional caller listener. A failed
 * first load is passed straight to that listener with no fetch. Every callback checks the listener
 * for null, so a caller may supply none. The fetch runs on the service's shared task manager.
 */
package adsdk.impl.sdk.ads;

import com.applovin.impl.sdk.NativeAdServiceImpl;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import java.util.List;

import adsdk.impl.sdk.ads.task.NativeAdFetchTask;
import adsdk.impl.sdk.ads.task.TaskManager;

public class NativeAdLoadForwarder implements AppLovinNativeAdLoadListener
{
    public final NativeAdServiceImpl nativeAdService;
    public final List ads;
    public final AppLovinNativeAdLoadListener listener;

    public NativeAdLoadForwarder(final NativeAdServiceImpl nativeAdService,
                                 final List ads,
                                 final AppLovinNativeAdLoadListener listener)
    {
        this.nativeAdService = nativeAdService;
        this.ads = ads;
        this.listener = listener;
    }

    @Override
    public void onNativeAdsLoaded(final List<AppLovinNativeAd> list)
    {
        // Wraps the caller listener so the task and NativeAdLoadListenerWrapper can call it
        // without null checks of their own.
        AppLovinNativeAdLoadListener nullSafeListener = new AppLovinNativeAdLoadListener()
        {
            @Override
            public void onNativeAdsLoaded(List<AppLovinNativeAd> ads)
            {
                if ( listener != null )
                {
                    listener.onNativeAdsLoaded( ads );
                }
            }

            @Override
            public void onNativeAdsFailedToLoad(int resultCode)
            {
                if ( listener != null )
                {
                    listener.onNativeAdsFailedToLoad( resultCode );
                }
            }
        };

        // Fetch the originally requested ads and report the result through the wrapped listener
        NativeAdFetchTask task = new NativeAdFetchTask( ads, nativeAdService.sdkContext,
                                                        new NativeAdLoadListenerWrapper( nativeAdService, nullSafeListener ) );

        // Submitted with zero delay under the CACHING_OTHER task type.
        nativeAdService.sdkContext.taskManager.submit( task,
                                                                       TaskManager.TaskType.CACHING_OTHER,
                                                                       0L,
                                                                       false);
    }

    @Override
    public void onNativeAdsFailedToLoad(final int errorCode)
    {
        // A failed first load skips the fetch task and passes the error code through unchanged.
        if ( listener != null )
        {
            listener.onNativeAdsFailedToLoad( errorCode );
        }
    }
}
