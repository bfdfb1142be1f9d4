// Stand-in for the SDK's no-op activity lifecycle adapter (not served): subclasses override what they need.
package adsdk.internal.core.utils.lifecycle;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import core.sdk.ads.lifecycle.callbacks.ActivityCallbacks;

public abstract class ActivityLifecycleListener implements ActivityCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onLowMemory() {
    }
}
