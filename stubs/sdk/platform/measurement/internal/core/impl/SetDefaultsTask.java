// Stand-in for a Google measurement SDK task (renamed, not served): stores the value in the core's defaultEventParameters.
package sdk.platform.measurement.internal.core.impl;

public class SetDefaultsTask implements Runnable {
    private final MeasurementCore core;
    private final android.os.Bundle value;

    public SetDefaultsTask(MeasurementCore core, android.os.Bundle value) {
        this.core = core;
        this.value = value;
    }

    @Override
    public void run() {
        core.defaultEventParameters = value;
    }
}
