/*
 * Runnable that builds and shows the split-app alert on the fragment's activity. Its title and
 * text are looked up by key in the main activity's messages. OK rechecks the split app through
 * SplitAppClickListener, and Cancel appears only when withCancel is set.
 */
package app.ui;

import android.util.Log;


import free.videotube.playtube.videoder.video.downloader.v2.R;
import androidx.appcompat.app.AlertDialog;

public final class SplitAppDialogTask implements Runnable {
    public final boolean withCancel;
    public final VideoDetailFragment fragment;

    public SplitAppDialogTask(VideoDetailFragment videoDetailFragment, boolean withCancel) {
        this.fragment = videoDetailFragment;
        this.withCancel = withCancel;
    }

    @Override
    public final void run() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(fragment.getMainActivity().messages.optString("process_splitapp_dialog_title"));
            builder.setMessage(fragment.getMainActivity().messages.optString("process_splitapp_dialog_text"));
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.ok, new SplitAppClickListener(fragment));
            if (withCancel) {
                // With a null listener, Cancel only closes the dialog.
                builder.setNegativeButton(R.string.cancel, null);
            }
            // The shown dialog is kept on the fragment as warningDialog.
            fragment.warningDialog = builder.show();
        } catch (Exception e) {
            // Any failure while building or showing is only logged; String.valueOf keeps a null
            // message from throwing here.
            Log.e("error", String.valueOf(e.getLocalizedMessage()));
        }
    }
}
