// Stand-in for the Appodeal SDK's logger (not served): only the members the bundled code calls.
package com.appodeal.ads.utils;

public class Log {
    public static void log(Throwable throwable) {
        android.util.Log.w("Appodeal", throwable);
    }
}
