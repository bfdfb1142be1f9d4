/*
 * Dialog button handler that opens the system downloads screen through the VIEW_DOWNLOADS intent
 * action.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

public final class OpenDownloadsListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment fragment;

    public OpenDownloadsListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.intent.action.VIEW_DOWNLOADS");
        try {
            this.fragment.startActivity(intent);
            return;
        } catch (ActivityNotFoundException activityNotFoundException) {
            return;
        }
    }
}
