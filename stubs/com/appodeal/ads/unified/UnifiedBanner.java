// Stand-in for the Appodeal SDK's unified adapter API (not served): only the members the bundled adapters call.
package com.appodeal.ads.unified;

public abstract class UnifiedBanner extends UnifiedAd {
}
