/*
 * A dialog button handler that, whichever button fires it, asks the fragment's MainActivity to
 * send the DMCA email.
 */
package app.ui;

import android.content.DialogInterface;

public final class DmcaMailClickListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment fragment;

    public DmcaMailClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.getMainActivity().sendDmcaEmail();
    }
}
