// Stand-in for the Appodeal SDK's logger (not served): only the members the bundled code calls.
package com.appodeal.ads.utils;

public class Log {
    public static void log(Throwable throwable) {
        android.util.Log.w("Appodeal", throwable);
    }

    public enum LogLevel {
        none, debug, verbose
    }

    public static LogLevel level = LogLevel.none;

    public static void log(String tag, String event, LogLevel logLevel) {
        log(tag, event, null, logLevel);
    }

    public static void log(String tag, String event, String message) {
        log(tag, event, message, LogLevel.debug);
    }

    public static void log(String tag, String event, String message, LogLevel logLevel) {
        if (level.ordinal() >= logLevel.ordinal()) {
            android.util.Log.d("Appodeal", message == null ? tag + " " + event : tag + " " + event + ": " + message);
        }
    }

    public static void logObject(String tag, String event, Object object, LogLevel logLevel) {
        log(tag, event, String.valueOf(object), logLevel);
    }
}
