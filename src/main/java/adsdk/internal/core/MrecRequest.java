/*
 * A request of the Mrec ad type built from an MREC config, with destroyed and pending flags that
 * start false.
 */
package adsdk.internal.core;

import com.appodeal.ads.AdType;

public class MrecRequest extends AdController<MrecAdObject> {
    public boolean destroyed;
    public boolean pending;

    public MrecRequest(MrecManager.MrecConfig config) {
        super(config);
    }

    @Override
    public AdType getAdType() {
        return AdType.Mrec;
    }
}
