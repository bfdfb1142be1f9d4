// Stand-in for the Appodeal SDK's network adapter base (not served): only the members the bundled code calls.
package com.appodeal.ads;

public class AdNetwork {
    private final String name;
    private final String adapterVersion;
    private final String version;
    private boolean rewardedShowing;

    public AdNetwork(String name, String adapterVersion, String version) {
        this.name = name;
        this.adapterVersion = adapterVersion;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getAdapterVersion() {
        return adapterVersion;
    }

    public String getVersion() {
        return version;
    }

    // The unit that loads this network's ads; a network without an adapter here has none.
    public AdUnit createAdUnit() {
        return null;
    }

    public boolean isRewardedShowing() {
        return rewardedShowing;
    }

    public void setRewardedShowing(boolean rewardedShowing) {
        this.rewardedShowing = rewardedShowing;
    }
}
