/*
 * Combines activity lifecycle and component callbacks into one listener type.
 */
package core.sdk.ads.lifecycle.callbacks;

import android.app.Application;
import android.content.ComponentCallbacks;

public interface ActivityCallbacks extends Application.ActivityLifecycleCallbacks, ComponentCallbacks {
}
