/*
 * Lets the holder of a request read and replace its result.
 */
package adsdk.internal.core;

public interface RequestState {
    RequestResult getRequestResult();

    void setRequestResult(RequestResult result);
}
