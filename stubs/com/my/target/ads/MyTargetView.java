// Stand-in for the myTarget ads SDK (not served): only the members the bundled adapters call.
package com.my.target.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.my.target.common.CustomParams;

/**
 * A banner view. A load for a slot id above zero fills it; slot 0 has no ad.
 */
public class MyTargetView extends FrameLayout {

    public interface MyTargetViewListener {

        void onLoad(MyTargetView myTargetView);

        void onNoAd(String reason, MyTargetView myTargetView);

        void onClick(MyTargetView myTargetView);

        void onShow(MyTargetView myTargetView);
    }

    public final CustomParams customParams = new CustomParams();
    public int slotId;
    public int adSize;
    public MyTargetViewListener listener;
    public boolean destroyed;

    public MyTargetView(Context context) {
        super(context);
    }

    public void init(int slotId, int adSize, boolean trackingEnvironmentEnabled) {
        this.slotId = slotId;
        this.adSize = adSize;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (slotId > 0) {
            listener.onLoad(this);
        } else {
            listener.onNoAd("No ad", this);
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
