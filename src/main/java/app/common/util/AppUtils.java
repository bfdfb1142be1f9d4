package app.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.MainActivity;
import com.google.android.gms.ads.AdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The app's shared helpers: store pages, device info, dialogs, ad requests and ad statistics.
 */
public final class AppUtils {

    private static final Random RANDOM = new Random();

    private AppUtils() {
    }

    /** Opens the store page of a package in the store app, or in the browser without one. */
    public static void openPlayStoreApp(Context context, String pkg) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + pkg);
        }
    }

    /** Opens this app's own store listing. */
    public static void openPlayStoreListing(Context context) {
        openPlayStoreApp(context, context.getPackageName());
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The device description sent to the functions: ids, model, locale, and the limited flag. */
    public static Map<String, Object> collectDeviceInfo(Context context, boolean ltdMode) {
        Map<String, Object> info = new HashMap<>();
        info.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        info.put("package", context.getPackageName());
        info.put("model", Build.MANUFACTURER + " " + Build.MODEL);
        info.put("sdk", Build.VERSION.SDK_INT);
        info.put("language", Locale.getDefault().getLanguage());
        info.put("country", Locale.getDefault().getCountry());
        info.put("ltd", ltdMode);
        return info;
    }

    /** A copy of base with every key of over put on top. */
    public static JSONObject mergeJson(JSONObject base, JSONObject over) throws JSONException {
        JSONObject merged = new JSONObject(base.toString());
        for (Iterator<String> keys = over.keys(); keys.hasNext(); ) {
            String key = keys.next();
            merged.put(key, over.get(key));
        }
        return merged;
    }

    public static void recordAdClickTime(Context context) {
        context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
                .putLong("AD_CLICK_TIME", System.currentTimeMillis()).apply();
    }

    /** Counts an ad event ("IMPRESSION" or "CLICK") of a network and logs it. */
    public static void reportCtrEvent(MainActivity activity, String event, String adapter) {
        android.content.SharedPreferences prefs = activity.getSharedPreferences("CTR", Context.MODE_PRIVATE);
        String key = adapter + "_" + event;
        prefs.edit().putLong(key, prefs.getLong(key, 0L) + 1).apply();
        activity.firebaseAnalytics.logEvent("CTR_" + key.toUpperCase(Locale.US), null);
    }

    public static AdRequest createAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }

    public static AlertDialog.Builder createProgressDialog(Activity activity) {
        return new AlertDialog.Builder(activity);
    }

    public static AlertDialog.Builder createDialogBuilder(Activity activity) {
        return createProgressDialog(activity);
    }

    public static boolean isPackageInstalled(String pkg, PackageManager packageManager) {
        if (pkg == null) {
            return false;
        }
        try {
            packageManager.getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The first package of a comma-separated list that is not installed, or null. */
    public static String firstUninstalledPackage(String packages, PackageManager packageManager) {
        if (packages != null) {
            for (String pkg : packages.split(",")) {
                if (!pkg.trim().isEmpty() && !isPackageInstalled(pkg.trim(), packageManager)) {
                    return pkg.trim();
                }
            }
        }
        return null;
    }

    /**
     * Picks one key of "KEY:weight,KEY2:weight" at random by weight (a key without a weight
     * weighs 1), or "" when there is none.
     */
    public static String pickWeightedKey(String weightedKeys) {
        Map<String, Integer> weights = new HashMap<>();
        int total = 0;
        for (String entry : weightedKeys == null ? new String[0] : weightedKeys.split(",")) {
            String[] parts = entry.trim().split(":");
            if (parts[0].isEmpty()) {
                continue;
            }
            int weight = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 1;
            weights.put(parts[0], weight);
            total += weight;
        }
        if (total <= 0) {
            return "";
        }
        int pick = RANDOM.nextInt(total);
        for (Map.Entry<String, Integer> entry : weights.entrySet()) {
            pick -= entry.getValue();
            if (pick < 0) {
                return entry.getKey();
            }
        }
        return "";
    }
}
