/*
 * Declares what a bridge offers for sending events, reading user properties and conditional user
 * properties, and clearing the latter, plus the mutable record those calls exchange. An event goes
 * out either with a single object or with a Bundle, and listener registration takes a
 * ConditionalUserProperty.
 */
package com.google.firebase.service.listener;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Bridge for events, user properties and conditional user properties.
 */
public interface EventBridge {

    /**
     * Method-less marker returned by subscribe, so callers can only hold it as a handle.
     */
    interface EventSubscription {};

    interface ConnectionListener {};

    void registerEventListener(ConditionalUserProperty property);

    EventSubscription subscribe(String s,
            ConnectionListener connectionListener);

    void sendEvent(String eventOrigin,
            String name,
            Object o);

    void sendEventBundle(String eventOrigin,
            String name,
            Bundle bundle);

    List<ConditionalUserProperty> getConditionalUserProperties(
            String origin, String conditionalUserPropertyName);

    Map<String, Object> getUserPropertyMap(boolean b);

    int getMaxConditionalProperties(String origin);

    void clearConditionalUserProperty(
            String origin, String name, Bundle conditionalUserPropertyParams);

    /**
     * Public fields with no checks; unset fields keep Java defaults, such as null, false and 0.
     */
    public class ConditionalUserProperty {
        public String name;
        public String valueType;
        public Object value;
        public String origin;
        public Bundle expiredEventParams;
        public boolean active;
        public long timeToLive;
        public long creationTimestamp;

        public String appId;

        public String triggerEventName;
        public Bundle triggerEventParams;
        public long triggerTimeout;

        public String timedOutEventName;
        public Bundle timedOutEventParams;

        public long activeTimestamp;
    }
}
