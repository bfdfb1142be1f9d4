/*
 * Runnable that builds and shows a consent alert using the owner's context and strings from the
 * sdk. The positive button calls the flow manager's accept and the negative button calls decline,
 * and the shown dialog is then stored on the owner.
 */
package adsdk.internal.core.ads.ads;

import android.app.AlertDialog;
import android.content.DialogInterface;

import adsdk.internal.core.ads.Preferences.ConsentStrings;

public class ConsentDialog
        implements Runnable {

    public final AlertManager owner;

    public ConsentDialog(AlertManager alertManager) {
        owner = alertManager;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        builder.setTitle(owner.sdk.getString(ConsentStrings.TITLE));
        builder.setMessage(owner.sdk.getString(ConsentStrings.MESSAGE));
        // Non-cancelable, so back or outside taps cannot dismiss it without one of the two
        // choices.
        builder.setCancelable(false);

        builder.setPositiveButton(owner.sdk.getString(ConsentStrings.POSITIVE_BUTTON), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                owner.flowManager.accept();
            }
        });

        builder.setNegativeButton(owner.sdk.getString(ConsentStrings.NEGATIVE_BUTTON), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                owner.flowManager.decline();
            }
        });

        AlertDialog dialog = builder.show();
        // Stored after show() returns, replacing any dialog the owner held.
        owner.dialog = dialog;
    }

}
