/*
 * Dialog button handler that opens the app's Play Store listing through the detail fragment's
 * activity and then runs the fragment's source action; the button index is not read.
 */
package app.ui;

import android.content.DialogInterface;

import app.common.util.AppUtils;

public final class OpenListingClickListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment fragment;

    public OpenListingClickListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Opens the store listing first, then always continues with the source action.
        VideoDetailFragment videoDetailFragment = this.fragment;
        AppUtils.openPlayStoreListing(videoDetailFragment.getActivity());
        videoDetailFragment.handleSourceAction();
    }
}
