/*
 * Checks session counting and uptime bookkeeping kept in the session storage preferences. The
 * first test seeds stored session 4 with 10000 ms of app uptime and 3000 ms of session uptime,
 * starts a fresh tracker, then drives pause and resume through its lifecycle callbacks while the
 * shadow clock advances. It then saves and starts a second tracker to see the counters roll over.
 * The second test checks the first-launch time written to an empty store.
 */
package adsdk.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {

    @Test
    public void sessionCountsForegroundTimeAcrossPauseAndResumeAndRollsOverOnNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = SessionStorage.getInstance(app).preferences;
        prefs.edit().putString("appKey", "key").putLong("session_id", 4).putLong("session_id_active", 4)
                .putLong("app_uptime_active", 10000).putLong("session_uptime_active", 3000).commit();
        // Clearing the singleton makes getInstance build a new tracker that reads the seeded
        // preferences.
        SessionTracker.instance = null;
        SessionTracker tracker = SessionTracker.getInstance();
        tracker.start(app);

        // Starting moves to the next session: the stored 4 becomes 5, and session uptime restarts
        // at 0.
        assertEquals(5, tracker.getSessionId(app));
        assertEquals(0, tracker.getSessionUptime());
        Activity activity = new Activity();
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000));
        tracker.lifecycleCallbacks.onActivityPaused(activity);
        // paused: the clock runs on, the uptime does not
        ShadowSystemClock.advanceBy(Duration.ofMillis(5000));
        // Only the 2000 ms before the pause count; the 5000 ms spent paused do not.
        assertEquals(2000, tracker.getSessionUptime());
        tracker.lifecycleCallbacks.onActivityResumed(activity);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        assertEquals(3000, tracker.getSessionUptime());
        // 13000 is the seeded app uptime of 10000 plus the seeded session's 3000; the live session
        // adds its own 3000.
        assertEquals(13000 + 3000, tracker.getAppUptime(app));

        tracker.saveSessionUptime();
        assertEquals(3000, prefs.getLong("session_uptime_active", -1));
        SessionTracker next = new SessionTracker();
        next.start(app);
        assertEquals(6, next.getSessionId(app));
        // The next start folds the saved 3000 into app uptime: 13000 + 3000 = 16000, and the
        // session id rises to 6.
        assertEquals(16000, prefs.getLong("app_uptime_active", -1));
    }

    @Test
    public void firstLaunchStoresAWallClockTimeThatOutlivesAReboot() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = SessionStorage.getInstance(app).preferences;
        prefs.edit().clear().commit();
        new SessionTracker().start(app);
        // The stored value is compared to the wall clock, within a minute, not to a clock that
        // counts from boot.
        assertTrue(Math.abs(System.currentTimeMillis() - prefs.getLong("first_launch_time", 0)) < 60_000);
    }
}
