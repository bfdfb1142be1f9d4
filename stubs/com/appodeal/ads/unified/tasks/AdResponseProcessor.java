// Stand-in for the Appodeal SDK's S2S response processor type (not served): only the members the bundled code calls.
package com.appodeal.ads.unified.tasks;

import java.net.URLConnection;

public interface AdResponseProcessor<ResponseType> {
    void processResponse(URLConnection urlConnection, String response, AdParamsProcessorCallback<ResponseType> callback) throws Exception;
}
