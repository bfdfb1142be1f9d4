// Stand-in for the SDK's session counters (not served): only the members the bundled code calls.
package adsdk.ads.core.utils;

import android.content.Context;
import android.os.SystemClock;

import java.util.UUID;

public class Session {
    public final String uuid = UUID.randomUUID().toString();
    public final long startTime = SystemClock.elapsedRealtime();
    // Session timeout set by the init reply.
    public long sessionTimeout;
    public long lastRefresh = startTime;

    public void refresh(Context context) {
        lastRefresh = SystemClock.elapsedRealtime();
    }

    public long getSessionId(Context context) {
        return 1;
    }

    public long getSessionUptime() {
        return getSessionUptimeMs() / 1000;
    }

    public long getSessionUptimeMs() {
        return lastRefresh - startTime;
    }

    public long getAppUptime(Context context) {
        return getSessionUptime();
    }

    public long getAppUptimeMs(Context context) {
        return getSessionUptimeMs();
    }
}
