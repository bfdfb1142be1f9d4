/*
 * Loads banners through the banner adapter, with params whose number decides the outcome in these
 * tests: 5 loads an ad and 0 gets "No ad". The first test checks the view's size code and custom
 * params, then reloads with the host's leaderboard flag set and checks the reported sizes and the
 * destroy. The second test checks the no-fill events.
 */
package app.ads.mediation.adapters.mytarget.banner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appodeal.ads.adapters.mytarget.MyTargetNetwork;
import com.appodeal.ads.unified.SdkHost;
import com.my.target.ads.MyTargetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTargetBannerAdapterTest {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final SdkHost host = new SdkHost("mytarget-banner");
    final MyTargetBannerAdapter adapter = new MyTargetBannerAdapter();

    @Test
    public void loadReportsTheBannerHeightWithItsSizeAndSendsTheCustomParams() throws Exception {
        MyTargetNetwork.Params params = new MyTargetNetwork.Params(5);
        params.customParams.put("mediation", "1");
        adapter.load(activity, host, params, host);
        // Without the leaderboard flag the view gets size code 0 and the host is told 50 px
        // height.
        assertEquals(0, adapter.view.adSize);
        // Custom params from the network params are copied into the view's own custom params.
        assertEquals("1", adapter.view.customParams.values.get("mediation"));

        // With the host's leaderboard flag set, the next load picks size code 2 and reports a 90
        // px height.
        host.leaderBoard = true;
        adapter.load(activity, host, params, host);
        MyTargetView view = adapter.view;
        assertEquals(2, view.adSize);
        // The width is reported as -1 in both loads; only the height changes.
        assertEquals(asList("loaded -1x50", "loaded -1x90"), host.events);

        // Destroy marks the view destroyed and drops the adapter's reference to it.
        adapter.onDestroy();
        assertTrue(view.destroyed);
        assertNull(adapter.view);
    }

    @Test
    public void noAdIsANoFill() throws Exception {
        adapter.load(activity, host, new MyTargetNetwork.Params(0), host);
        // The network's "No ad" message is passed on with a null cause, then mapped to loadFailed
        // with NoFill.
        assertEquals(asList("error No ad null", "loadFailed NoFill"), host.events);
    }
}
