// Stand-in for the Appodeal SDK's show/click/finish counters (not served): only the members the bundled code calls.
package com.appodeal.ads.utils;

import com.appodeal.ads.AdType;

import java.util.HashMap;
import java.util.Map;

public class EventsTracker {
    public enum EventType {
        Impression, Click, Finish
    }

    private static final EventsTracker instance = new EventsTracker();
    private final Map<String, Integer> counts = new HashMap<>();

    public static EventsTracker get() {
        return instance;
    }

    public synchronized void track(AdType adType, EventType eventType) {
        counts.merge(eventType.name(), 1, Integer::sum);
        counts.merge(adType.name() + eventType.name(), 1, Integer::sum);
    }

    // Count of the event over all ad types.
    public synchronized int getCount(EventType eventType) {
        return counts.getOrDefault(eventType.name(), 0);
    }

    // Count of the event for one ad type.
    public synchronized int getCount(AdType adType, EventType eventType) {
        return counts.getOrDefault(adType.name() + eventType.name(), 0);
    }
}
