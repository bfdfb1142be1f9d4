// Stand-in for a Google measurement SDK task (renamed, not served): hands the core's screenName to the waiting holder.
package sdk.platform.measurement.internal.core.impl;

public class ScreenNameTask implements Runnable {
    private final MeasurementCore core;
    private final ResultHolder result;

    public ScreenNameTask(MeasurementCore core, ResultHolder result) {
        this.core = core;
        this.result = result;
    }

    @Override
    public void run() {
        result.set(core.screenName);
    }
}
