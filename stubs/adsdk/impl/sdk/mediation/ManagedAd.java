// Stand-in for the AppLovin MAX mediated ad (renamed, not served): holds the values the ad-info dialog reads.
package adsdk.impl.sdk.mediation;

import com.applovin.mediation.MaxAdFormat;

public class ManagedAd {
    private final String networkName;
    private final MaxAdFormat format;
    private final String adUnitId;
    public String placement;
    private final String networkPlacement;
    private final String serveId;
    private final String serverParameters;

    public ManagedAd(String networkName, MaxAdFormat format, String adUnitId, String placement,
                     String networkPlacement, String serveId, String serverParameters) {
        this.networkName = networkName;
        this.format = format;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.networkPlacement = networkPlacement;
        this.serveId = serveId;
        this.serverParameters = serverParameters;
    }

    public String getNetworkName() {
        return networkName;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkPlacement() {
        return networkPlacement;
    }

    public String getServeId() {
        return serveId;
    }

    public String getServerParameters() {
        return serverParameters;
    }
}
