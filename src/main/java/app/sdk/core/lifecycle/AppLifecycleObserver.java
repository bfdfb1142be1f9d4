/*
 * Turns each activity lifecycle callback into an AppState passed to dispatchAppState, and sends
 * configuration changes to handleConfigurationChanged, so subclasses implement only these two
 * methods.
 */
package app.sdk.core.lifecycle;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import core.sdk.ads.lifecycle.callbacks.ActivityCallbacks;

import com.appodeal.ads.utils.app.AppState;

public abstract class AppLifecycleObserver implements ActivityCallbacks {

    /**
     * Called once per created, started, resumed, paused, stopped or destroyed callback, with the
     * activity that raised it; nothing here records earlier states, so any tracking is the
     * subclass's job.
     */
    public abstract void dispatchAppState(Activity activity, AppState appState);

    /**
     * Receives the configuration from onConfigurationChanged as it arrives.
     */
    public abstract void handleConfigurationChanged(Configuration configuration);

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        dispatchAppState(activity, AppState.Created);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatchAppState(activity, AppState.Destroyed);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatchAppState(activity, AppState.Paused);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatchAppState(activity, AppState.Resumed);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // ignore
    }

    @Override
    public void onActivityStarted(Activity activity) {
        dispatchAppState(activity, AppState.Started);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatchAppState(activity, AppState.Stopped);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        handleConfigurationChanged(configuration);
    }

    @Override
    public void onLowMemory() {
        // ignore
    }

}
