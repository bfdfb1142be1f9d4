/*
 * Lets any dialog button hand off to the main activity's sendDmcaEmail, using the activity
 * reference given at construction.
 */
package braviFen;

import com.MainActivity;

import android.content.DialogInterface;

/**
 * Dialog button handler. Every button index triggers sendDmcaEmail.
 */
public final class DmcaContactClickListener implements DialogInterface.OnClickListener {

    /**
     * Stored as given; a null activity makes every click throw.
     */
    public final MainActivity activity;

    public DmcaContactClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.sendDmcaEmail();
    }
}
