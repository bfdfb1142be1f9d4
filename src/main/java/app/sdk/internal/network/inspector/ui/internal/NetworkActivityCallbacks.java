package app.sdk.internal.network.inspector.ui.internal;

import android.app.Activity;
import app.sdk.internal.ui.lifecycle.ActivityLifecycleListener;
import app.sdk.internal.network.inspector.NetworkInspector;
import vendor.adsdk.core.mediation.debugger.ui.network.NetworkDetailActivity;

public class NetworkActivityCallbacks extends ActivityLifecycleListener {
    public final NetworkInspector.NetworkRegistry registry;
    public final NetworkViewer.NetworkWrapper wrapper;

    public NetworkActivityCallbacks(NetworkViewer.NetworkWrapper wrapper2, NetworkInspector.NetworkRegistry registry2) {
        this.wrapper = wrapper2;
        this.registry = registry2;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Runs on every start, so a restarted detail screen is handed the registry again.
        if (activity instanceof NetworkDetailActivity) {
            ((NetworkDetailActivity) activity).setNetwork(this.registry);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof NetworkDetailActivity) {
            // Any NetworkDetailActivity being destroyed drops this callback object from
            // wrapper.owner.registry; destroying other activities leaves it in place.
            this.wrapper.owner.registry.remove(this);
        }
    }
}
