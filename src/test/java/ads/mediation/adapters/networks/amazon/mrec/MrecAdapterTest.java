/*
 * Robolectric tests for the MREC adapter, driven through an SdkHost that records each callback as
 * a string and keeps the view it receives. One test loads with a slot id and checks that the
 * adapter's AdLayout reaches the host with a height of 250 and that destroy releases it. The other
 * loads with an empty slot id and checks the errors reported.
 */
package ads.mediation.adapters.networks.amazon.mrec;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.amazon.device.ads.AdLayout;
import com.appodeal.ads.adapters.amazon.AmazonAdsNetwork;
import com.appodeal.ads.unified.SdkHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MrecAdapterTest {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final SdkHost host = new SdkHost("amazon-mrec");
    final MrecAdapter adapter = new MrecAdapter();

    @Test
    public void loadHandsTheMrecViewToTheSdkAndDestroyReleasesIt() throws Exception {
        adapter.load(activity, host, new AmazonAdsNetwork.Params("slot-1"), host);
        AdLayout layout = adapter.adLayout;
        assertEquals(asList("loaded AdLayout"), host.events);
        assertSame(layout, host.view);
        assertEquals(250, layout.adSize.height);

        adapter.onDestroy();
        // A second onDestroy, after the layout is already released, must not fail.
        adapter.onDestroy();
        assertTrue(layout.destroyed);
        assertNull(adapter.adLayout);
    }

    @Test
    public void failedLoadReportsTheMappedError() throws Exception {
        adapter.load(activity, host, new AmazonAdsNetwork.Params(""), host);
        // An error-less failure is still reported.
        new AdLayoutListener(null, host).onAdFailedToLoad(null, null);
        // The empty slot id gives an error event and IncorrectAdunit, and the listener's null
        // error maps to InternalError.
        assertEquals(asList("error No slot id REQUEST_ERROR", "loadFailed IncorrectAdunit", "loadFailed InternalError"), host.events);
    }
}
