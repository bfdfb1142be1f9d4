package app.ui;

import android.util.Log;

import androidx.appcompat.app.AlertController;

import free.videotube.playtube.videoder.video.downloader.v2.R;
import lib.ui.widget.dialog.DialogBuilder;

public final class DelayedDialogTask implements Runnable {
    public final boolean withCancel;
    public final VideoDetailFragment fragment;

    public DelayedDialogTask(VideoDetailFragment videoDetailFragment, boolean withCancel) {
        this.fragment = videoDetailFragment;
        this.withCancel = withCancel;
    }

    @Override
    public final void run() {
        VideoDetailFragment fragment = this.fragment;
        boolean withCancel = this.withCancel;
        try {
            if (!withCancel) {
                Thread.sleep(1500);
            }
            DialogBuilder builder = new DialogBuilder(fragment.getActivity());
            String optString = fragment.getMainActivity().config.optString("process_splitapp_dialog_title");
            AlertController.AlertParams params = builder.params;
            params.wr61xweCIdkQo0uEJOpD23Vbg = optString;
            String optString2 = fragment.getMainActivity().config.optString("process_splitapp_dialog_text");
            builder.params.XnCAi2rooh = optString2;
            AlertController.AlertParams params3 = builder.params;
            params3.dhW1pNIuZEV4mAAIqHBCGnUSgFX = true;
            builder.setPositiveButton(R.string.ok, new NegativeClickListener(fragment));
            if (!withCancel) {
                builder.setNegativeButton(R.string.cancel, null);
            }
            fragment.warningDialog = builder.show();
        } catch (Exception e) {
            Log.e("error", String.valueOf(e.getLocalizedMessage()));
        }
    }
}
