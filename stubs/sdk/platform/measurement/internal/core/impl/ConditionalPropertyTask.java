// Stand-in for a Google measurement SDK task (renamed, not served): the proxy queues it for a conditional user property, which it adds to the core.
package sdk.platform.measurement.internal.core.impl;

import android.os.Bundle;

public class ConditionalPropertyTask implements Runnable {
    private final MeasurementCore core;
    private final Bundle params;

    public ConditionalPropertyTask(MeasurementCore core, String name, String origin, Bundle params) {
        this.core = core;
        this.params = params;
    }

    @Override
    public void run() {
        synchronized (core) {
            core.conditionalUserProperties.add(params);
        }
    }
}
