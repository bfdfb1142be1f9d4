// Stand-in for a Google measurement SDK task (renamed, not served): hands the core's appName to the waiting holder.
package sdk.platform.measurement.internal.core.impl;

public class AppNameTask implements Runnable {
    private final MeasurementCore core;
    private final ResultHolder result;

    public AppNameTask(MeasurementCore core, ResultHolder result) {
        this.core = core;
        this.result = result;
    }

    @Override
    public void run() {
        result.set(core.appName);
    }
}
