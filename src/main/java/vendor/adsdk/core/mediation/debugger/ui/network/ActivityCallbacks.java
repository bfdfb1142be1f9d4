package vendor.adsdk.core.mediation.debugger.ui.network;

import android.app.Activity;

import adsdk.impl.sdk.ads.SdkContext;
import vendor.adsdk.core.sdk.lifecycle.ActivityLifecycleListener;

public class ActivityCallbacks
  extends ActivityLifecycleListener
{
  public final NetworkDetailOwner owner;
  public final SdkContext host;

  public ActivityCallbacks(NetworkDetailOwner owner, SdkContext host)
  {
    super();
    this.owner = owner;
    this.host = host;
  }

  /**
   * This runs on every start, not just the first, so the screen gets setNetwork again each time it
   * returns.
   */
  @Override
  public void onActivityStarted(Activity activity)
  {
    // Hands the network to the detail screen as soon as it starts
    if ( activity instanceof NetworkDetailActivity )
    {
      ((NetworkDetailActivity) activity).setNetwork(owner.network);
    }
  }

  @Override
  public void onActivityDestroyed(Activity activity)
  {
    // Stops listening once the detail screen is gone
    if ( activity instanceof NetworkDetailActivity )
    {
      // Only a destroyed NetworkDetailActivity unregisters this listener. Other activities ending
      // leave it registered.
      host.activityTracker.listeners.remove(this);
    }
  }
}
