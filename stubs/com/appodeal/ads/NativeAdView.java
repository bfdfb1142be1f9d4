// Stand-in for the Appodeal SDK's native ad view (not served): only the members the bundled code calls.
package com.appodeal.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NativeAdView extends FrameLayout {

    public final List<View> clickableViews = new ArrayList<>();

    public NativeAdView(Context context) {
        super(context);
    }

    public List<View> getClickableViews() {
        return clickableViews;
    }
}
