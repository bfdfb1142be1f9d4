// Stand-in for the ad SDK's myTarget network (not served): only the members the bundled adapters call.
package com.appodeal.ads.adapters.mytarget;

import com.my.target.common.CustomParams;

import java.util.HashMap;
import java.util.Map;

public class MyTargetNetwork {

    /**
     * The request params the SDK hands to the myTarget adapters: the slot id, and the custom
     * params to send with the request.
     */
    public static final class Params {
        public final int slotId;
        public final Map<String, String> customParams = new HashMap<>();

        public Params(int slotId) {
            this.slotId = slotId;
        }

        public void applyCustomParams(CustomParams params) {
            for (Map.Entry<String, String> entry : customParams.entrySet()) {
                params.setCustomParam(entry.getKey(), entry.getValue());
            }
        }
    }
}
