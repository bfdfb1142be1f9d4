/*
 * Shares the text given at construction through a system chooser when a dialog button is pressed,
 * starting it from the given context.
 */
package adsdk.impl.sdk.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public class ShareAdClickListener implements DialogInterface.OnClickListener {

    public final String shareText;
    public final Context context;

    public ShareAdClickListener(AdController adController, String shareText, Context context) {
        this.shareText = shareText;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, this.shareText);
        i.setType("text/plain");
        // Wrapping in a chooser makes the user pick the receiving app each time.
        this.context.startActivity(Intent.createChooser(i, "Share Ad Info"));
    }
}
