// Stand-in for the Appodeal SDK's app lifecycle state (not served): only the members the bundled code calls.
package com.appodeal.ads.utils.app;

public enum AppState {
    Created, Started, Resumed, Paused, Stopped, Destroyed
}
