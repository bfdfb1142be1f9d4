/*
 * Robolectric tests for the interstitial adapter, with an SdkHost recording each callback as a
 * string. The first test walks one load, show and destroy cycle. The second checks how an empty ad
 * unit and each network error code are reported through InterstitialListener.
 */
package ads.mediation.adapters.networks.ogury.interstitial;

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
public class InterstitialAdapterTest {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final SdkHost host = new SdkHost("ogury-interstitial");
    final InterstitialAdapter adapter = new InterstitialAdapter();

    @Test
    public void loadShowAndDestroy() throws Exception {
        adapter.load(activity, host, new OguryNetwork.Params("unit-1"), host);
        // The first show plays the ad through to its close.
        adapter.show(activity, host);
        // Shown once: the ad is no longer loaded, and after onDestroy there is none.
        adapter.show(activity, host);
        adapter.onDestroy();
        // After onDestroy, show still reports showFailed instead of throwing.
        adapter.show(activity, host);
        assertEquals(asList("loaded", "shown", "closed", "showFailed", "showFailed"), host.events);
    }

    @Test
    public void failedLoadsReportTheMappedError() throws Exception {
        // No ad unit: the SDK object without a config has nothing to load.
        adapter.load(activity, host, new OguryNetwork.Params(""), host);
        InterstitialAdapter.InterstitialListener listener = new InterstitialAdapter.InterstitialListener(host);
        // Each code gives an error event carrying it, followed by its mapping: 4 becomes expired,
        // 1 ConnectionError, 6 InternalError and 2 NoFill.
        listener.onAdError(4);
        listener.onAdError(1);
        listener.onAdError(6);
        listener.onAdError(2);
        // The first NoFill comes from the empty ad unit load, before any listener call.
        assertEquals(asList("loadFailed NoFill",
                "error Ogury error code 4 4", "expired",
                "error Ogury error code 1 1", "loadFailed ConnectionError",
                "error Ogury error code 6 6", "loadFailed InternalError",
                "error Ogury error code 2 2", "loadFailed NoFill"), host.events);
    }
}
