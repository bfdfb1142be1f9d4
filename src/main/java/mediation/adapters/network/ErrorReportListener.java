/*
 * Tracking listener that reports error code 1001 through its ImpressionTracker when the request
 * does not complete.
 */
package mediation.adapters.network;

import com.appodealx.sdk.utils.HttpTools;

public class ErrorReportListener implements HttpTools.TrackingListener {

    public final ImpressionTracker tracker;

    public ErrorReportListener(ImpressionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onComplete(boolean isComplete) {
        if (!isComplete) {
            tracker.reportError("1001");
        }
    }
}
