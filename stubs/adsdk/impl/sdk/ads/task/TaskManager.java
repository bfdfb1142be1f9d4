// Stand-in for the AppLovin SDK's task manager (renamed, not served): runs submitted tasks on the main looper after their delay.
package adsdk.impl.sdk.ads.task;

import android.os.Handler;
import android.os.Looper;

public class TaskManager {
    public enum TaskType {
        CACHING_OTHER
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void submit(Runnable task, TaskType type, long delayMillis, boolean flag) {
        handler.postDelayed(task, delayMillis);
    }
}
