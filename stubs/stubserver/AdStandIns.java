// Shared by the ad-network stand-ins (GMA, FAN, StartApp, Appodeal; not served): an ad fills when
// it has a unit id and its network is not named in the system property "stub.ads.fail"
// (comma-separated: admob, fan, startapp, appodeal). Results arrive on the main thread, later, as
// from a real network. A full-screen ad that is shown reports shown, then closed.
package stubserver;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Arrays;

public final class AdStandIns {

    private AdStandIns() {
    }

    public static boolean fills(String network, String unitId) {
        return unitId != null && !unitId.isEmpty()
                && !Arrays.asList(System.getProperty("stub.ads.fail", "").split(",")).contains(network);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The placeholder creative: a solid bar with the word "Ad" (the network's name as its description). */
    public static TextView creative(Context context, String network) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setContentDescription(network);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1e, 0x5a, 0x9c));
        view.setMinHeight(120);
        view.setMinWidth(context.getResources().getDisplayMetrics().widthPixels);
        return view;
    }
}
