// Stand-in for the ad SDK's Amazon network (not served): only the members the bundled adapter calls.
package com.appodeal.ads.adapters.amazon;

import com.amazon.device.ads.AdError;
import com.appodeal.ads.LoadingError;

public class AmazonAdsNetwork {

    /**
     * The request params the SDK hands to the Amazon adapters: the slot id.
     */
    public static final class Params {
        public final String slotId;

        public Params(String slotId) {
            this.slotId = slotId;
        }
    }

    /**
     * Maps an Amazon load error to the SDK's loading error.
     */
    public static LoadingError toLoadingError(AdError adError) {
        switch (adError.getCode()) {
            case NO_FILL:
                return LoadingError.NoFill;
            case NETWORK_ERROR:
                return LoadingError.ConnectionError;
            case REQUEST_ERROR:
                return LoadingError.IncorrectAdunit;
            default:
                return LoadingError.InternalError;
        }
    }
}
