/*
 * Tracks how long the app is in the foreground, per session and in total across launches, in
 * SessionStorage preferences. start opens a new session by bumping the session id, folding the
 * last session's uptime into app uptime and registering activity callbacks. Pauses add the
 * finished foreground span to the in-memory total and schedule a save one second later on a
 * background looper. A resume within that second cancels the save, and activity destruction saves
 * at once. Before start, storage is null and saves do nothing.
 */
package adsdk.internal.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import core.sdk.ads.lifecycle.callbacks.ActivityCallbacks;
import adsdk.internal.core.utils.lifecycle.ActivityLifecycleListener;

public class SessionTracker {
    /**
     * Delay before a pause writes session uptime, so that a quick switch between activities writes
     * nothing.
     */
    public static final long UPTIME_UPDATE_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);

    /**
     * volatile so the double-checked locking in getInstance never returns a half-built instance.
     */
    public volatile static SessionTracker instance;

    public SessionStorage storage;
    public final Handler handler;

    /**
     * Milliseconds from completed resume-to-pause spans in this session.
     */
    public long accumulatedUptime = 0;
    /**
     * elapsedRealtime at the last resume, or 0 while no span is open.
     */
    public long resumeTimestamp = 0;
    /**
     * Makes repeat start calls no-ops, so the session id is bumped only once per instance.
     */
    public boolean initialized = false;

    public void start(Context context) {
        if (initialized) {
            return;
        }

        storage = SessionStorage.getInstance(context);
        SharedPreferences preferences = storage.preferences;

        SharedPreferences.Editor editor = preferences.edit();
        // first launch unless an app key and a stored session id already exist
        if (SessionStorage.getInstance(context).preferences.contains("appKey")
                && preferences.getLong("session_id", 0) != 0) {
            // On an existing install without a stored time, firstLaunchTime stays null.
            if (storage.preferences.contains("first_launch_time")) {
                firstLaunchTime = preferences.getLong("first_launch_time", 0);
            }
        } else {
            firstLaunchTime = System.currentTimeMillis();
            editor.putLong("first_launch_time", firstLaunchTime);
        }
        // The _active keys fall back to the older keys. Example: session id 4 with app uptime
        // 10000 and last session uptime 3000 becomes id 5 with app uptime 13000 and session uptime
        // 0. The same apply also writes any new first_launch_time.
        editor.putLong("session_id_active", preferences.getLong("session_id_active", preferences.getLong("session_id", 0)) + 1)
                .putLong("app_uptime_active", preferences.getLong("app_uptime_active", preferences.getLong("app_uptime", 0)) +
                        preferences.getLong("session_uptime_active", preferences.getLong("session_uptime", 0)))
                .putLong("session_uptime_active", 0)
                .apply();

        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // This timestamp survives the first resume, since resume only sets it when it is 0.
        resumeTimestamp = SystemClock.elapsedRealtime();

        initialized = true;
    }

    @Deprecated
    public long getSessionId(Context context) {
        SessionStorage storage = this.storage;
        // Without start, this falls back to reading storage through the context, and it returns 0
        // when there is neither.
        if (storage == null && context != null) {
            storage = SessionStorage.getInstance(context);
        }

        if (storage != null) {
            return storage.preferences.getLong("session_id_active", 0);
        }

        return 0;
    }

    @Deprecated
    public long getAppUptime(Context context) {
        SessionStorage storage = this.storage;
        if (storage == null && context != null) {
            storage = SessionStorage.getInstance(context);
        }

        if (storage != null) {
            long uptime = storage.preferences.getLong("app_uptime_active", 0);
            // Adds the live session time to the total folded in at start.
            return uptime + getSessionUptime();
        }

        return 0;
    }

    public SessionTracker() {
        HandlerThread thread = new HandlerThread("Appodeal App Session writer");
        thread.start();

        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 1 is the delayed save posted on pause.
                if (msg.what == 1) {
                    saveSessionUptime();
                }
            }
        };
    }

    public static SessionTracker getInstance() {
        if (instance == null) {
            synchronized (SessionTracker.class) {
                if (instance == null) {
                    instance = new SessionTracker();
                }
            }
        }
        return instance;
    }

    public final ActivityLifecycleListener lifecycleCallbacks = new ActivityLifecycleListener() {
        @Override
        public void onActivityPaused(Activity activity) {
            // Resetting to 0 keeps background time out of getSessionUptime.
            accumulatedUptime += SystemClock.elapsedRealtime() - resumeTimestamp;
            resumeTimestamp = 0;
            handler.sendMessageDelayed(Message.obtain(handler, 1), UPTIME_UPDATE_INTERVAL_MS); // save uptime to storage
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (resumeTimestamp == 0) {
                resumeTimestamp = SystemClock.elapsedRealtime();
            }
            // Resuming before the delay ends cancels the pending write.
            handler.removeMessages(1); // remove delayed save
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Saves immediately, without the delay used on pause.
            saveSessionUptime();
        }
    };

    /**
     * Boxed so it can stay null until start finds or sets a first launch time.
     */
    public Long firstLaunchTime = null;

    public void saveSessionUptime() {
        if (storage != null) {
            storage.edit().putLong("session_uptime_active", getSessionUptime()).apply();
        }
    }

    @Deprecated
    public long getSessionUptime() {
        // Example: 5000 accumulated, resumed 2000 ms ago, gives 7000.
        long result = accumulatedUptime;
        if (resumeTimestamp > 0) {
            result += SystemClock.elapsedRealtime() - resumeTimestamp;
        }
        return result;
    }
}
