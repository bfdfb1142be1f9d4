/*
 * Runs the exchange native adapter against an SdkHost that records each callback as a text line in
 * host.events. line builds one exchange ad with id, price, demand source, title and rating, and a
 * type mask with two bits set. The tests load with or without an exchange URL, then follow
 * impression, click, timeout and destroy.
 */
package adsdk.internal.core.adapters.appodealx.nativead;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.appodealx.AppodealXNetwork;
import com.appodeal.ads.unified.SdkHost;
import com.appodealx.sdk.NativeAd;
import com.appodealx.sdk.NativeAdObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdapterTest {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final SdkHost host = new SdkHost("exchange-native");
    final NativeAdapter adapter = new NativeAdapter();

    static AppodealXNetwork.LineParams line(String url) throws Exception {
        JSONArray ads = new JSONArray().put(new JSONObject().put("id", "ad-2").put("ecpm", 0.8)
                .put("demand_source", "applovin").put("title", "Title").put("rating", 4.5));
        // 512 | 128 is 640: both bits that the rewarded adapter test uses one at a time.
        return new AppodealXNetwork.LineParams(url, ads, 512 | 128, new JSONObject());
    }

    @Test
    public void loadImpressionClickTimeoutAndDestroy() throws Exception {
        adapter.load(activity, host, line("http://127.0.0.1/exchange"), host);
        NativeAd nativeAd = adapter.nativeAd;
        NativeAdObject adObject = nativeAd.adObject;
        // The request extras carry the media asset type "ALL".
        assertEquals("ALL", nativeAd.extras.get("media_asset_type"));
        // The rating from the exchange ad, 4.5, is copied onto the host's native ad as a float.
        assertEquals(4.5f, host.nativeAd.rating, 0);

        host.nativeAd.onAdImpression(new View(activity));
        host.nativeAd.onAdClick(new View(activity));
        // The impression is recorded on the ad object, not as a host event.
        assertEquals(asList(7), adObject.impressions);
        adapter.onError(LoadingError.TimeoutError);
        // The timeout is tracked on the native ad as one error code.
        assertEquals(asList(1005), nativeAd.trackedErrors);
        // The info line carries the id, source and price of the ad; the impression adds no line,
        // and the click adds "clicked".
        assertEquals(asList("info ad-2 applovin 0.8", "loaded Title", "clicked"), host.events);

        // Destroy drops the adapter's ad and clears the listener on the ad object it held.
        adapter.onDestroy();
        assertEquals(null, adapter.nativeAd);
        assertEquals(null, adObject.listener);
    }

    @Test
    public void noExchangeUrlIsANoFill() throws Exception {
        // An empty exchange URL fails at once: an error line with a null cause, then loadFailed
        // with NoFill.
        adapter.load(activity, host, line(""), host);
        assertEquals(asList("error NoFill null", "loadFailed NoFill"), host.events);
    }
}
