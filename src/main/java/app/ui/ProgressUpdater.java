/*
 * Runnable that sets the fragment's progress dialog message to the "progress_download_2" text, a
 * space, and the percentage. For example, a progress of 42 ends in " 42%".
 */
package app.ui;

import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;

public final class ProgressUpdater implements Runnable {
    public final DownloadProgressThread outer;
    public final int progress;

    public ProgressUpdater(DownloadProgressThread outer, int progress) {
        this.outer = outer;
        this.progress = progress;
    }

    @Override
    public final void run() {

        try {
            // Skipped when the fragment has no activity. Any exception during the update is
            // swallowed, so run never throws.
            if (outer.holder.fragment.getMainActivity() != null) {
                AlertDialog dialog = outer.holder.fragment.progressDialog;
                String message = outer.holder.fragment.getMainActivity()
                        .messages.optString("progress_download_2") +
                        " " + progress + "%";
                dialog.setMessage(message);
            }
        } catch (Exception e) {}
    }
}
