package app.ui;

import android.content.DialogInterface;

/**
 * The negative button continues to cross-promotion with false, where DownloadResultRunnable passes
 * true.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment controller;

    public NegativeClickListener(VideoDetailFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.controller.checkCrossPromotion(false);
    }
}
