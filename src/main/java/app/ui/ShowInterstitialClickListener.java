package app.ui;

import android.content.DialogInterface;

public final class ShowInterstitialClickListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment fragment;

    public ShowInterstitialClickListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // OK leads straight to the interstitial, skipping the cross-promotion check and the
        // analytics event.
        this.fragment.showInterstitial();
    }
}
