// Stand-in for a Google measurement SDK task (renamed, not served): stores the value in the core's userId.
package sdk.platform.measurement.internal.core.impl;

public class UserIdTask implements Runnable {
    private final MeasurementCore core;
    private final String value;

    public UserIdTask(MeasurementCore core, String value) {
        this.core = core;
        this.value = value;
    }

    @Override
    public void run() {
        core.userId = value;
    }
}
