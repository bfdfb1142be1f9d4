/*
 * Dialog button handler that calls the owning fragment's handleSourceAction, ignoring which dialog
 * or button fired it.
 */
package app.ui;

import android.content.DialogInterface;

public final class SourceActionClickListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment owner;

    public SourceActionClickListener(VideoDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        owner.handleSourceAction();
    }
}
