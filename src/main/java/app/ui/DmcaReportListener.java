/*
 * Dialog button handler that opens a DMCA report dialog built from the step-two layout, with a
 * cancel button and an OK button wired to DmcaSubmitListener.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import free.videotube.playtube.videoder.video.downloader.v2.R;

import androidx.appcompat.app.AlertDialog;

public final class DmcaReportListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment owner;

    public DmcaReportListener(VideoDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {

        LayoutInflater inflater = LayoutInflater.from(owner.getMainActivity());
        // The layout is inflated with no parent because the AlertDialog supplies its container.
        // The same View instance must reach DmcaSubmitListener, which reads the selected radio
        // button from it.
        View dialogLayout = inflater.inflate(R.layout.dialog_dmca_report_step2, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getMainActivity());
        builder.setTitle(R.string.dmca_report_dialog_title);
        builder.setView(dialogLayout);
        // A null listener makes cancel only dismiss the dialog, so nothing is submitted.
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok,
                new DmcaSubmitListener(owner, dialogLayout));

        builder.create().show();
    }
}
