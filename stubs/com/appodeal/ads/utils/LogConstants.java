// Stand-in for the Appodeal SDK's log event names (not served): only the members the bundled code calls.
package com.appodeal.ads.utils;

public class LogConstants {
    public static final String EVENT_NOTIFY_LOADED = "onLoaded";
    public static final String EVENT_NOTIFY_LOAD_FAILED = "onFailedToLoad";
    public static final String EVENT_NOTIFY_SHOWN = "onShown";
    public static final String EVENT_NOTIFY_SHOW_FAILED = "onShowFailed";
    public static final String EVENT_NOTIFY_CLICKED = "onClicked";
    public static final String EVENT_NOTIFY_CLOSED = "onClosed";
    public static final String EVENT_NOTIFY_FINISHED = "onFinished";
    public static final String EVENT_NOTIFY_EXPIRED = "onExpired";
}
