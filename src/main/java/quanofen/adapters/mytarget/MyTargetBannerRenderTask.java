package quanofen.adapters.mytarget;

import com.appodealx.mytarget.MyTargetBanner;

public class MyTargetBannerRenderTask implements Runnable {
    public final MyTargetBanner banner;

    public MyTargetBannerRenderTask(MyTargetBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        // Skips when VVHzGkzOCY is null. Otherwise it sets height 50, attaches cg6rpQsjKeqSdL,
        // then reports loaded.
        if (banner.VVHzGkzOCY != null) {
            banner.VVHzGkzOCY.setBannerHeight(50);
            banner.VVHzGkzOCY.addView(banner.cg6rpQsjKeqSdL);
            banner.ALFJEovgyONVaqyFPy7Cf6q6O.onBannerLoaded(banner.VVHzGkzOCY);
        }
    }
}
