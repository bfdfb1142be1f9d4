/*
 * Covers the app's launch behaviour against the local servers: which screen start-up reaches, how
 * remote values and the device locale change its state, the one-time privacy consent, the options
 * menu and launches from a notification. Every test starts from the US device set up in setUp. It
 * calls AppRun.settings with the appsPrivacy value it needs, launches, and then waits with
 * AppRun.until for a fragment tag or a dialog. Activities the app starts are read back in order
 * through nextStarted, and each call consumes one intent.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Locale;

import free.videotube.playtube.videoder.video.downloader.v2.R;

/** Start-up, privacy consent, the options menu and notification starts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AppRun.device();
    }

    /**
     * Each call removes and returns the oldest intent the app started, or null once none are left,
     * so assertions must follow the order of the clicks.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Dialog dialog) {
        return AppRun.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void startUpShowsLoginScreenWithFooterAndBanner() throws Exception {
        AppRun.settings("appsPrivacy", 0);
        MainActivity activity = AppRun.launch(null);
        assertTrue(AppRun.until(() -> AppRun.fragment(activity, "loginFragment") != null));
        assertNull(AppRun.fragment(activity, "privacyFragment"));
        // The footer must be the device's Android ID, a dash, then a date and time to the minute;
        // Pattern.quote keeps any regex characters in the ID literal.
        String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
        String footer = ((TextView) activity.findViewById(R.id.txtFooterTimestamp)).getText().toString();
        assertTrue(footer, footer.matches(java.util.regex.Pattern.quote(androidId) + " - \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        ViewGroup banner = activity.findViewById(R.id.bannerView);
        // Exactly one container child holding exactly one view, with that child an AdView, means
        // AdMob filled the banner and no fallback was appended.
        assertTrue(AppRun.until(() -> banner.getChildCount() == 1 && ((ViewGroup) banner.getChildAt(0)).getChildCount() == 1));
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // the remote values reached the screen's state
        assertFalse(activity.smEnabled);
        // The search URL comes from the shipped remote config, whose local address AppRun.settings
        // rewrote to LocalServer.base().
        assertEquals(stubserver.LocalServer.base() + "/results?search_query=%s&page=%d", activity.ytSelectors.getString("search_url"));
        assertEquals("dmca0000001", activity.dmcaList.getString(0));
        assertFalse(activity.ltdMode);
    }

    @Test
    public void storePageDownShowsNoInternetDialog() throws Exception {
        AppRun.settings("appsPrivacy", 0);
        // Overrides the store URL after settings wrote it, sending the store-page request away
        // from the local server; start-up must then stop at the no-internet dialog instead of
        // reaching login.
        System.setProperty("store.url", "http://127.0.0.1:9/details?id=");
        MainActivity activity = AppRun.launch(null);
        assertTrue(AppRun.until(() -> AppRun.dialog() != null));
        assertTrue(text(AppRun.dialog()), text(AppRun.dialog()).contains("No internet connection please try again later."));
        assertNull(AppRun.fragment(activity, "loginFragment"));
    }

    @Test
    public void limitedDeviceTurnsOnSafeAndMaintenanceModes() throws Exception {
        AppRun.settings("appsPrivacy", 0);
        // With a KP locale, ltdMode and smEnabled must turn on (the first test sees both off on
        // the US device), together with maintenanceMode.
        Locale.setDefault(new Locale("ko", "KP"));
        MainActivity activity = AppRun.launch(null);
        assertTrue(AppRun.until(() -> AppRun.fragment(activity, "loginFragment") != null));
        assertTrue(activity.ltdMode);
        assertTrue(activity.smEnabled);
        assertTrue(activity.maintenanceMode);
    }

    @Test
    public void privacyConsentIsAskedOnceThenStartUpGoesOn() throws Exception {
        // appsPrivacy 1 makes start-up show the privacy screen before login.
        AppRun.settings("appsPrivacy", 1);
        MainActivity first = AppRun.launch(null);
        assertTrue(AppRun.until(() -> AppRun.fragment(first, "privacyFragment") != null));
        TextView links = first.findViewById(R.id.txtDisclosureLinks);
        assertTrue(links.getText().toString().endsWith("Privacy Policy & Data Collection"));
        // Continue must store PRIVACY_ACCEPTED in SETTINGS and move on to login; the second launch
        // reads that stored flag and skips the privacy screen.
        first.findViewById(R.id.btnContinue).performClick();
        assertTrue(first.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("PRIVACY_ACCEPTED", false));
        assertTrue(AppRun.until(() -> AppRun.fragment(first, "loginFragment") != null));

        MainActivity second = AppRun.launch(null);
        assertTrue(AppRun.until(() -> AppRun.fragment(second, "loginFragment") != null));
        assertNull(AppRun.fragment(second, "privacyFragment"));
    }

    @Test
    public void menuItemsOpenPrivacyStoreAndDmcaContact() throws Exception {
        AppRun.settings("appsPrivacy", 0);
        MainActivity activity = AppRun.launch(null);
        assertTrue(AppRun.until(() -> AppRun.fragment(activity, "loginFragment") != null));
        // RoboMenu lets onCreateOptionsMenu be called directly; the fourth item must carry the
        // version as a disabled title.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("v-1.17", menu.getItem(3).getTitle().toString());
        assertFalse(menu.getItem(3).isEnabled());

        // Each item starts one intent, read back in the same order through nextStarted.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuPrivacy));
        assertEquals(activity.getString(R.string.privacy_url), nextStarted().getDataString());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuRate));
        assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuDMCA));
        AlertDialog dmca = (AlertDialog) AppRun.dialog();
        assertTrue(text(dmca).contains(activity.getString(R.string.dmca_menu_info_text)));
        // The looper is idled so any work the click leaves queued runs before the chooser is read;
        // the chooser must wrap a mail intent with the expected recipient and subject.
        dmca.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("dmca@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Copyright/DMCA Notice", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void notificationOpensStorePageOrShowsLocalizedMessage() throws Exception {
        AppRun.settings("appsPrivacy", 0);
        // With auto-open set, a notification launch must go straight to the market page of the
        // given package without any dialog.
        Intent autoOpen = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("is-fcm", "1").putExtra("pkg", "com.example.other").putExtra("auto-open", "1");
        AppRun.launch(autoOpen);
        assertEquals("market://details?id=com.example.other", nextStarted().getDataString());
        assertNull(AppRun.dialog());

        // Without auto-open, the dialog must use the title and message extras whose prefix matches
        // the default locale's language, so de is chosen over en here; its button must open the
        // web store page rather than the market scheme.
        Locale.setDefault(Locale.GERMANY);
        Intent message = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("is-fcm", "1").putExtra("pkg", "com.example.other")
                .putExtra("en_title", "Hello").putExtra("en_msg", "News")
                .putExtra("de_title", "Hallo").putExtra("de_msg", "Neuigkeiten");
        AppRun.launch(message);
        AlertDialog dialog = (AlertDialog) AppRun.dialog();
        assertTrue(text(dialog).contains("Hallo"));
        assertTrue(text(dialog).contains("Neuigkeiten"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.other", nextStarted().getDataString());
    }
}
