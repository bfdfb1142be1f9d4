package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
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
        ((ClipboardManager) this.fragment.getActivity().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("code", this.code));
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.fragment.getActivity(), R.string.saved_clipboard_toast, 1).show();
        AppUtils.openPlayStoreListing(this.fragment.getActivity());
        this.fragment.handleSourceAction();
    }
}
