/*
 * Dialog button handler that closes the fragment's progress dialog, reached through the holder,
 * for whichever button index arrives.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment.ProgressHolder dialogOwner;

    public DismissDialogListener(VideoDetailFragment.ProgressHolder progressHolder) {
        dialogOwner = progressHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogOwner.fragment.progressDialog.dismiss();
    }
}
