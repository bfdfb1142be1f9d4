/*
 * Loads a myTarget banner view for the mediation layer. load picks a size id and height from the
 * banner params, then builds a MyTargetView and gives it the slot and custom params. It attaches a
 * MyTargetBannerListener carrying that height, then starts loading. The outcome reaches the
 * callback only through that listener, and the view is kept in a field so onDestroy can release
 * it.
 */
package app.ads.mediation.adapters.mytarget.banner;

import android.app.Activity;

import com.appodeal.ads.adapters.mytarget.MyTargetNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedBanner;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.my.target.ads.MyTargetView;

public class MyTargetBannerAdapter extends UnifiedBanner {

    public MyTargetView view;

    @Override
    public void load(Activity activity, UnifiedAdParams unifiedAdParams, Object networkAdObject, UnifiedAdCallback unifiedAdCallback) throws Exception {
        UnifiedBannerParams bannerParams = (UnifiedBannerParams) unifiedAdParams;
        MyTargetNetwork.Params networkParams = (MyTargetNetwork.Params) networkAdObject;
        UnifiedBannerCallback callback = (UnifiedBannerCallback) unifiedAdCallback;
        // size id passed to MyTargetView.init, with the matching banner height
        int adSize = 0;
        int height = 50;
        // Example: when a leaderboard is needed, the view is initialised with size id 2 and
        // reported as 90 high; otherwise it uses size id 0 and 50 high.
        if (bannerParams.needLeaderBoard(activity)) {
            adSize = 2;
            height = 90;
        }
        view = new MyTargetView(activity.getApplicationContext());
        view.init(networkParams.slotId, adSize, false);
        networkParams.applyCustomParams(view.getCustomParams());
        // The listener is attached before load, so the load result reaches the callback.
        view.setListener(new MyTargetBannerListener(callback, height));
        view.load();
    }

    @Override
    public void onDestroy() {
        if (view != null) {
            view.destroy();
            view = null;
        }
    }
}
