/*
 * Runnable that builds and shows the last-step dialog for VideoDetailFragment, taking its title
 * and text from the main activity's messages. When forceCrossPromotion is off it shows the
 * finished dialog instead, and the OK button hands off to the cross-promotion click handler.
 */
package app.ui;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import free.videotube.playtube.videoder.video.downloader.v2.R;

public final class LastStepDialogTask implements Runnable {
    public final VideoDetailFragment fragment;

    public LastStepDialogTask(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void run() {
        try {
            if (this.fragment.forceCrossPromotion) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this.fragment.getActivity());
                dialog.setTitle(this.fragment.getMainActivity().messages.optString("process_laststep_dialog_title"));
                // Stream sources get the streaming wording of the message, and every other source
                // gets the general one.
                if (this.fragment.source == VideoDetailFragment.VideoSourceType.STREAM) {
                    dialog.setMessage(this.fragment.getMainActivity().messages.optString("process_streaming_laststep_dialog_text"));
                } else {
                    dialog.setMessage(this.fragment.getMainActivity().messages.optString("process_laststep_dialog_text"));
                }
                // Being cancelable, the dialog can be closed with back or an outside tap, and then
                // the cross-promotion handler does not run.
                dialog.setCancelable(true);
                dialog.setPositiveButton(R.string.ok, new CrossPromotionClickListener(this.fragment));
                dialog.show();
            } else this.fragment.showFinishedDialog();
        } catch (Exception e){
            // Any exception is only logged, and no dialog appears.
            Log.e("error",String.valueOf(e.getLocalizedMessage()));
        }
    }
}
