package adsdk.internal.core;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.appodeal.ads.Appodeal;

import org.json.JSONObject;

/**
 * Shows a banner-like ad type at a position: in the app's view, or in a panel window at the top
 * or bottom of the activity.
 */
public abstract class BannerViewProvider<AdRequestType extends AdController<AdObjectType>, AdObjectType extends AdObject> {
    public interface Callback {
    }

    public final String key;
    public BannerPosition bannerPosition;
    public BannerPosition savedPosition;
    public Visibility visibility = Visibility.NEVER_SHOWN;
    public boolean animation = true;
    public long showDelay = 15000;
    public JSONObject config;
    public View view;

    public BannerViewProvider(String key, BannerPosition position) {
        this.key = key;
        this.bannerPosition = position;
    }

    public static void setCallback(View view, Callback callback) {
        view.setTag(callback);
    }

    public BannerPosition getPosition() {
        return bannerPosition;
    }

    // Loads the type for a show at this position.
    public abstract void onShow(Activity activity, BannerPosition position);

    public abstract boolean isViewOf(View view);

    public long getShowDelay(AdHandler manager, AdObjectType ad) {
        return showDelay;
    }

    public void parseConfig(JSONObject config) {
        this.config = config;
    }

    /**
     * Shows the current ad at the config's position, or loads one when none is ready.
     */
    public boolean show(Activity activity, ProviderConfig config, AdHandler<AdObjectType, AdRequestType, ?> manager) {
        bannerPosition = config.position;
        savedPosition = config.position;
        visibility = Visibility.VISIBLE;
        AdRequestType current = manager.getLatestController();
        if (current == null || !manager.loader.canShow(current, current.currentAd)) {
            onShow(activity, bannerPosition);
            return false;
        }
        if (bannerPosition == BannerPosition.VIEW) {
            View appView = activity.findViewById(Appodeal.bannerViewId);
            if (appView == null || !isViewOf(appView)) {
                return false;
            }
            view = appView;
        } else {
            int gravity = bannerPosition == BannerPosition.TOP ? Gravity.TOP : Gravity.BOTTOM;
            new BannerWindowAttacher(this, activity, gravity, new FrameLayout(activity)).run();
        }
        if (current.currentAd.adUnit != null) {
            current.currentAd.adUnit.show(activity, view);
        }
        return true;
    }
}
