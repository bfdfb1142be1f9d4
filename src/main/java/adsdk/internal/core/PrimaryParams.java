package adsdk.internal.core;

/**
 * Config of the interstitial's primary source; its server names are "banner" and "debug".
 */
public class PrimaryParams extends AdTypeConfig<PrimaryParams> {
    public PrimaryParams() {
        super("banner", "debug");
    }
}
