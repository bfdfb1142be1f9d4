// Stand-in for the ad SDK's Ogury network (not served): only the members the bundled adapters call.
package com.appodeal.ads.adapters.ogury;

public class OguryNetwork {

    /**
     * The request params the SDK hands to the Ogury adapters: the ad unit id.
     */
    public static final class khtl21Uh2JnxLftNLOvQ {
        public final String VVHzGkzOCY;

        public khtl21Uh2JnxLftNLOvQ(String adUnitId) {
            this.VVHzGkzOCY = adUnitId;
        }
    }

    /**
     * The log text for an Ogury error code.
     */
    public static String VVHzGkzOCY(int errorCode) {
        return "Ogury error code " + errorCode;
    }
}
