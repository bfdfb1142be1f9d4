/*
 * Provides one shared MeasurementBridge whose register call ignores its argument.
 */
package com.google.firebase.service.listener;

import sdk.platform.analytics.bridge.EventListenerBridge;
import sdk.platform.analytics.bridge.MeasurementBridge;

/**
 * Bridge whose registration always fails with a NullPointerException.
 */
public final class ThrowingBridge implements MeasurementBridge {
    
    /**
     * The class has no fields, so this single object can serve every caller.
     */
    public static final MeasurementBridge INSTANCE = new ThrowingBridge();

    @Override
    public final void register(EventListenerBridge eventListener) {
        throw null;
    }
}
