/*
 * Request settings for a banner, adding a position and a persistence flag to the service and flag
 * kept by BaseRequest.
 */
package adsdk.internal.core;

import adsdk.internal.core.network.AdService;

public class ProviderConfig extends BaseRequest {
    public final BannerPosition position;
    public final boolean persistent;

    /**
     * Short form: passes false to the base constructor and fixes persistent at false.
     */
    public ProviderConfig(AdService service, BannerPosition position) {
        super(service, false);
        this.position = position;
        persistent = false;
    }

    /**
     * params goes straight to the BaseRequest constructor.
     */
    public ProviderConfig(AdService service, BannerPosition position, boolean persistent,
            boolean params) {
        super(service, params);
        this.position = position;
        this.persistent = persistent;
    }
}
