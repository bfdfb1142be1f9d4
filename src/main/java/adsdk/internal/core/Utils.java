package adsdk.internal.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

    public static String optString(JSONObject json, String key, String fallback) {
        return json.has(key) && !json.isNull(key) ? json.optString(key, fallback) : fallback;
    }

    public static float getPixelRatio(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isRooted() {
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getWebViewVersion(Context context) {
        try {
            return WebView.getCurrentWebViewPackage() != null ? WebView.getCurrentWebViewPackage().versionName : null;
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isMultidex() {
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

    // Battery charge in percent, or -1 when unknown.
    public static float getBatteryLevel(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? -1 : level * 100f / scale;
    }

    public static ConnectionData getConnectionData(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return new ConnectionData("other", null, false);
        }
        boolean wifi = info.getType() == ConnectivityManager.TYPE_WIFI;
        return new ConnectionData(wifi ? "wifi" : "mobile", info.getSubtypeName(), wifi);
    }
}
