package adsdk.internal.core;

/**
 * Banner counterpart of MrecConfig, passing "banner" and "debug" to AdTypeConfig.
 */
public class BannerDebugConfig extends AdTypeConfig<BannerDebugConfig> {
    public BannerDebugConfig() {
        super("banner", "debug");
    }
}
