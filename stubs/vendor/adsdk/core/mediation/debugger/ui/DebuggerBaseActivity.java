// Stand-in for the AppLovin mediation debugger's base activity (renamed, not served): a plain activity.
package vendor.adsdk.core.mediation.debugger.ui;

import android.app.Activity;

public class DebuggerBaseActivity extends Activity {
}
