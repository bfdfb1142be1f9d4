// Stand-in for the AppLovin SDK's core object (renamed, not served): holds the context, logger, settings, task manager and activity tracker the bundled code reads.
package adsdk.impl.sdk.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import adsdk.impl.sdk.ads.task.TaskManager;

public class SdkContext {
    public final Context context;
    public final Logger logger = new Logger();
    public final Settings settings;
    /** The task manager. */
    public final TaskManager taskManager = new TaskManager();
    public final ActivityTracker activityTracker = new ActivityTracker();

    public SdkContext(Context context) {
        this.context = context;
        settings = new Settings(context.getSharedPreferences("com.applovin.sdk.preferences", Context.MODE_PRIVATE));
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(activityTracker);
    }

    public Context getContext() {
        return context;
    }

    /** A server setting such as those in ConsentStrings; false until set. */
    public boolean getSetting(String key) {
        return Boolean.TRUE.equals(settings.values.get(key));
    }

    public static class Settings {
        public final SharedPreferences preferences;
        public final Map<String, Boolean> values = new HashMap<>();

        public Settings(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    /** Passes the application's activity events on to its listeners. */
    public static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        public final List<Application.ActivityLifecycleCallbacks> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityCreated(activity, savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityStarted(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityPaused(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityStopped(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivitySaveInstanceState(activity, outState);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityDestroyed(activity);
        }
    }
}
