/*
 * Runnable that shows a non-cancelable alert offering a rewarded video. It reads its title,
 * optional body and button label from the ad object with fallbacks, runs the supplied confirm
 * action when the button is pressed, and saves the dialog on the owner.
 */
package adsdk.internal.core.ads.ads;

import android.app.AlertDialog;

import com.applovin.sdk.AppLovinSdkUtils;

import app.core.common.api.markers.AdObject;

public class RewardedInterstitialAlert
        implements Runnable {
    
    // shows the rewarded interstitial alert dialog
    public final AdObject adObject;
    public final Runnable onConfirm;
    public final AlertManager owner;

    public RewardedInterstitialAlert(AlertManager owner, AdObject adObject, Runnable onConfirm) {
        this.owner = owner;
        this.adObject = adObject;
        this.onConfirm = onConfirm;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        String title = adObject.getStringFromAdObject("text_rewarded_inter_alert_title", "Watch a video to earn a reward!");
        builder.setTitle(title);
        String message = adObject.getStringFromAdObject("text_rewarded_inter_alert_body", "");
        // The body defaults to an empty string and is only set when valid, so an empty body leaves
        // the dialog without a message.
        if (AppLovinSdkUtils.isValidString(message)) {
            builder.setMessage(message);
        }
        String okTitle = adObject.getStringFromAdObject("text_rewarded_inter_alert_ok_action", "OK!");
        builder.setPositiveButton(okTitle, (dialogInterface, i) -> {
            onConfirm.run();
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        owner.dialog = dialog;
    }
}
