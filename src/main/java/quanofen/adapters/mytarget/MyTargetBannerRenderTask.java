package quanofen.adapters.mytarget;

import com.appodealx.mytarget.MyTargetBanner;

public class MyTargetBannerRenderTask implements Runnable {
    public final MyTargetBanner banner;

    public MyTargetBannerRenderTask(MyTargetBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        // Skips when hostBannerView is null. Otherwise it sets height 50, attaches networkView,
        // then reports loaded.
        if (banner.hostBannerView != null) {
            banner.hostBannerView.setBannerHeight(50);
            banner.hostBannerView.addView(banner.networkView);
            banner.bannerListener.onBannerLoaded(banner.hostBannerView);
        }
    }
}
