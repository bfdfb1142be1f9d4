/*
 * Loads and shows a rewarded ad through the adapter, with params whose number decides the outcome
 * here: 5 loads an ad and 0 gets "No ad". Every callback is recorded in host.events.
 */
package app.ads.mediation.adapters.mytarget.rewarded;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.appodeal.ads.adapters.mytarget.MyTargetNetwork;
import com.appodeal.ads.unified.SdkHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTargetRewardedAdapterTest {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final SdkHost host = new SdkHost("mytarget-rewarded");
    final MyTargetRewardedAdapter adapter = new MyTargetRewardedAdapter();

    @Test
    public void loadAndShowRewards() throws Exception {
        adapter.load(activity, host, new MyTargetNetwork.Params(5), host);
        // One show gives "shown", "finished" and "closed" in that order, so the reward is reported
        // before the close.
        adapter.show(activity, host);
        assertEquals(asList("loaded", "shown", "finished", "closed"), host.events);
    }

    @Test
    public void noAdIsANoFill() throws Exception {
        adapter.load(activity, host, new MyTargetNetwork.Params(0), host);
        // "No ad" is passed on with a null cause, then mapped to loadFailed with NoFill.
        assertEquals(asList("error No ad null", "loadFailed NoFill"), host.events);
    }
}
