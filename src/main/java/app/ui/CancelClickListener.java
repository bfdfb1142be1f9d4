package app.ui;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment fragment;

    public CancelClickListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Declining still leads to the interstitial, skipping the cross-promotion check and the
        // analytics event.
        this.fragment.showInterstitial();
    }
}
