// Stand-in for the AppLovin SDK's ad view controller (renamed, not served): holds the ad being shown.
package adsdk.impl.sdk.ads;

public class AdController {
    public Object ad;
}
