/*
 * Runs the exchange rewarded adapter against an SdkHost that records each callback in host.events.
 * line builds one exchange ad with id, price and source, and takes the ad-type mask as a
 * parameter. The tests load with mask 128, then time out, show, destroy and show again, or load
 * with mask 512 and expect no fill.
 */
package adsdk.internal.core.adapters.appodealx.rewarded;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.appodealx.AppodealXNetwork;
import com.appodeal.ads.unified.SdkHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdapterTest {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final SdkHost host = new SdkHost("exchange-rewarded");
    final RewardedAdapter adapter = new RewardedAdapter();

    static AppodealXNetwork.LineParams line(String url, int adTypes) throws Exception {
        JSONArray ads = new JSONArray().put(new JSONObject().put("id", "ad-1").put("ecpm", 1.5).put("demand_source", "adcolony"));
        return new AppodealXNetwork.LineParams(url, ads, adTypes, new JSONObject());
    }

    @Test
    public void loadShowTimeoutAndDestroy() throws Exception {
        adapter.load(activity, host, line("http://127.0.0.1/exchange", 128), host);
        // A timeout after the load is tracked on the ad as one error code and does not stop the
        // show below.
        adapter.onError(LoadingError.TimeoutError);
        assertEquals(asList(1005), adapter.rewardedAd.trackedErrors);
        // One show gives "shown", "finished" and "closed" in that order.
        adapter.show(activity, host);
        adapter.onDestroy();
        // After destroy there is no ad left, so this show reports "showFailed".
        adapter.show(activity, host);
        assertEquals(asList("info ad-1 adcolony 1.5", "loaded", "shown", "finished", "closed", "showFailed"), host.events);
    }

    @Test
    public void aLineWithoutRewardedAdsIsANoFill() throws Exception {
        // A mask without the 128 bit gives a no-fill: an error line with a null cause, then
        // loadFailed.
        adapter.load(activity, host, line("http://127.0.0.1/exchange", 512), host);
        assertEquals(asList("error NoFill null", "loadFailed NoFill"), host.events);
    }
}
