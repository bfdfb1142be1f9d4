/*
 * Click handler that opens the fragment's video; videoItem is read at click time, not when the
 * listener is built, so later changes are picked up.
 */
package app.ui;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final VideoDetailFragment fragment;

    public ActionClickListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailFragment videoDetailFragment = this.fragment;
        videoDetailFragment.openVideo(videoDetailFragment.videoItem);
    }
}
