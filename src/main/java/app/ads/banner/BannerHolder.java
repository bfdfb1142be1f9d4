/*
 * Holds the state of one banner placement: its view, placement id, size and listener, plus an
 * optional MRAID view. The destroyTask runnable releases both views, destroying the MRAID view
 * first when one is set.
 */
package app.ads.banner;

import com.appodealx.sdk.BannerListener;
import com.appodealx.sdk.BannerView;
import com.explorestack.iab.mraid.MRAIDView;

public class BannerHolder {
    public BannerHolder(
        BannerView bannerView,
        String placementId,
        int width,
        int height,
        BannerListener listener
    ) {
        this.bannerView = bannerView;
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    public String placementId;
    public int width;
    public int height;
    public BannerListener listener;
    public MRAIDView mraidView;
    public BannerView bannerView;
    public Runnable destroyTask = new Runnable() {
        @Override
        public void run() {
            // The MRAID view is cleared after destroy, so running the task a second time skips the
            // destroy call.
            if (mraidView != null) {
                mraidView.destroy();
                mraidView = null;
            }
            bannerView = null;
        }
    };
}
