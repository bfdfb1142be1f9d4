// Stand-in for the exchange SDK's auction callback (not served): only the members the bundled code calls.
package mediation.adapters.network;

import android.app.Activity;

import com.appodealx.sdk.AdError;

import java.lang.ref.WeakReference;

public class ResponseHandler implements JsonPostTask.ResponseHolder {
    public final AdRequest tracker;

    public ResponseHandler(AdRequest tracker) {
        this.tracker = tracker;
    }

    // The exchange's ad request that the auction reply goes back to.
    public abstract static class AdRequest {
        public WeakReference<Activity> placement;

        public AdRequest(Activity activity) {
            this.placement = new WeakReference<>(activity);
        }

        public abstract void reportError(AdError adError);

        public abstract void show(Activity activity, HttpResponse response);
    }
}
