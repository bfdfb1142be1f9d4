// Stand-in for the SDK's activity checks (not served): only the members the bundled code calls.
package adsdk.mediation.core.activity;

import android.app.Activity;

public class ActivityChecks {
    // An activity that is gone or finishing cannot host an ad.
    public static boolean isBlocked(Activity activity) {
        return activity == null || activity.isFinishing();
    }
}
