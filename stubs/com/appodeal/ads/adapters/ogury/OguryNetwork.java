// Stand-in for the ad SDK's Ogury network (not served): only the members the bundled adapters call.
package com.appodeal.ads.adapters.ogury;

public class OguryNetwork {

    /**
     * The request params the SDK hands to the Ogury adapters: the ad unit id.
     */
    public static final class Params {
        public final String adUnitId;

        public Params(String adUnitId) {
            this.adUnitId = adUnitId;
        }
    }

    /**
     * The log text for an Ogury error code.
     */
    public static String errorText(int errorCode) {
        return "Ogury error code " + errorCode;
    }
}
