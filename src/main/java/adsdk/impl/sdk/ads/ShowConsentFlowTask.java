/*
 * Runnable that posts a ConsentFlowUiTask for the manager and activity to the activity's UI
 * thread, so the flow is shown there whichever thread calls run.
 */
package adsdk.impl.sdk.ads;

import android.app.Activity;

public class ShowConsentFlowTask
        implements Runnable {
    
    public final ConsentFlowManager manager;
    public final Activity activity;
    
    public ShowConsentFlowTask(ConsentFlowManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ConsentFlowUiTask(manager, null, activity));
    }
}
