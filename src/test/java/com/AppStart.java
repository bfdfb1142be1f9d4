/*
 * Runs the app once from the command line and captures its start-up screen. The single test fixes
 * the device and local servers through AppRun and builds a launch intent from the extras property.
 * It then waits in stages: first for a login screen, privacy screen or dialog, then for any
 * visible text, then for queued main-thread work. Finally it prints the texts of the window and of
 * any open dialog, and draws the window into a PNG.
 */
package com;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start here: `mvn -q test -Dtest=AppStart` launches com.MainActivity in Robolectric
 * (the Android host), on the local servers, lets the start-up finish, prints the texts on the
 * screen and writes the window to target/start.png. -Dextras=key=value,... adds launch extras;
 * -Dstub.remoteConfig=FILE gives other remote values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Saved first because AppRun.settings always overwrites stub.remoteConfig with its own
        // temporary file; it is put back below so a file given on the command line wins.
        String given = System.getProperty("stub.remoteConfig");
        // Pins the port to 18080 unless one was given, which keeps AppRun.settings from picking a
        // random free port.
        System.setProperty("stub.port", System.getProperty("stub.port", "18080"));
        AppRun.device();
        AppRun.settings();
        if (given != null) {
            System.setProperty("stub.remoteConfig", given);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Each comma-separated item is split at its first '=' only, so for "a=b=c" the extra is a
        // with value "b=c"; items without '=', including the single empty string from an unset
        // property, are skipped.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        MainActivity activity = AppRun.launch(intent);
        // Neither wait's result is checked, so after ten seconds without the awaited state the run
        // still goes on and reports whatever is showing.
        AppRun.until(() -> AppRun.fragment(activity, "loginFragment") != null
                || AppRun.fragment(activity, "privacyFragment") != null || AppRun.dialog() != null);
        AppRun.until(() -> false == AppRun.texts(activity.getWindow().getDecorView()).isEmpty());
        // The pause gives background threads time, and the always-true condition then runs one
        // more main-looper pass so their posted results reach the views before they are read.
        Thread.sleep(300);
        AppRun.until(() -> true);
        View window = activity.getWindow().getDecorView();
        System.out.println("--- screen ---\n" + AppRun.texts(window));
        Dialog dialog = AppRun.dialog();
        if (dialog != null) {
            System.out.println("--- dialog ---\n" + AppRun.texts(dialog.getWindow().getDecorView()));
        }
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist; quality 100 is ignored by the lossless PNG
        // format.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
