// Stand-in for the Appodeal SDK's S2S processor callback (not served): only the members the bundled code calls.
package com.appodeal.ads.unified.tasks;

import com.appodeal.ads.LoadingError;

public interface AdParamsProcessorCallback<ResponseType> {
    void onProcessSuccess(ResponseType response);

    void onProcessFail(LoadingError error);
}
