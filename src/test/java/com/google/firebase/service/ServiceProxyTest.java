/*
 * Checks how ServiceProxy hands calls to a MeasurementCore whose executor the test controls: a
 * logged event is expected in core.events at once, a setter only submits a task, and a getter
 * returns the core's value only when its task can run.
 */
package com.google.firebase.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sdk.platform.measurement.internal.core.impl.MeasurementCore;

@RunWith(RobolectricTestRunner.class)
public class ServiceProxyTest {

    @Test
    public void loggedEventReachesTheCoreAndGettersWaitForTheirTask() {
        List<Runnable> queued = new ArrayList<>();
        // queued::add is the core's executor, so each submitted task waits in this list until the
        // test runs it by hand.
        MeasurementCore core = new MeasurementCore(queued::add);
        ServiceProxy proxy = new ServiceProxy(core);

        Bundle params = new Bundle();
        params.putString("item", "video");
        proxy.logEvent("app", "select_content", params);
        // Logged on the caller's thread, nothing queued.
        assertEquals(0, queued.size());
        assertEquals(1, core.events.size());
        assertEquals("app", core.events.get(0).origin);
        assertEquals("select_content", core.events.get(0).name);
        assertSame(params, core.events.get(0).params);

        // A setter only queues its task; a getter whose task never runs gives up with null.
        proxy.setUserId("user-1");
        assertNull(core.userId);
        queued.remove(0).run();
        assertEquals("user-1", core.userId);
        core.screenName = "search";
        assertNull(proxy.getCurrentScreenName());

        // Runnable::run runs each task at once on the calling thread, so the getter's task
        // completes and its value is returned.
        MeasurementCore direct = new MeasurementCore(Runnable::run);
        direct.appInstanceId = "instance-1";
        assertEquals("instance-1", new ServiceProxy(direct).getAppInstanceId());
    }
}
