package com.google.firebase.m1BXxiNT7YooofaxdMKdOb.events;

import callbacks.CallbackRegistry;

/**
 * Empty implementation of the callback, shared as a single instance.
 */
public final class NoOpCallback implements CallbackRegistry.Callback {
    /**
     * Stateless, so one shared instance can serve everywhere a callback is required.
     */
    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
