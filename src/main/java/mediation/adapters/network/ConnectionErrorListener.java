/*
 * Tracking listener that reports error code 1003 through the given ImpressionTracker when a
 * request does not complete; success does nothing.
 */
package mediation.adapters.network;

import com.appodealx.sdk.utils.HttpTools;

public class ConnectionErrorListener implements HttpTools.TrackingListener {

    public final ImpressionTracker tracker;

    public ConnectionErrorListener(ImpressionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onComplete(boolean isComplete) {
        if (!isComplete) {
            tracker.reportError("1003");
        }
    }
}
