/*
 * Robolectric tests for several ad SDK helpers, each built directly in the test. They cover a
 * bounded ad queue, a request counter persisted in the SDK's preferences, the ad info dialog and
 * its share action, a forwarder for native ad loads, and a WebView client that reacts when its
 * render process is lost.
 */
package adsdk.impl.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.applovin.impl.sdk.NativeAdServiceImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import adsdk.impl.sdk.ads.model.DirectAd;
import adsdk.impl.sdk.mediation.ManagedAd;
import app.core.common.api.markers.Marker;

@RunWith(RobolectricTestRunner.class)
public class AdServiceTasksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void queueKeepsOrderAndStopsAtItsCapacity() {
        // With capacity 2 the third enqueue is dropped and the queue reports full. Dequeues return
        // the first two in insertion order, then null once empty.
        AdQueue queue = new AdQueue(2);
        Marker a = new Marker() {}, b = new Marker() {}, c = new Marker() {};
        queue.enqueue(a);
        queue.enqueue(b);
        queue.enqueue(c);
        assertEquals(2, queue.size());
        assertTrue(queue.isFull());
        assertSame(a, queue.dequeue());
        assertSame(b, queue.dequeue());
        assertNull(queue.dequeue());
        assertTrue(queue.isEmpty());

        // Thirty enqueues into a queue asked for 40 leave only 25, so the requested 40 is capped
        // at 25.
        AdQueue capped = new AdQueue(40);
        for (int i = 0; i < 30; i++) capped.enqueue(new Marker() {});
        assertEquals(25, capped.size());
    }

    @Test
    public void counterSurvivesANewCounterObject() {
        // Counts are kept per key and stored through the SdkContext. A fresh RequestCounter on the
        // same context therefore continues at 3, while a new key starts at 1.
        SdkContext sdk = new SdkContext(app);
        RequestCounter counter = new RequestCounter(sdk);
        assertEquals(1, (int) counter.incrementCount("load"));
        assertEquals(2, (int) counter.incrementCount("load"));
        assertEquals(3, (int) new RequestCounter(sdk).incrementCount("load"));
        assertEquals(1, (int) new RequestCounter(sdk).incrementCount("show"));

        // Unreadable stored counts are dropped and counting starts over.
        sdk.settings.preferences.edit().putString(Preferences.PreferenceKey.counterKey.name, "{broken").commit();
        // A stored value that is not valid JSON is replaced, so the next load count is 1 again.
        assertEquals(1, (int) new RequestCounter(sdk).incrementCount("load"));
    }

    @Test
    public void adInfoDialogListsTheMediatedAdAndSharesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController controller = new AdController();
        // A mediated ad carries network, format, ad unit, placement, network placement, serve id
        // and server parameters; the dialog lists them one per line in that order, each ending in
        // a newline.
        controller.ad = new ManagedAd("AdMob", MaxAdFormat.BANNER, "unit-1", "home", "np-7", "serve-9", "{\"k\":1}");
        // onClick receives null, which shows the listener needs no view to open the dialog.
        new AdInfoClickListener(controller, activity).onClick(null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String info = shadowOf(dialog).getMessage().toString();
        assertEquals("Network: AdMob\nFormat: BANNER\nAd Unit ID: unit-1\nPlacement: home\n"
                + "Network Placement: np-7\nServe ID: serve-9\nServer Parameters: {\"k\":1}\n", info);
        assertEquals("Ad Info", shadowOf(dialog).getTitle().toString());

        // The positive button shares the dialog text. Idling the main looper runs any work queued
        // by the click before the started activity is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Ad Info", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(info, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void adInfoDialogNamesApplovinForADirectAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController controller = new AdController();
        // A direct ad has no mediated network, so the dialog starts with the SDK's own network
        // name. Its details then come before its extras, one entry of each here.
        DirectAd ad = new DirectAd();
        ad.details.put("Ad ID", "42");
        ad.extras.put("Size", "320x50");
        controller.ad = ad;
        new AdInfoClickListener(controller, activity).onClick(null);
        assertEquals("Network: APPLOVIN\nAd ID: 42\nSize: 320x50\n",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void nativeLoadFetchesTheRequestedAdsBeforeReporting() {
        NativeAdServiceImpl service = new NativeAdServiceImpl(new SdkContext(app));
        List<AppLovinNativeAd> requested = Collections.singletonList(new AppLovinNativeAd() {});
        List<Object> heard = new ArrayList<>();
        AppLovinNativeAdLoadListener listener = new AppLovinNativeAdLoadListener() {
            @Override
            public void onNativeAdsLoaded(List<AppLovinNativeAd> ads) {
                heard.add(ads);
            }

            @Override
            public void onNativeAdsFailedToLoad(int errorCode) {
                heard.add(errorCode);
            }
        };
        // The forwarder reports the list it was built with, not the empty list passed to
        // onNativeAdsLoaded, and posts that report to the main looper, so nothing arrives until
        // the looper is idled.
        NativeAdLoadForwarder forwarder = new NativeAdLoadForwarder(service, requested, listener);
        forwarder.onNativeAdsLoaded(new ArrayList<>());
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(requested), heard);

        forwarder.onNativeAdsFailedToLoad(204);
        // Failures are forwarded with their code and, unlike loads, arrive without idling the
        // looper.
        assertEquals(204, heard.get(1));

        // Without a listener nothing is reported and nothing fails.
        NativeAdLoadForwarder silent = new NativeAdLoadForwarder(service, requested, null);
        silent.onNativeAdsLoaded(requested);
        silent.onNativeAdsFailedToLoad(204);
        shadowOf(Looper.getMainLooper()).idle();
        // The two entries are the earlier load and failure; the forwarder without a listener added
        // none, even after idling.
        assertEquals(2, heard.size());
    }

    @Test
    public void lostRendererIsBroadcastAndHandled() {
        // onRenderProcessGone returns true, which tells the WebView the loss was handled, even
        // with null arguments. It sends one broadcast with the render_process_gone action through
        // the application.
        RenderProcessGoneClient client = new RenderProcessGoneClient(new SdkContext(app), new WebViewOwner());
        assertTrue(client.onRenderProcessGone(null, null));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("com.applovin.render_process_gone", sent.get(0).getAction());
    }
}
