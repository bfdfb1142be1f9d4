// Stand-in for the Appodeal SDK's unified adapter API (not served): only the members the bundled adapters call.
package com.appodeal.ads.unified;

/**
 * The request values the SDK hands to an adapter.
 */
public interface UnifiedAdParams {

    String obtainSegmentId();

    String obtainPlacementId();
}
