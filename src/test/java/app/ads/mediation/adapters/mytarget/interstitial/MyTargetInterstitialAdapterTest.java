/*
 * Loads, shows and destroys an interstitial through the adapter, with params whose number decides
 * the outcome here: 5 loads an ad and 0 gets "No ad". Every callback is recorded in host.events.
 */
package app.ads.mediation.adapters.mytarget.interstitial;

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
public class MyTargetInterstitialAdapterTest {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final SdkHost host = new SdkHost("mytarget-interstitial");
    final MyTargetInterstitialAdapter adapter = new MyTargetInterstitialAdapter();

    @Test
    public void loadShowAndDestroy() throws Exception {
        adapter.load(activity, host, new MyTargetNetwork.Params(5), host);
        // One show gives "shown" and then "closed".
        adapter.show(activity, host);
        adapter.onDestroy();
        // After destroy, showing again reports "showFailed".
        adapter.show(activity, host);
        assertEquals(asList("loaded", "shown", "closed", "showFailed"), host.events);
    }

    @Test
    public void noAdIsANoFill() throws Exception {
        adapter.load(activity, host, new MyTargetNetwork.Params(0), host);
        // "No ad" from the network is passed on with a null cause, then turned into loadFailed
        // with NoFill.
        assertEquals(asList("error No ad null", "loadFailed NoFill"), host.events);
    }
}
