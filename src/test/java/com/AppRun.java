package com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.LocalAdServer;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubserver.LocalServer;

/** Runs the app the way its launcher does, on this machine's replacements of its servers. */
public final class AppRun {

    private static String adServerUrl;

    private AppRun() {
    }

    /** Points the app at the local servers and at the shipped remote config with some values changed. */
    public static void settings(Object... keyValues) throws Exception {
        if (System.getProperty("stub.port") == null) {
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty("stub.port", String.valueOf(free.getLocalPort()));
            }
        }
        LocalServer.start();
        if (adServerUrl == null) {
            new LocalAdServer().start();
            adServerUrl = Appodeal.serverUrl;
        }
        Appodeal.serverUrl = adServerUrl;
        System.setProperty("store.url", LocalServer.base() + "/store/apps/details?id=");
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/settings/remote_config.json")), StandardCharsets.UTF_8)
                .replace("http://127.0.0.1:18080", LocalServer.base()));
        for (int i = 0; i < keyValues.length; i += 2) {
            config.put((String) keyValues[i], keyValues[i + 1]);
        }
        File file = File.createTempFile("remote_config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.remoteConfig", file.getPath());
    }

    /** A device in the US with a fixed Android ID. */
    public static void device() {
        Locale.setDefault(Locale.US);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "9774d56d682e549c");
    }

    /** Starts the app with the privacy screen off and some remote values changed; its login screen is up. */
    public static MainActivity loginScreen(Object... keyValues) throws Exception {
        Object[] all = new Object[keyValues.length + 2];
        all[0] = "appsPrivacy";
        all[1] = 0;
        System.arraycopy(keyValues, 0, all, 2, keyValues.length);
        settings(all);
        MainActivity activity = launch(null);
        if (!until(() -> fragment(activity, "loginFragment") != null)) {
            throw new AssertionError("no login screen");
        }
        return activity;
    }

    public static MainActivity launch(Intent intent) {
        // the device creates the manifest's content providers at start; Robolectric leaves it to the host
        Robolectric.setupContentProvider(PicassoProvider.class, "free.videotube.playtube.videoder.video.downloader.v2.com.squareup.picasso");
        ActivityController<MainActivity> controller = intent == null
                ? Robolectric.buildActivity(MainActivity.class) : Robolectric.buildActivity(MainActivity.class, intent);
        return controller.setup().get();
    }

    /** Lets the main thread and the app's background work run until the condition holds (10 s at most). */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    public static Fragment fragment(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Every text on the screen, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
