// Stand-in for the Appodeal SDK's S2S resolver callback (not served): only the members the bundled code calls.
package com.appodeal.ads.unified.tasks;

public interface AdParamsResolverCallback<ParamsType> {
    void onResolveSuccess(ParamsType params);
}
