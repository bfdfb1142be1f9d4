package app.ui;

import android.view.View;

/**
 * The watch button: the funnel runs for streaming, and ends by opening the video.
 */
public final class ButtonOneClickListener implements View.OnClickListener {
    public final VideoDetailFragment fragment;

    public ButtonOneClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.source = VideoDetailFragment.VideoSourceType.STREAM;
        fragment.onStartClicked();
    }
}
