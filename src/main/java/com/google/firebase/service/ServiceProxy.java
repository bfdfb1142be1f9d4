/*
 * Adapts MeasurementApi onto a MeasurementCore. Calls that set state or read names and IDs are
 * wrapped in task objects and queued on the core's executor, so they run off the caller's thread.
 * Each reading call creates its own ResultHolder, passes it into the task and blocks on it.
 * Timestamps, user properties, limits and event logging are instead called on the core directly,
 * on the caller's thread.
 */
package com.google.firebase.service;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import sdk.platform.measurement.internal.core.impl.ConditionalPropertyTask;
import sdk.platform.measurement.internal.core.impl.MeasurementCore;
import sdk.platform.measurement.internal.core.impl.UserIdTask;
import sdk.platform.measurement.internal.core.impl.ScreenNameTask;
import sdk.platform.measurement.internal.core.impl.ScreenSetTask;
import sdk.platform.measurement.internal.core.impl.AppNameTask;
import sdk.platform.measurement.internal.core.impl.InstanceIdTask;
import sdk.platform.measurement.internal.core.impl.ResultHolder;
import sdk.platform.measurement.internal.core.impl.VersionTask;
import sdk.platform.measurement.internal.core.impl.SetDefaultsTask;
import sdk.platform.measurement.internal.api.proxy.MeasurementApi;

/**
 * Delegates calls to the measurement core; asynchronous work runs on the core's executor
 * and getters wait a bounded time for the result.
 */
public final class ServiceProxy implements MeasurementApi {
    /**
     * Both the executor and the direct methods of this core are used, so it must be non-null
     * before any call.
     */
    public final MeasurementCore service;

    public ServiceProxy(MeasurementCore service) {
        this.service = service;
    }

    @Override
    public final String getAppInstanceId() {
        // A fresh holder per call means concurrent callers never share a result slot.
        ResultHolder result = new ResultHolder();
        service.executor.execute(new InstanceIdTask(service, result));
        // The caller blocks here for up to 500 ms while the executor runs the task.
        return result.awaitString(500L);
    }

    @Override
    public final long getTimestamp() {
        return service.getTimestamp();
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        // Returns as soon as the task is queued; the caller gets no result or error back.
        service.executor.execute(new SetDefaultsTask(service, bundle));
    }

    @Override
    public final String getAppName() {
        ResultHolder result = new ResultHolder();
        service.executor.execute(new AppNameTask(service, result));
        return result.awaitString(500L);
    }

    @Override
    public final String getCurrentScreenName() {
        ResultHolder result = new ResultHolder();
        service.executor.execute(new ScreenNameTask(service, result));
        // Waits only 50 ms, a tenth of the other getters' limit, so this call blocks the caller
        // for less time.
        return result.awaitString(50L);
    }

    @Override
    public final int getMaxUserProperties(String propertyOrigin) {
        return service.getMaxUserProperties(propertyOrigin);
    }

    @Override
    public final void logEvent(String eventOrigin, String eventName, Bundle bundle) {
        // Runs synchronously without the executor, with both boolean arguments fixed to true and
        // the last argument passed as null.
        service.logEvent(eventOrigin, eventName, bundle, true, true, null);
    }

    @Override
    public final void setUserId(String userId) {
        service.executor.execute(new UserIdTask(service, userId));
    }

    @Override
    public final void setCurrentScreen(String screenName) {
        service.executor.execute(new ScreenSetTask(service, screenName));
    }

    @Override
    public final void setConditionalUserProperty(String propertyName, String propertyOrigin, Bundle bundle) {
        service.executor.execute(new ConditionalPropertyTask(service, propertyName, propertyOrigin, bundle));
    }

    @Override
    public final String getAppVersion() {
        ResultHolder result = new ResultHolder();
        service.executor.execute(new VersionTask(service, result));
        return result.awaitString(500L);
    }

    @Override
    public final Map<String, Object> getUserProperties(String propertyOrigin, String namePrefix, boolean includeInternal) {
        return service.getUserProperties(propertyOrigin, namePrefix, includeInternal);
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(String propertyOrigin, String namePrefix) {
        return service.getConditionalUserProperties(propertyOrigin, namePrefix);
    }
}
