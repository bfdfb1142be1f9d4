/*
 * Dialog button handler that passes every click to the fragment's cross-promotion handling,
 * whatever the dialog or button index.
 */
package app.ui;

import android.content.DialogInterface;

public final class CrossPromotionClickListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment fragment;

    public CrossPromotionClickListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.handleCrossPromotion();
    }
}
