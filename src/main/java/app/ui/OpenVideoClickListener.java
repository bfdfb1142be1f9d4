/*
 * View click handler that opens the fragment's videoItem through openVideo, reading the item at
 * click time rather than when the listener is built.
 */
package app.ui;

import android.view.View;

public final class OpenVideoClickListener implements View.OnClickListener {
    public final VideoDetailFragment fragment;

    public OpenVideoClickListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openVideo(this.fragment.videoItem);
    }
}
