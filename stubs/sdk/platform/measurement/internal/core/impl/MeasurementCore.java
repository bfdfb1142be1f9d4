// Stand-in for the Google measurement SDK's core (renamed, not served): holds the values the proxy and its tasks read and write.
package sdk.platform.measurement.internal.core.impl;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Keeps in public fields everything the measurement proxy and its tasks read or write; logEvent
 * only appends origin, name and params to events, dropping its flags and timestamp, and the two
 * property getters return copies taken under the lock.
 */
public class MeasurementCore {

    /** One logged event, as the proxy passed it. */
    public static final class Event {
        public final String origin;
        public final String name;
        public final Bundle params;

        Event(String origin, String name, Bundle params) {
            this.origin = origin;
            this.name = name;
            this.params = params;
        }
    }

    public final Executor executor;
    public final List<Event> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();
    public final List<Bundle> conditionalUserProperties = new ArrayList<>();
    public String appInstanceId;
    public String appName;
    public String appVersion;
    public String screenName;
    public String userId;
    public Bundle defaultEventParameters;
    public int maxUserProperties;

    public MeasurementCore(Executor executor) {
        this.executor = executor;
    }

    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    public synchronized void logEvent(String origin, String name, Bundle params, boolean a, boolean b, Long timestamp) {
        events.add(new Event(origin, name, params));
    }

    public int getMaxUserProperties(String origin) {
        return maxUserProperties;
    }

    public synchronized Map<String, Object> getUserProperties(String origin, String prefix, boolean includeInternal) {
        return new HashMap<>(userProperties);
    }

    public synchronized List<Bundle> getConditionalUserProperties(String origin, String prefix) {
        return new ArrayList<>(conditionalUserProperties);
    }
}
