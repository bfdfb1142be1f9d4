/*
 * Reads device facts from the Android framework, plus one JSON lookup helper, each as a stateless
 * static method that takes the Context it needs. Where a system service, file, class or network
 * may be missing, the method returns a fallback such as null, -1, false or an "other" connection
 * rather than failing.
 */
package adsdk.internal.core;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.webkit.WebView;

import com.appodeal.ads.ConnectionData;

import java.io.File;

import org.json.JSONObject;

/**
 * Device facts for the request body, and JSON reading.
 */
public class Utils {

    /**
     * Returns fallback when the key is absent, and also when it holds JSON null, so a null value
     * never comes back as text.
     */
    public static String optString(JSONObject json, String key, String fallback) {
        return json.has(key) && !json.isNull(key) ? json.optString(key, fallback) : fallback;
    }

    public static float getPixelRatio(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Masks out the size bits of screenLayout; LARGE and XLARGE rank at or above LARGE and count
     * as tablet, while NORMAL and SMALL do not.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Checks one fixed su path only, so a device whose su lives elsewhere reports false.
     */
    public static boolean isRooted() {
        return new File("/system/xbin/su").exists();
    }

    public static String getWebViewVersion(Context context) {
        try {
            // Any Throwable gives null, including on API levels where getCurrentWebViewPackage
            // does not exist.
            return WebView.getCurrentWebViewPackage() != null ? WebView.getCurrentWebViewPackage().versionName : null;
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isMultidex() {
        // The only test is whether the androidx MultiDex class can be found by name on the
        // classpath.
        try {
            Class.forName("androidx.multidex.MultiDex");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static Pair<Integer, Integer> getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }

    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null ? manager.getNetworkOperatorName() : null;
    }

    // Battery charge in percent.
    public static int getBatteryLevel(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Gives -1 when the battery service is missing.
        return manager != null ? manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) : -1;
    }

    public static ConnectionData getConnectionData(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // No manager, no active network or a disconnected one all give type "other" with no
        // subtype and wifi false.
        if (info == null || !info.isConnected()) {
            return new ConnectionData("other", null, false);
        }
        boolean wifi = info.getType() == ConnectivityManager.TYPE_WIFI;
        // Any connected type other than Wi-Fi is reported as "mobile" with its subtype name, for
        // example "LTE", and wifi false.
        return new ConnectionData(wifi ? "wifi" : "mobile", info.getSubtypeName(), wifi);
    }
}
