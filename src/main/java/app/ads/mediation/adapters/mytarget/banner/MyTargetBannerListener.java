/*
 * Forwards myTarget banner view events to the mediation banner callback, reporting a loaded view
 * with the height fixed when the listener was built.
 */
package app.ads.mediation.adapters.mytarget.banner;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.my.target.ads.MyTargetView;

public class MyTargetBannerListener implements MyTargetView.MyTargetViewListener {

    public UnifiedBannerCallback callback;
    public int adHeight;

    public MyTargetBannerListener(UnifiedBannerCallback callback, int adHeight) {
        this.callback = callback;
        this.adHeight = adHeight;
    }

    @Override
    public void onLoad(MyTargetView myTargetView) {
        // The loaded view itself goes to the mediation layer, together with the height the adapter
        // chose for its size id.
        callback.onAdLoaded(myTargetView, -1, adHeight);
    }

    @Override
    public void onNoAd(String s, MyTargetView myTargetView) {
        // Any no-ad reason is logged and then always reported as NoFill, whatever its text says.
        callback.printError(s, null);
        callback.onAdLoadFailed(LoadingError.NoFill);
    }

    @Override
    public void onClick(MyTargetView myTargetView) {
        callback.onAdClicked();
    }

    @Override
    public void onShow(MyTargetView myTargetView) {

    }
}
