/*
 * Fires the tracking URLs of one HttpResponse, filling in the segment, placement and error-code
 * macros. setPlacement records the placement and fires the placement URL, so any URL fired before
 * it carries placement -1. A failed placement, impression or click request reports its own error
 * code through reportError. reportError fires the error URL without a listener, so a failed error
 * report triggers nothing further.
 */
package mediation.adapters.network;

import android.text.TextUtils;

import com.appodealx.sdk.utils.HttpTools;

public class ImpressionTracker {

    public final HttpResponse response;
    /**
     * Cleared only by reportError with code 1005. fireImpression checks it, but fireClick does
     * not.
     */
    public boolean enabled = true;
    public long segment;
    public int placement = -1;

    public ImpressionTracker(HttpResponse response, long segment) {
        this.response = response;
        this.segment = segment;
    }

    public void setPlacement(int placement) {
        this.placement = placement;
        fireUrl(response.placementUrl, new ErrorReportListener(this));
    }

    public final void fireUrl(String url, HttpTools.TrackingListener listener) {
        // Non-error URLs pass an empty code, so any error-code macro in them becomes empty.
        fireTrackingUrl(url, segment, placement, "", listener);
    }

    public void fireImpression() {
        if (!enabled) {
            return;
        }
        fireUrl(response.impressionUrl, new HttpTools.TrackingListener() {
            @Override
            public void onComplete(boolean successful) {
                if (!successful) {
                    reportError("1004");
                }
            }
        });
    }

    public void fireClick() {
        fireUrl(response.clickUrl, new HttpTools.TrackingListener() {
            @Override
            public void onComplete(boolean successful) {
                if (!successful) {
                    reportError("1002");
                }
            }
        });
    }

    public void reportError(String errorCode) {
        if (!TextUtils.isEmpty(response.errorUrl)
                && !TextUtils.isEmpty(errorCode)) {
            // this error code turns off further impression tracking
            if ("1005".equals(errorCode)) {
                enabled = false;
            }
            fireTrackingUrl(response.errorUrl, segment, placement, errorCode, null);
        }
    }

    public final void fireTrackingUrl(String trackingUrl, long segment, int placement, String errorCode, HttpTools.TrackingListener listener) {
        // Each macro is replaced in both its raw and percent-encoded form. For example, segment 42
        // turns both %%SEGMENT%% and %25%25SEGMENT%25%25 into 42. An empty template gives a null
        // URL, which is passed to HttpTools as is.
        String url = TextUtils.isEmpty(trackingUrl) ? null
                : trackingUrl
                .replace("%%SEGMENT%%", String.valueOf(segment))
                .replace("%25%25SEGMENT%25%25", String.valueOf(segment))
                .replace("%%PLACEMENT%%", String.valueOf(placement))
                .replace("%25%25PLACEMENT%25%25", String.valueOf(placement))
                .replace("%%ERRORCODE%%", errorCode)
                .replace("%25%25ERRORCODE%25%25", errorCode);
        HttpTools.fireUrl(url, listener);
    }

}
