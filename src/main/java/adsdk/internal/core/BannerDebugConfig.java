package adsdk.internal.core;

/**
 * Banner counterpart of MrecConfig, passing "banner" and "debug" to AdConfig2.
 */
public class BannerDebugConfig extends AdConfig2<BannerDebugConfig> {
    public BannerDebugConfig() {
        super("banner", "debug");
    }
}
