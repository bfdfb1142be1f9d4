/*
 * Static helpers that post runnables to the main thread through one shared Handler, check that an
 * activity can host UI, and read the screen size in dp from the current configuration.
 */
package adsdk.internal.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread posting and screen helpers.
 */
public class AdUtils {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMs) {
        handler.postDelayed(runnable, delayMs);
    }

    public static boolean isActivityValid(Activity activity) {
        // A finishing activity, a missing window, or a decor view not yet attached to a window
        // (null token) all give false.
        return activity != null && !activity.isFinishing() && activity.getWindow() != null
                && activity.getWindow().getDecorView().getWindowToken() != null;
    }

    public static int getScreenWidthDp(Context context) {
        return context.getResources().getConfiguration().screenWidthDp;
    }

    public static int getScreenHeightDp(Context context) {
        return context.getResources().getConfiguration().screenHeightDp;
    }
}
