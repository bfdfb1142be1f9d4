/*
 * Hands one loaded ad to a load listener when run, and logs anything the listener throws instead
 * of rethrowing it.
 */
package adsdk.impl.sdk.ads;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AdReceivedNotifier implements Runnable
{
    public final AppLovinAdLoadListener listener;
    public final AppLovinAd ad;

    public AdReceivedNotifier(final AppLovinAdServiceImpl adService, final AppLovinAdLoadListener listener, final AppLovinAd ad)
    {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run()
    {
        try
        {
            listener.adReceived( ad );
        }
        catch (Throwable th)
        {
            Logger.e( "AppLovinAdService", "Unable to notify listener about a newly loaded ad", th );
        }
    }
}
