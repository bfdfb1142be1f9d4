/*
 * Click handler that marks the thumbnail as the start source, then starts the fragment's start
 * flow.
 */
package app.ui;

import android.view.View;

public final class ThumbClickListener implements View.OnClickListener {
    public final VideoDetailFragment fragment;

    public ThumbClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Set first, so the value is already in place when onStartClicked runs.
        fragment.source = VideoDetailFragment.VideoSourceType.THUMB;
        fragment.onStartClicked();
    }
}
