package app.ui;

import android.view.View;

public final class DownloadClickListener implements View.OnClickListener {
    public final VideoDetailFragment fragment;

    public DownloadClickListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailFragment videoDetailFragment = this.fragment;
        // Source must be set before onStartClicked, because later dialogs branch on STREAM versus
        // DOWNLOAD.
        videoDetailFragment.source = VideoDetailFragment.VideoSourceType.DOWNLOAD;
        videoDetailFragment.onStartClicked();
    }
}
