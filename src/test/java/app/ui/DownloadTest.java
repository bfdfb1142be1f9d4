/*
 * Tests the detail screen's download button in thumbnail mode and in video mode. Each case follows
 * the button through the wait, ad and rating dialogs to Robolectric's shadow DownloadManager, then
 * through the progress dialog to the finished dialog. The helpers read the shadow's requests, send
 * the completion broadcast, detect a live DownloadProgressThread and gather the stream-chooser
 * rows from the fragment's thumbDialog. Setting stub.ads.fail to admob makes that network's
 * interstitials fail, so the funnel goes on without them. tearDown clears the property because
 * system properties outlive a test.
 */
package app.ui;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static app.ui.VideoDetailTest.dialog;
import static app.ui.VideoDetailTest.has;
import static app.ui.VideoDetailTest.open;
import static app.ui.VideoDetailTest.opened;
import static app.ui.VideoDetailTest.pass;
import static app.ui.VideoDetailTest.press;
import static app.ui.VideoDetailTest.text;
import static app.ui.VideoDetailTest.toRating;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.AppRun;
import com.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.List;

import free.videotube.playtube.videoder.video.downloader.v2.R;
import stubserver.LocalServer;

/** Thumbnail and video downloads, from their button through the funnel to DownloadManager. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Before
    public void setUp() {
        AppRun.device();
    }

    @After
    public void tearDown() {
        // System properties are process-wide, so an ad-failure setting from one test would
        // otherwise leak into the next.
        System.clearProperty("stub.ads.fail");
    }

    static void grantStorage() {
        // Without this grant, going past the rating asks for storage permission instead of
        // downloading, as the permission test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static ShadowDownloadManager downloads(VideoDetailFragment fragment) {
        // Shadowing the fragment's own downloadManager lets the tests read the requests it
        // enqueued and set their size, progress and status.
        return shadowOf(fragment.downloadManager);
    }

    /** The host's broadcast for a finished (or removed) download. */
    static void complete(VideoDetailFragment fragment, long id) {
        // Sends the broadcast the fragment listens for, where the extra id says which download
        // finished; idle() runs the receiver on the main looper before the caller asserts.
        fragment.getMainActivity().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean polling() {
        // Progress is polled on a DownloadProgressThread; scanning every live thread tells whether
        // polling still runs, without holding a handle to that thread.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof DownloadProgressThread && t.isAlive());
    }

    /** Waits for the stream chooser and returns its rows. */
    static List<Button> streams(VideoDetailFragment fragment) throws Exception {
        // The chooser only opens after the stream list has loaded, so the test must wait before
        // walking its views.
        assertTrue(AppRun.until(() -> fragment.thumbDialog != null && fragment.thumbDialog.isShowing()));
        List<Button> rows = new ArrayList<>();
        collect(fragment.thumbDialog.getWindow().getDecorView(), rows);
        // Only stream rows carry a parenthesised format such as "720p (mp4)", so this drops the
        // dialog's own buttons.
        rows.removeIf(b -> !b.getText().toString().contains("("));
        return rows;
    }

    /**
     * Depth-first walk that adds each visible Button before visiting its children, so rows come
     * back in view-tree order.
     */
    static void collect(android.view.View view, List<Button> rows) {
        if (view instanceof Button && view.getVisibility() == android.view.View.VISIBLE) {
            rows.add((Button) view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            collect(((android.view.ViewGroup) view).getChildAt(i), rows);
        }
    }

    static String progress(VideoDetailFragment fragment) {
        // Reads the progress dialog's message view, which holds text such as "Downloading… 42%".
        return ((TextView) fragment.progressDialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void thumbnailGoesToDownloadsAndTheFinishedDialogOpensThem() throws Exception {
        System.setProperty("stub.ads.fail", "admob");
        grantStorage();
        // ytDownload 0 puts btnTwo into thumbnail mode; with admob failing, the funnel shows its
        // wait dialog and then the last-step dialog.
        VideoDetailFragment fragment = open("ytDownload", 0);
        fragment.rootView.findViewById(R.id.btnTwo).performClick();
        // Lets the two-second wait dialog run out before its successor is pressed.
        pass(2000);
        press(dialog(), BUTTON_POSITIVE);
        AlertDialog finished = dialog();
        assertEquals("Ready\nThe thumbnail is ready.\nOK\n", text(finished));
        press(finished, BUTTON_POSITIVE);
        // Thumbnail mode shows a second wait, with a Cancel button, before the rating dialog.
        assertEquals("Please wait\nDownloading…\nCancel\n", text(dialog()));
        pass(2000);
        // The rating dialog's neutral answer, "Later", lets the download go ahead.
        press(dialog(), BUTTON_NEUTRAL);

        DownloadManager.Request request = downloads(fragment).getRequest(fragment.downloadId);
        assertEquals(LocalServer.base() + "/thumb/v000000001.png", shadowOf(request).getUri().toString());
        // The expected name is the title's first 30 characters, "Cat video 1: Cats playing with",
        // with the spaces and the colon turned into underscores and no extension added.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/Cat_video_1__Cats_playing_with"));
        assertEquals("Cat video 1: Cats playing with yarn", shadowOf(request).getTitle().toString());

        // Completing the download closes the progress dialog and opens the finished dialog, whose
        // positive button opens the system downloads view.
        complete(fragment, fragment.downloadId);
        assertFalse(fragment.progressDialog.isShowing());
        AlertDialog done = dialog();
        assertTrue(text(done).startsWith("Download finished\nYour file is in the Downloads folder.\n"));
        press(done, BUTTON_POSITIVE);
        assertEquals("android.intent.action.VIEW_DOWNLOADS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void storagePermissionIsAskedAndADenialDownloadsNothing() throws Exception {
        System.setProperty("stub.ads.fail", "admob");
        VideoDetailFragment fragment = open("ytDownload", 0);
        // With no grant, going past the rating makes the activity request write-storage
        // permission.
        press(toRating(fragment, R.id.btnTwo), BUTTON_NEUTRAL);
        MainActivity activity = fragment.getMainActivity();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The denial comes back through the activity's callback with the same request code, and no
        // request may reach DownloadManager.
        activity.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, downloads(fragment).getRequestCount());
    }

    @Test
    public void videoStreamChosenGoesToDownloadsWithProgressThenFinished() throws Exception {
        grantStorage();
        VideoDetailFragment fragment = open();
        AlertDialog rating = toRating(fragment, R.id.btnTwo);
        press(rating, BUTTON_NEUTRAL);
        List<Button> rows = streams(fragment);
        // With default settings btnTwo is in video mode, and the chooser lists the three streams
        // in this order.
        assertEquals("[720p (mp4), 360p (mp4), audio 128k (m4a)]", rows.stream().map(Button::getText).toList().toString());
        assertTrue(text(fragment.thumbDialog).startsWith("Cat video 1: Cats playing with yarn\n"));
        rows.get(0).performClick();
        // Picking a row closes the chooser and enqueues that stream's URL.
        assertFalse(fragment.thumbDialog.isShowing());

        DownloadManager.Request request = downloads(fragment).getRequest(fragment.downloadId);
        assertEquals(LocalServer.base() + "/media/v000000001-720p.mp4", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/Cat_video_1__Cats_playing_with_yarn.mp4"));
        // 1,260,000,000 of 3,000,000,000 bytes is 0.42, so the polling thread should show 42%;
        // both sizes exceed the int range.
        shadowOf(request).setTotalSize(3_000_000_000L);
        shadowOf(request).setBytesSoFar(1_260_000_000L);
        assertTrue(AppRun.until(() -> progress(fragment).equals("Downloading… 42%")));

        complete(fragment, fragment.downloadId);
        // Completion ends the polling thread, and the wait makes sure it has stopped before the
        // finished dialog is read.
        assertTrue(AppRun.until(() -> !polling()));
        AlertDialog done = dialog();
        assertTrue(text(done).startsWith("Download finished\n"));
        // The finished dialog's negative button just closes it; no other dialog follows.
        press(done, BUTTON_NEGATIVE);
        assertNull(AppRun.dialog());
    }

    @Test
    public void cancelledOrFailedDownloadStopsAndShowsNothing() throws Exception {
        System.setProperty("stub.ads.fail", "admob");
        grantStorage();
        VideoDetailFragment fragment = open();
        // cancelled in the wait before the rating: the funnel ends there
        fragment.rootView.findViewById(R.id.btnTwo).performClick();
        pass(2000);
        press(dialog(), BUTTON_POSITIVE);
        press(dialog(), BUTTON_POSITIVE);
        // The third dialog is the wait with a Cancel button, and its negative button ends the
        // funnel; the later pass shows that no rating dialog follows.
        press(dialog(), BUTTON_NEGATIVE);
        pass(2000);
        assertNull(AppRun.dialog());
        assertEquals(0, downloads(fragment).getRequestCount());

        // a new try goes on; cancelled while downloading: the request is removed, no dialog
        press(toRating(fragment, R.id.btnTwo), BUTTON_NEUTRAL);
        streams(fragment).get(1).performClick();
        // The id is kept because the cancel removes the request, and a completion broadcast for
        // that same id must still show nothing.
        long id = fragment.downloadId;
        assertTrue(polling());
        // Cancel on the progress dialog removes the request from DownloadManager and stops the
        // polling.
        press(fragment.progressDialog, BUTTON_NEGATIVE);
        assertEquals(0, downloads(fragment).getRequestCount());
        assertTrue(AppRun.until(() -> !polling()));
        // A completion broadcast for the cancelled id must be ignored by the fragment.
        complete(fragment, id);
        assertNull(AppRun.dialog());

        // a failed download ends the progress polling
        press(toRating(fragment, R.id.btnTwo), BUTTON_NEUTRAL);
        streams(fragment).get(2).performClick();
        assertTrue(polling());
        // The polling thread reads STATUS_FAILED from the shadow request and ends.
        shadowOf(downloads(fragment).getRequest(fragment.downloadId)).setStatus(DownloadManager.STATUS_FAILED);
        assertTrue(AppRun.until(() -> !polling()));
    }

    @Test
    public void splitAppIsOfferedThenTakesTheDownload() throws Exception {
        // splitApp names a separate downloader package; splitAppCloseOnFinish 0 is handed on as a
        // false closeOnFinish extra.
        VideoDetailFragment fragment = open("splitApp", "com.example.downloader", "splitAppCloseOnFinish", 0);
        fragment.rootView.findViewById(R.id.btnTwo).performClick();
        pass(2000);
        AlertDialog offer = dialog();
        assertEquals("One more app\nDownloads are done by our free downloader app. Please install it to continue.\nCancel\nOK\n", text(offer));
        // OK opens that package's store page; 1.5 seconds later the offer returns without a Cancel
        // button.
        press(offer, BUTTON_POSITIVE);
        assertEquals(List.of("market://details?id=com.example.downloader"), opened());
        assertNull(AppRun.dialog());
        pass(1500);
        AlertDialog again = dialog();
        assertFalse(has(again, BUTTON_NEGATIVE));

        // installed in the store; back in the app the download goes on
        ComponentName launcher = new ComponentName("com.example.downloader", "com.example.downloader.Main");
        // Registering a launcher activity for the package makes it count as installed; the pause
        // and resume stand in for coming back from the store and dismiss the repeated offer.
        shadowOf(fragment.getMainActivity().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(fragment.getMainActivity().getPackageManager()).addIntentFilterForActivity(launcher,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        VideoDetailTest.controller.pause().resume();
        assertFalse(again.isShowing());
        press(dialog(), BUTTON_POSITIVE);
        pass(2000);
        press(dialog(), BUTTON_NEUTRAL);
        // Picking a stream now hands the URL and title to the downloader app by an explicit
        // intent, and nothing is enqueued locally.
        streams(fragment).get(0).performClick();
        Intent handOff = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(launcher, handOff.getComponent());
        assertEquals(LocalServer.base() + "/media/v000000001-720p.mp4", handOff.getStringExtra("myData-downloadUrl"));
        assertEquals("Cat video 1: Cats playing with yarn", handOff.getStringExtra("myData-downloadTitle"));
        assertFalse(handOff.getBooleanExtra("myData-closeOnFinish", true));
        assertFalse(fragment.progressDialog.isShowing());
        assertEquals(0, downloads(fragment).getRequestCount());
    }
}
