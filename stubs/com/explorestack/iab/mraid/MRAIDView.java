// Stand-in for the MRAID banner view (not served): only the members the bundled code calls.
package com.explorestack.iab.mraid;

import android.content.Context;
import android.widget.FrameLayout;

public class MRAIDView extends FrameLayout {
    public boolean destroyed;

    public MRAIDView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
        destroyed = true;
    }
}
