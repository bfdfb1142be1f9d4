/*
 * Click handler that opens the Play Store app for the detail fragment's musicDownloaderPackage,
 * passing the fragment's main activity as the context for the store call.
 */
package app.ui;

import android.view.View;

import app.common.util.AppUtils;

public final class MusicDownloaderClickListener implements View.OnClickListener {
    /**
     * Held for the listener's whole life; its fields are read again on every click.
     */
    public final VideoDetailFragment fragment;

    public MusicDownloaderClickListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailFragment videoDetailFragment = this.fragment;
        // Uses musicDownloaderPackage as it is at click time, not at construction.
        AppUtils.openPlayStoreApp(videoDetailFragment.getMainActivity(), videoDetailFragment.musicDownloaderPackage);
    }
}
