/*
 * Runs one ad load as a task. It asks the request's ad unit to load using the top activity, the
 * placement and the params. The asynchronous result goes to the handler's loader as either loaded
 * or failed. An exception thrown while starting the load is logged and reported through the
 * request's own error path.
 */
package adsdk.internal.core;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.LoadingError;
import com.appodeal.ads.utils.Log;

import org.json.JSONException;

public class AdRequestTask implements Runnable {

    public final AdRequestHolder request;

    public AdRequestTask(AdRequestHolder request) {
        this.request = request;
    }

    @Override
    public void run() {
        try {
            request.adUnit.load(
                Appodeal.topActivity,
                request.placement,
                request.params,
                new AdObject.LoadCallback() {
                    @Override
                    public void onLoadComplete(AdController controller, LoadingError error) {
                        // No error: the ad is loaded. An error ends the request as failed.
                        if (error == null) {
                            request.handler.loader.adLoaded(request.adRequest, request.adObject);
                        } else {
                            request.handler.loader.adLoadFailed(request.adRequest, request.adObject, error);
                        }
                    }
                }
            );
        } catch (Throwable e) {
            Log.log(e);
            // A JSONException is reported as IncorrectAdunit. Any other throwable becomes
            // InternalError.
            request.onError(e instanceof JSONException ? LoadingError.IncorrectAdunit : LoadingError.InternalError);
        }
    }
}
