/*
 * Checks that BannerRenderTask puts an AppLovinAdView of BANNER size into the BannerHolder's
 * BannerView, renders the ad on it with the given click listener and reports one load. After the
 * holder's destroyTask runs, the view is expected to be released and a later render to do nothing.
 */
package quanofen.adapters.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.appodealx.sdk.BannerListener;
import com.appodealx.sdk.BannerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerRenderTaskTest {

    @Test
    public void rendersIntoTheBannerViewUntilDestroyed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<BannerView> loaded = new ArrayList<>();
        BannerListener listener = new BannerListener() {
            public void onBannerLoaded(BannerView bannerView) { loaded.add(bannerView); }
        };
        AppLovinAdClickListener clicks = new AppLovinAdClickListener() {
            public void adClicked(AppLovinAd ad) { }
        };
        AppLovinAd ad = new AppLovinAd() { };
        BannerView bannerView = new BannerView(activity);
        // The AppLovinSdk gets no ad service; this test only renders an ad it already holds.
        BannerHolder holder = new BannerHolder(bannerView, "zone", new AppLovinSdk(null), listener);

        new BannerRenderTask(holder, clicks, ad).run();

        AppLovinAdView adView = (AppLovinAdView) bannerView.getChildAt(0);
        assertSame(holder.adView, adView);
        assertSame(AppLovinAdSize.BANNER, adView.size);
        assertSame(ad, adView.renderedAd);
        assertSame(clicks, adView.clickListener);
        // The render is expected to set the BannerView's height to 50 for the BANNER size.
        assertEquals(50, bannerView.bannerHeight);
        // -1 is MATCH_PARENT, so the ad view fills the banner both ways.
        assertEquals(-1, adView.getLayoutParams().width);
        assertEquals(-1, adView.getLayoutParams().height);
        assertEquals(1, loaded.size());

        // destroyed: the view is released, and a late render does nothing
        holder.destroyTask.run();
        assertNull(adView.renderedAd);
        assertNull(holder.adView);
        // A render after destroy is expected to add no view and report no second load.
        new BannerRenderTask(holder, clicks, ad).run();
        assertNull(holder.adView);
        assertEquals(1, loaded.size());
    }
}
