/*
 * Adds a banner's FrameLayout to an activity as a separate panel window, packaged as a Runnable so
 * it can be posted. When the activity is valid, run builds wrap-content, non-focusable,
 * translucent window parameters tied to the decor view's window token. It then adds the layout,
 * gives it an EmptyCallback and stores it as the provider's view. Otherwise it reposts itself
 * every 100 ms and checks again.
 */
package adsdk.internal.core;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

public class BannerWindowAttacher implements Runnable {
    public final Activity activity;
    public final FrameLayout layout;
    public final int gravity;
    public final BannerViewProvider bannerHolder;

    public BannerWindowAttacher(BannerViewProvider bannerHolder, Activity activity, int gravity, FrameLayout layout) {
        this.bannerHolder = bannerHolder;
        this.activity = activity;
        this.gravity = gravity;
        this.layout = layout;
    }

    @Override
    public void run() {
        if (AdUtils.isActivityValid(activity)) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            layoutParams.gravity = gravity;
            layoutParams.x = 0;
            // With LEFT or RIGHT gravity bits, the panel is offset by half the visible frame's
            // top; for example, a frame top of 48 px gives y = 24. TOP gravity uses the full top,
            // and any other gravity leaves y at 0.
            if ((gravity & Gravity.LEFT) == Gravity.LEFT || (gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                Rect rectangle = new Rect();
                Window window = activity.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                layoutParams.y = rectangle.top / 2;
            } else if ((gravity & Gravity.TOP) == Gravity.TOP) {
                Rect rectangle = new Rect();
                Window window = activity.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                layoutParams.y = rectangle.top;
            }
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.flags =
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                            WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.windowAnimations = 0;
            // A panel window needs the token of the activity's window, so the decor view must
            // already be attached when this runs.
            layoutParams.token = activity.getWindow().getDecorView().getWindowToken();
            // privateFlags is a hidden field, so it is set through reflection
            try {
                // Any reflection failure leaves the flags as they were, and the layout is still
                // added.
                Class<?> layoutClass = layoutParams.getClass();
                Field privateFlagsField = layoutClass.getField("privateFlags");
                int privateFlags = (int) privateFlagsField.get(layoutParams);
                privateFlagsField.set(layoutParams, privateFlags |= 0x00000040);
            } catch (Exception e) {
            }
            activity.getWindowManager().addView(layout, layoutParams);
            BannerViewProvider.setCallback(layout, new EmptyCallback());
            // The view is recorded only after addView returns, so an exception from addView leaves
            // it unset.
            bannerHolder.view = layout;
        } else {
            // Try again later until the activity can host the window
            AdUtils.postDelayed(this, 100);
        }
    }
}
