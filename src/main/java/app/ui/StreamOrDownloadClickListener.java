/*
 * Positive-button handler for the stream-or-download step. A stream goes straight to the rating
 * dialog. A download shows a non-cancelable wait dialog with a cancel button, then after
 * processWaitMillis chooses the rating dialog or clears suppressDownloadDialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Handler;


import free.videotube.playtube.videoder.video.downloader.v2.R;
import app.common.util.AppUtils;
import androidx.appcompat.app.AlertDialog;

public final class StreamOrDownloadClickListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment fragment;

    public StreamOrDownloadClickListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        VideoDetailFragment videoDetailFragment = this.fragment;
        // The source set by the start click decides the branch, and only DOWNLOAD reaches the wait
        // dialog.
        if (videoDetailFragment.source == VideoDetailFragment.VideoSourceType.STREAM) {
            videoDetailFragment.showRatingDialog();
            return;
        }
        AlertDialog.Builder builder = AppUtils.createProgressDialog(videoDetailFragment.getMainActivity());
        builder.setTitle(R.string.dialog_wait_title);
        String message = videoDetailFragment.getMainActivity().messages.optString("progress_download_2");
        builder.setMessage(message);
        builder.setCancelable(false);
        // The negative button is the only way out, since setCancelable(false) blocks back and
        // outside taps.
        builder.setNegativeButton(R.string.cancel, new CancelDownloadClickListener(videoDetailFragment));
        videoDetailFragment.progressDialog = builder.create();
        videoDetailFragment.progressDialog.show();
        // The rating dialog follows unless the wait dialog was cancelled, which ends the funnel
        // here. A null processWaitMillis throws on unboxing.
        new Handler().postDelayed(() -> {
            // progressDialog is read when the delayed task runs, so this checks whichever dialog
            // the field holds at that moment.
            if (videoDetailFragment.progressDialog.isShowing()) videoDetailFragment.showRatingDialog();
            else videoDetailFragment.suppressDownloadDialog = false;
        }, videoDetailFragment.processWaitMillis.longValue());
    }
}
