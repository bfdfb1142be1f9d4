package adsdk.internal.core.ads.ads;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Holds what the consent and rewarded-interstitial dialogs need: where to show, the SDK's strings,
 * the consent flow, and the dialog on screen.
 */
public class AlertManager {
    public interface Strings {
        String getString(String key);
    }

    public interface ConsentFlow {
        void accept();

        void decline();
    }

    public final Context context;
    public final Strings sdk;
    public final ConsentFlow flowManager;
    public AlertDialog dialog;

    public AlertManager(Context context, Strings sdk, ConsentFlow flowManager) {
        this.context = context;
        this.sdk = sdk;
        this.flowManager = flowManager;
    }
}
