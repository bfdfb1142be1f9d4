/*
 * Dialog button handler that suppresses the fragment's download dialog and removes the download it
 * recorded.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelDownloadClickListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment owner;

    public CancelDownloadClickListener(VideoDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {

        owner.suppressDownloadDialog = true;

        Long downloadId = owner.downloadId;
        // A null id means nothing is removed, but the suppression flag above is still set.
        if (downloadId != null) {
            owner.downloadManager.remove(downloadId);
        }
    }
}
