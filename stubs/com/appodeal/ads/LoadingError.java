// Stand-in for the Appodeal SDK's load error codes (not served): only the members the bundled code calls.
package com.appodeal.ads;

import adsdk.internal.core.RequestResult;

public enum LoadingError {
    IncorrectAdunit(RequestResult.IncorrectAdunit),
    InternalError(RequestResult.Exception),
    Canceled(RequestResult.Canceled),
    RequestError(RequestResult.RequestError),
    NoFill(RequestResult.NoFill),
    ConnectionError(RequestResult.RequestError),
    TimeoutError(RequestResult.TimeOutReached);

    private final RequestResult requestResult;

    LoadingError(RequestResult requestResult) {
        this.requestResult = requestResult;
    }

    public RequestResult getRequestResult() {
        return requestResult;
    }
}
