/*
 * View click handler that asks the detail fragment to show its DMCA report dialog; the clicked
 * view is not used.
 */
package app.ui;

import android.view.View;

public final class ReportDmcaClickListener implements View.OnClickListener {
    public final VideoDetailFragment fragment;

    public ReportDmcaClickListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showDmcaReportDialog();
    }
}
