/*
 * Runnable that, when executed, logs a message and then has the consent flow manager's helper
 * schedule that same manager again.
 */
package adsdk.impl.sdk.ads;

public class ConsentAlertTask
        implements Runnable {
    
    // schedules a repeating consent alert
    public final ConsentFlowManager manager;
    public final long delayMillis;

    public ConsentAlertTask(ConsentFlowManager manager, long millis) {
        this.manager = manager;
        this.delayMillis = millis;
    }

    @Override
    public void run() {
        manager.logger.log("ConsentDialogManager", "Scheduling repeating consent alert");
        // The manager is passed on as the argument, along with its own sdk and the unchanged
        // delayMillis.
        manager.consentHelper.schedule(delayMillis, manager.sdk, manager);
    }
}
