// Stand-in for a Google measurement SDK task (renamed, not served): stores the value in the core's screenName.
package sdk.platform.measurement.internal.core.impl;

public class ScreenSetTask implements Runnable {
    private final MeasurementCore core;
    private final String value;

    public ScreenSetTask(MeasurementCore core, String value) {
        this.core = core;
        this.value = value;
    }

    @Override
    public void run() {
        core.screenName = value;
    }
}
