/*
 * Runnable that builds an AppLovin banner view for an ad that has already loaded, puts it inside
 * the host BannerView, and then reports the banner as loaded.
 */
package quanofen.adapters.applovin;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdSize;

public class BannerRenderTask implements Runnable {
    public final BannerHolder holder;
    public final AppLovinAdClickListener clickListener;
    public final AppLovinAd ad;

    public BannerRenderTask(BannerHolder holder, AppLovinAdClickListener clickListener, AppLovinAd ad) {
        this.holder = holder;
        this.clickListener = clickListener;
        this.ad = ad;
    }

    @Override
    public void run() {
        // bannerView is null once destroyTask has run; in that case no view is created and no load
        // is reported.
        if (holder.bannerView != null) {
            holder.bannerView.setBannerHeight(50);
            // The view is stored in the holder so that destroyTask can destroy it later.
            holder.adView = new AppLovinAdView(holder.sdk, AppLovinAdSize.BANNER, holder.bannerView.getContext());
            holder.adView.setAdClickListener(clickListener);
            holder.adView.renderAd(ad);
            holder.bannerView.addView(holder.adView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            // The load is reported only after the ad view is rendered and attached, so the host
            // gets a banner that already contains the ad.
            holder.listener.onBannerLoaded(holder.bannerView);
        }
    }
}
