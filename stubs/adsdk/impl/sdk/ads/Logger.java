// Stand-in for the AppLovin SDK's logger (renamed, not served): writes to the Android log.
package adsdk.impl.sdk.ads;

import android.util.Log;

public class Logger {
    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }

    public void logError(String tag, Boolean showInConsole, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
