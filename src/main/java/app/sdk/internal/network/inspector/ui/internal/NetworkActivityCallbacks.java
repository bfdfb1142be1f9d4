/*
 * Passes one stored network record to each network detail screen as it starts, and drops itself
 * from the SDK context's activity listeners once such a screen is destroyed.
 */
package app.sdk.internal.network.inspector.ui.internal;

import android.app.Activity;
import adsdk.impl.sdk.ads.SdkContext;
import vendor.adsdk.core.mediation.debugger.NetworkData;
import vendor.adsdk.core.sdk.lifecycle.ActivityLifecycleListener;
import vendor.adsdk.core.mediation.debugger.ui.network.NetworkDetailActivity;

public class NetworkActivityCallbacks extends ActivityLifecycleListener {
    public final NetworkData.NetworkInfo registry;
    public final SdkContext wrapper;

    /**
     * The constructor adds this object to no listener list; the later removal targets the
     * listeners of the given context's activity tracker.
     */
    public NetworkActivityCallbacks(SdkContext sdkContext, NetworkData.NetworkInfo networkInfo) {
        this.wrapper = sdkContext;
        this.registry = networkInfo;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Runs on every start, restarts included, so the record is set again each time; other
        // activity types are ignored.
        if (activity instanceof NetworkDetailActivity) {
            ((NetworkDetailActivity) activity).setNetwork(this.registry);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof NetworkDetailActivity) {
            // Any NetworkDetailActivity being destroyed drops this callback object from
            // the SDK's activity listeners; destroying other activities leaves it in place.
            this.wrapper.activityTracker.listeners.remove(this);
        }
    }
}
