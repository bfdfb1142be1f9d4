/*
 * Dialog button listener that opens a stored URL through AppUtils.openUrl with the activity.
 */
package braviFen;

import com.MainActivity;

import android.content.DialogInterface;

import app.common.util.AppUtils;

public final class UrlClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String url;

    public UrlClickListener(MainActivity activity, String url) {
        super();
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // With a null url the click opens nothing, and the dialog's own click handling still
        // applies.
        if (url != null) {
            AppUtils.openUrl(activity, url);
        }
    }
}
