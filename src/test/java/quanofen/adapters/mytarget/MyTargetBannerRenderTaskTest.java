/*
 * Checks that MyTargetBannerRenderTask adds the MyTargetBanner's network view to its host
 * BannerView, sets the banner height to 50 and calls onBannerLoaded with that BannerView. A run
 * after hostBannerView is cleared is expected to add nothing and report nothing.
 */
package quanofen.adapters.mytarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.appodealx.mytarget.MyTargetBanner;
import com.appodealx.sdk.BannerListener;
import com.appodealx.sdk.BannerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTargetBannerRenderTaskTest {

    @Test
    public void attachesTheNetworkViewAndReportsLoadedOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<BannerView> loaded = new ArrayList<>();
        BannerListener listener = new BannerListener() {
            public void onBannerLoaded(BannerView bannerView) { loaded.add(bannerView); }
        };
        BannerView bannerView = new BannerView(activity);
        View networkView = new View(activity);
        MyTargetBanner banner = new MyTargetBanner(bannerView, networkView, listener);

        new MyTargetBannerRenderTask(banner).run();
        // without a host banner nothing is attached or reported
        banner.hostBannerView = null;
        // This is the same banner with hostBannerView cleared; the single loaded entry checked
        // below shows that this run reports nothing.
        new MyTargetBannerRenderTask(banner).run();

        // Child 0 is the view added by the first run.
        assertSame(networkView, bannerView.getChildAt(0));
        assertEquals(50, bannerView.bannerHeight);
        assertEquals(1, loaded.size());
        assertSame(bannerView, loaded.get(0));
    }
}
