package adsdk.internal.core;

/**
 * Config of the interstitial's video source.
 */
public class SecondaryParams extends AdTypeConfig<SecondaryParams> {
    public SecondaryParams() {
        super("video", "debug_video");
    }
}
