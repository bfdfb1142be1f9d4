/*
 * Checks how ads fill the banner area of the login screen under different remote values and forced
 * network failures. Each test sets up the device and then starts the app through
 * AppRun.loginScreen. The stub.ads.fail property names the networks whose requests fail.
 * lastBanner waits for the newest ad view in the banner container and returns it, so a test can
 * see which network filled the slot and which one takes over after a click.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.startapp.sdk.ads.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import free.videotube.playtube.videoder.video.downloader.v2.R;

/** Banner ads: the waterfall below the login screen, the native ad, the click lock. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdsTest {

    @Before
    public void setUp() {
        AppRun.device();
    }

    @After
    public void tearDown() {
        // Cleared after every test rather than inside each one, so a failing assertion cannot
        // leave forced failures for the next test.
        System.clearProperty("stub.ads.fail");
    }


    /**
     * Waits until the banner container exists, has a child, and its last child has content of its
     * own. The last child is returned because fallback views are appended behind earlier ones,
     * which stay in place.
     */
    private static ViewGroup lastBanner(MainActivity activity) throws Exception {
        assertTrue(AppRun.until(() -> activity.findViewById(R.id.bannerView) != null));
        ViewGroup banner = activity.findViewById(R.id.bannerView);
        assertTrue(AppRun.until(() -> banner.getChildCount() > 0
                && ((ViewGroup) banner.getChildAt(banner.getChildCount() - 1)).getChildCount() > 0));
        return (ViewGroup) banner.getChildAt(banner.getChildCount() - 1);
    }

    @Test
    public void failedNetworkFallsThroughToTheNext() throws Exception {
        // With AdMob failing, the separate Appodeal view must show the stub ad's text, and the
        // shared banner container must be hidden.
        System.setProperty("stub.ads.fail", "admob");
        MainActivity activity = AppRun.loginScreen();
        ViewGroup appodeal = activity.findViewById(R.id.appodealBannerView);
        assertTrue(AppRun.until(() -> appodeal.getVisibility() == View.VISIBLE));
        assertEquals("Ad", ((TextView) appodeal.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.bannerView).getVisibility());

        // With both failing, the Banner view becomes the last child of the container, and the
        // AdMob view ahead of it stays empty.
        System.setProperty("stub.ads.fail", "admob,appodeal");
        MainActivity noAppodeal = AppRun.loginScreen();
        assertTrue(lastBanner(noAppodeal) instanceof Banner);
        // the AdMob view stays, empty, in front of it; the Appodeal view stays hidden
        assertEquals(0, ((ViewGroup) ((ViewGroup) noAppodeal.findViewById(R.id.bannerView)).getChildAt(0)).getChildCount());
        assertEquals(View.GONE, noAppodeal.findViewById(R.id.appodealBannerView).getVisibility());
    }

    @Test
    public void nativeAdIsBoundIntoItsLayout() throws Exception {
        // Turns the native ad on and sets the scale-type value to 1, which must come out as
        // CENTER_CROP on the media view.
        MainActivity activity = AppRun.loginScreen("admobId_native", "on", "admobNativeScaleType", 1);
        ViewGroup ad = lastBanner(activity);
        assertTrue(ad instanceof UnifiedNativeAdView);
        UnifiedNativeAdView nativeView = (UnifiedNativeAdView) ad;
        // Each asset view of the native layout must be filled, and the ad object must be attached
        // to the view.
        assertEquals("Ad", ((TextView) nativeView.findViewById(R.id.txtAdmobNativeTitle)).getText().toString());
        assertEquals("Open", ((Button) nativeView.findViewById(R.id.btnAdmobNative)).getText().toString());
        assertEquals(4f, ((RatingBar) nativeView.findViewById(R.id.starsAdmobNative)).getRating(), 0f);
        assertNotNull(((ImageView) nativeView.findViewById(R.id.imgAdmobNative)).getDrawable());
        assertEquals(ImageView.ScaleType.CENTER_CROP, nativeView.getMediaView().getImageScaleType());
        assertNotNull(nativeView.getNativeAd());

        // A click on the call-to-action must hide the native view, append a Facebook AdView as the
        // newest banner, lock AdMob in the ad config and log the click event.
        nativeView.findViewById(R.id.btnAdmobNative).performClick();
        assertEquals(View.GONE, nativeView.getVisibility());
        assertTrue(lastBanner(activity) instanceof com.facebook.ads.AdView);
        assertTrue(activity.adConfig.isAdmobLockedDown());
        assertTrue(FirebaseAnalytics.getInstance(activity).events.contains("ADMOB_NATIVE_CLICKED"));
    }

    @Test
    public void bannerClickHidesAndLocksAdmob() throws Exception {
        MainActivity activity = AppRun.loginScreen();
        ViewGroup ad = lastBanner(activity);
        assertTrue(ad instanceof AdView);
        // A plain banner click must reach the same lock and also store AD_CLICK_TIME in the
        // SETTINGS preferences.
        ad.performClick();
        assertEquals(View.GONE, ad.getVisibility());
        assertTrue(lastBanner(activity) instanceof com.facebook.ads.AdView);
        assertTrue(activity.adConfig.isAdmobLockedDown());
        assertTrue(activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).contains("AD_CLICK_TIME"));
        assertTrue(FirebaseAnalytics.getInstance(activity).events.contains("ADMOB_BANNER_CLICKED"));
    }
}
