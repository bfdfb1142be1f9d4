/*
 * Builds a plain-text summary of the ad held by an AdController when a view is clicked, and shows
 * it in a dialog with Close and Share buttons. A DirectAd gets a fixed network name plus its
 * details and extras. A ManagedAd adds seven labelled fields read from its mediation data. Any
 * other object adds no fields. The same text goes to ShareAdClickListener, so what is shared
 * matches what was shown.
 */
package adsdk.impl.sdk.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import adsdk.impl.sdk.ads.model.DirectAd;
import adsdk.impl.sdk.ads.utils.AdInfoBuilder;
import adsdk.impl.sdk.mediation.ManagedAd;

public class AdInfoClickListener implements View.OnClickListener {

    public final AdController adController;
    public final Activity activity;

    public AdInfoClickListener(AdController adController, Activity activity) {
        this.adController = adController;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdInfoBuilder builder = new AdInfoBuilder();
        // The ad is read at click time, so the dialog shows whatever the controller holds at that
        // moment.
        Object ad = adController.ad;
        if (ad instanceof DirectAd) {
            DirectAd directAd = (DirectAd) ad;
            builder.addField("Network", "APPLOVIN", "");
            builder.addAdDetails(directAd);
            builder.addAdExtras(directAd);
        } else if (ad instanceof ManagedAd) {
            ManagedAd managedAd = (ManagedAd) ad;
            builder.addField("Network", managedAd.getNetworkName(), "");
            builder.addField("Format", managedAd.getFormat().getLabel(), "");
            builder.addField("Ad Unit ID", managedAd.getAdUnitId(), "");
            builder.addField("Placement", managedAd.placement, "");
            builder.addField("Network Placement", managedAd.getNetworkPlacement(), "");
            builder.addField("Serve ID", managedAd.getServeId(), "");
            builder.addField("Server Parameters", managedAd.getServerParameters(), "");
        }
        String info = builder.toString();

        // A null listener on Close lets the button simply dismiss the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("Ad Info")
                .setMessage(info)
                .setNegativeButton("Close", null)
                .setPositiveButton("Share", new ShareAdClickListener(adController, info, activity))
                .show();
    }
}
