// Stand-in for the AppLovin SDK's consent flow UI task (renamed, not served): records the activity the flow is shown in.
package adsdk.impl.sdk.ads;

import android.app.Activity;

public class ConsentFlowUiTask implements Runnable {
    public final ConsentFlowManager manager;
    public final Object listener;
    public final Activity activity;

    public ConsentFlowUiTask(ConsentFlowManager manager, Object listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        manager.shownIn = activity;
    }
}
