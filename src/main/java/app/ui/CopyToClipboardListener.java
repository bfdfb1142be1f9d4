/*
 * Dialog button handler that copies a given code to the clipboard as plain text, confirms with a
 * long toast, opens the app's Play Store listing and then passes control back to the fragment's
 * source-action handling.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import free.videotube.playtube.videoder.video.downloader.v2.R;
import app.common.util.AppUtils;

public final class CopyToClipboardListener implements DialogInterface.OnClickListener {
    public final String code;
    public final VideoDetailFragment fragment;

    public CopyToClipboardListener(VideoDetailFragment videoDetailFragment, String string) {
        this.fragment = videoDetailFragment;
        this.code = string;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ((ClipboardManager) this.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("code", this.code));
        Toast.makeText(this.fragment.getActivity(), R.string.saved_clipboard_toast, Toast.LENGTH_LONG).show();
        // The store listing opens before handleSourceAction runs, so one tap triggers the copy,
        // the listing and the fragment's next step in that order.
        AppUtils.openPlayStoreListing(this.fragment.getActivity());
        this.fragment.handleSourceAction();
    }
}
