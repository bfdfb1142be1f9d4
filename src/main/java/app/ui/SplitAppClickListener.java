package app.ui;

import android.content.DialogInterface;

/**
 * The OK button checks the split app again with false, where DownloadResultRunnable passes
 * true.
 */
public final class SplitAppClickListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment controller;

    public SplitAppClickListener(VideoDetailFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.controller.checkSplitApp(false);
    }
}
