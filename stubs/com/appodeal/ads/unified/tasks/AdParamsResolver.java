// Stand-in for the Appodeal SDK's S2S params resolver type (not served): only the members the bundled code calls.
package com.appodeal.ads.unified.tasks;

public interface AdParamsResolver<ResponseType, ParamsType> {
    void processResponse(ResponseType serverResult, AdParamsResolverCallback<ParamsType> callback) throws Exception;
}
