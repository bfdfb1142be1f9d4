/*
 * Handles the positive button of a dialog shown by VideoDetailFragment: it logs an analytics
 * event, then runs either the cross-promotion flow or an interstitial ad, depending on whether a
 * cross-promo package is set.
 */
package app.ui;

import android.content.DialogInterface;

public final class AcceptClickListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment fragment;

    public AcceptClickListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.getMainActivity().firebaseAnalytics.logEvent("INC_DIALOG_ACCEPTED", null);
        // A non-null crossPromoPackage takes precedence, so the interstitial is shown only when no
        // package is set.
        if (this.fragment.crossPromoPackage != null) {
            this.fragment.handleCrossPromotion();
        } else  this.fragment.showInterstitial();
    }
}
