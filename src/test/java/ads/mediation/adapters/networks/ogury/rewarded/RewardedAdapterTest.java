/*
 * Robolectric tests for the rewarded adapter. A load with an ad unit followed by a show reports
 * loaded, shown, finished and closed. An empty ad unit fails the load with IncorrectAdunit and the
 * later show with showFailed.
 */
package ads.mediation.adapters.networks.ogury.rewarded;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.appodeal.ads.adapters.ogury.OguryNetwork;
import com.appodeal.ads.unified.SdkHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdapterTest {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final SdkHost host = new SdkHost("ogury-rewarded");
    final RewardedAdapter adapter = new RewardedAdapter();

    @Test
    public void loadAndShowRewards() throws Exception {
        adapter.load(activity, host, new OguryNetwork.Params("unit-1"), host);
        adapter.show(activity, host);
        // finished is expected before closed, so the reward event arrives while the ad is still
        // open.
        assertEquals(asList("loaded", "shown", "finished", "closed"), host.events);
    }

    @Test
    public void emptyAdUnitFailsTheLoadAndTheShow() throws Exception {
        adapter.load(activity, host, new OguryNetwork.Params(""), host);
        adapter.show(activity, host);
        assertEquals(asList("loadFailed IncorrectAdunit", "showFailed"), host.events);
    }
}
