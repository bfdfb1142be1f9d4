/*
 * Checks that a started NetworkDetailActivity takes its title and rows from the NetworkDetailOwner
 * given to an ActivityCallbacks registered on the SDK's activity tracker, and that destroying the
 * activity removes those callbacks.
 */
package vendor.adsdk.core.mediation.debugger.ui.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import adsdk.impl.sdk.ads.SdkContext;
import vendor.adsdk.core.mediation.debugger.NetworkData.NetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkDetailActivityTest {
    @Test
    public void detailScreenShowsTheOwnersNetworkAndUnhooksWhenDestroyed() {
        SdkContext sdk = new SdkContext(RuntimeEnvironment.getApplication());
        NetworkInfo network = new NetworkInfo("AdMob");
        network.items.add(new NetworkDetailListItem.NetworkDetailListItemBuilder(new NetworkAdapter.NetworkEntry("AdMob"))
                .setText("Adapter").setDetailText("1.2.0").build());
        ActivityCallbacks callbacks = new ActivityCallbacks(new NetworkDetailOwner(network), sdk);
        // Registered before the activity is built, because setup() runs creation through resume at
        // once.
        sdk.activityTracker.listeners.add(callbacks);

        ActivityController<NetworkDetailActivity> controller = Robolectric.buildActivity(NetworkDetailActivity.class).setup();
        NetworkDetailActivity activity = controller.get();
        assertEquals("AdMob", activity.getTitle().toString());
        assertEquals(1, activity.listView.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row.
        TextView row = (TextView) activity.listView.getAdapter().getView(0, null, activity.listView);
        assertEquals("Adapter\n1.2.0", row.getText().toString());
        // The row is expected to be disabled, so it cannot be selected.
        assertFalse(activity.listView.getAdapter().isEnabled(0));

        controller.pause().stop().destroy();
        // An empty listener list afterwards shows that nothing else stayed registered.
        assertFalse(sdk.activityTracker.listeners.contains(callbacks));
        assertTrue(sdk.activityTracker.listeners.isEmpty());
    }
}
