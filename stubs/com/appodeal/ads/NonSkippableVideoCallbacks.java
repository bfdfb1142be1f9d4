// Stand-in for the Appodeal SDK's non-skippable video callbacks (not served): the public methods the bundled code calls.
package com.appodeal.ads;

public interface NonSkippableVideoCallbacks {
    void onNonSkippableVideoLoaded(boolean isPrecache);

    void onNonSkippableVideoFailedToLoad();

    void onNonSkippableVideoShown();

    void onNonSkippableVideoShowFailed();

    void onNonSkippableVideoFinished();

    void onNonSkippableVideoClosed(boolean finished);

    void onNonSkippableVideoExpired();
}
