package app.ui;

public final class DownloadResultRunnable implements Runnable {
    public final VideoDetailFragment controller;

    public DownloadResultRunnable(VideoDetailFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.progressDialog.dismiss();
        // The split-app check runs only for DOWNLOAD sources when a split app is set. Every other
        // case goes straight to the last-step dialog.
        if (this.controller.source != VideoDetailFragment.VideoSourceType.DOWNLOAD || this.controller.getMainActivity().splitApp == null) {
            this.controller.showLastStepDialog(false);
        } else {
            this.controller.checkSplitApp(true);
        }
    }
}
