package app.ui;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final VideoDetailFragment fragment;

    public RetryClickListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // The click opens the DMCA report dialog, and no retry happens here.
        this.fragment.showDmcaReportDialog();
    }
}
