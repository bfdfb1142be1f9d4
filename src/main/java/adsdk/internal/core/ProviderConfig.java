package adsdk.internal.core;

import adsdk.internal.core.network.AdService;

/**
 * Request options for a provider, adding a banner position and a persistence flag to the base
 * request.
 */
public class ProviderConfig extends BaseRequest {
    public final BannerPosition settings;
    public final boolean persistent;

    /**
     * This form is never persistent and passes false as the base request flag.
     */
    public ProviderConfig(AdService service, BannerPosition settings) {
        super(service, false);
        this.settings = settings;
        persistent = false;
    }

    public ProviderConfig(AdService service, BannerPosition settings, boolean persistent,
            boolean params) {
        super(service, params);
        this.settings = settings;
        this.persistent = persistent;
    }
}
