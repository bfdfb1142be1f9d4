// Stand-in for the Google measurement SDK's result holder (renamed, not served): a value one thread sets and another awaits.
package sdk.platform.measurement.internal.core.impl;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ResultHolder {
    private final CountDownLatch set = new CountDownLatch(1);
    private volatile String value;

    public void set(String value) {
        this.value = value;
        set.countDown();
    }

    /** The value, or null when none arrives within the given milliseconds. */
    public String awaitString(long millis) {
        try {
            set.await(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return value;
    }
}
