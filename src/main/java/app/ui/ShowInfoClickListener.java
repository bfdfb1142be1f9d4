package app.ui;

import android.view.View;

import app.common.util.AppUtils;

public final class ShowInfoClickListener implements View.OnClickListener {
    public final VideoDetailFragment fragment;

    public ShowInfoClickListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailFragment videoDetailFragment = this.fragment;
        // Uses musicDownloaderUrl as it is at click time, not at construction.
        AppUtils.openPlayStoreApp(videoDetailFragment.getMainActivity(), videoDetailFragment.musicDownloaderUrl);
    }
}
