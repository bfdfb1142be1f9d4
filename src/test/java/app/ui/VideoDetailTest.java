/*
 * Opens the detail screen the way a search-result tap does and exercises its buttons and the watch
 * funnel: the wait dialog, the interstitials, the last-step dialog, the finished dialog, the
 * rating dialog, and finally the watch URL, a store page or the floating player. open(settings...)
 * starts MainActivity with remote values and keeps its controller in a static field;
 * open(activity, channelUrl) puts one fixed catalogue video into a new fragment. App time moves
 * only through pass() and the other looper calls, so each dialog delay is stepped explicitly.
 * dialog(), text(), press(), toRating() and opened() are shared with the other two test classes.
 */
package app.ui;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.AppRun;
import com.MainActivity;
import com.VideoPipActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapters.SearchResultsAdapter;
import app.config.VideoItem;
import free.videotube.playtube.videoder.video.downloader.v2.R;
import stubserver.LocalServer;

/** The detail screen and the watch funnel, opened as a tap on a search result opens it. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    /**
     * The address the funnel must finally open for the fixed video v000000001.
     */
    static final String WATCH_URL = "https://www.youtube.com/watch?v=v000000001";

    @Before
    public void setUp() {
        AppRun.device();
    }

    @After
    public void tearDown() {
        // System properties outlive a test, so the ad-failure switch is reset after each one.
        System.clearProperty("stub.ads.fail");
    }

    /** The app's last started main activity. */
    static ActivityController<MainActivity> controller;

    /** Starts the app with these remote values and taps the first catalogue video among the results. */
    static VideoDetailFragment open(Object... settings) throws Exception {
        // Settings are alternating name and value pairs; appsPrivacy 0 is placed ahead of every
        // caller's pairs.
        Object[] all = new Object[settings.length + 2];
        all[0] = "appsPrivacy";
        all[1] = 0;
        System.arraycopy(settings, 0, all, 2, settings.length);
        AppRun.settings(all);
        // Android starts the manifest's providers (Picasso's context holder) with the process
        Robolectric.setupContentProvider(PicassoProvider.class);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The activity has finished starting once the login fragment is present, and only then is
        // a result tap simulated.
        assertTrue(AppRun.until(() -> AppRun.fragment(activity, "loginFragment") != null));
        return open(activity, null);
    }

    /** Taps the first catalogue video (with that channel URL) in a result list of the running app. */
    static VideoDetailFragment open(MainActivity activity, String channelUrl) throws Exception {
        VideoItem video = new VideoItem();
        video.setId("v000000001");
        video.setUrl(WATCH_URL);
        video.setTitle("Cat video 1: Cats playing with yarn");
        video.setDescription("A video about cats playing with yarn.");
        video.setThumbnail(LocalServer.base() + "/thumb/v000000001.png");
        video.setChannelName("Happy Paws");
        // null gives the default channel URL, an empty string gives a null channel URL, and any
        // other value is used as given.
        video.setChannelURL(channelUrl == null ? "/channel/UChappypaws" : channelUrl.isEmpty() ? null : channelUrl);
        // openVideo is the path a result tap takes, so the fragment is built the same way as in
        // the app.
        new SearchResultsAdapter(activity, Collections.singletonList(video)).openVideo(video);
        // The wait also requires this very VideoItem, so a fragment left from an earlier open is
        // never returned.
        assertTrue(AppRun.until(() -> AppRun.fragment(activity, "videoFragment") instanceof VideoDetailFragment
                && ((VideoDetailFragment) AppRun.fragment(activity, "videoFragment")).videoItem == video));
        VideoDetailFragment fragment = (VideoDetailFragment) AppRun.fragment(activity, "videoFragment");
        shadowOf(Looper.getMainLooper()).idle(); // the interstitials load
        return fragment;
    }

    /** Lets that much of the app's time pass on the main thread. */
    static void pass(long millis) {
        // idle() first runs the tasks already due, then idleFor advances the clock so that delayed
        // posts falling within the span also run.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static AlertDialog dialog() throws InterruptedException {
        // Dialogs can come from posted or background work, so this polls until AppRun reports one.
        assertTrue(AppRun.until(() -> AppRun.dialog() != null));
        return (AlertDialog) AppRun.dialog();
    }

    static String text(AlertDialog dialog) {
        // Texts are gathered from the whole decor view, so the title, message and button labels
        // come back joined by newlines, as the expected strings show.
        return AppRun.texts(dialog.getWindow().getDecorView());
    }

    static void press(AlertDialog dialog, int button) {
        // The click goes through the dialog's listener, and idle() then runs whatever that
        // listener posted.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean has(AlertDialog dialog, int button) {
        // An unset AlertDialog button stays in the layout but is hidden, so its visibility tells
        // whether the button was set.
        return dialog.getButton(button).getVisibility() == View.VISIBLE;
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first view of the given type, or null when there is
        // none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the button, then OK on each funnel dialog, letting the waits pass, up to the rating dialog. */
    static AlertDialog toRating(VideoDetailFragment fragment, int button) throws Exception {
        fragment.rootView.findViewById(button).performClick();
        // Up to eight rounds of two seconds each. A round returns the rating dialog, presses OK on
        // a dialog that has one, or simply lets a button-less wait run; after eight rounds the
        // test fails.
        for (int i = 0; i < 8; i++) {
            pass(2000);
            AlertDialog dialog = (AlertDialog) AppRun.dialog();
            if (dialog != null && find(dialog.getWindow().getDecorView(), RatingBar.class) != null) {
                return dialog;
            }
            if (dialog != null && has(dialog, BUTTON_POSITIVE)) {
                press(dialog, BUTTON_POSITIVE);
            }
        }
        fail("no rating dialog");
        return null;
    }

    static void rate(AlertDialog rating, int stars) {
        // The stars are set directly on the RatingBar, and Submit then reports them.
        find(rating.getWindow().getDecorView(), RatingBar.class).setRating(stars);
        press(rating, BUTTON_POSITIVE);
    }

    static void unrate(VideoDetailFragment fragment) {
        // Removing RATED makes the next funnel show the rating dialog again; commit() writes the
        // change at once.
        fragment.getMainActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().remove("RATED").commit();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The addresses opened since the last call, in order. */
    static List<String> opened() {
        List<String> opened = new ArrayList<>();
        // Started intents come back newest first, so each is inserted at the front to restore the
        // order of opening; the loop also empties the record for the next call.
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            opened.add(0, intent.getDataString());
        }
        return opened;
    }

    static List<String> events(VideoDetailFragment fragment) {
        // Tests compare the slice of this event list that follows a remembered size.
        return fragment.getMainActivity().firebaseAnalytics.events;
    }

    @Test
    public void detailShowsVideoAndButtonsAsSettingsSay() throws Exception {
        VideoDetailFragment fragment = open();
        View view = fragment.rootView;
        String texts = AppRun.texts(view);
        // With default settings the screen shows the title, the description and three buttons;
        // btnThree stays hidden because no music downloader is set.
        assertTrue(texts, texts.startsWith("Cat video 1: Cats playing with yarn\nA video about cats playing with yarn.\nWatch\nDownload video\nReport copyright\n"));
        assertTrue(AppRun.until(() -> ((ImageView) view.findViewById(R.id.imageView)).getDrawable() != null));
        ActionBar bar = fragment.getMainActivity().getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(View.GONE, view.findViewById(R.id.btnThree).getVisibility());
        // a video without a channel URL is not taken for a listed one
        fragment = open(fragment.getMainActivity(), "");
        assertTrue(fragment.rootView.findViewById(R.id.btnTwo).isEnabled());
        assertEquals(View.GONE, fragment.rootView.findViewById(R.id.txtDmcaRemoved).getVisibility());

        // thumbnail mode, and a music downloader to promote
        fragment = open("ytDownload", 0, "musicDownloader", "com.example.music");
        assertTrue(AppRun.texts(fragment.rootView).endsWith("Watch\nDownload thumbnail\nMusic downloader\n"));
        fragment.rootView.findViewById(R.id.btnThree).performClick();
        assertEquals(List.of("market://details?id=com.example.music"), opened());

        // a listed channel: removed, no download, no report
        fragment = open("dmca", new org.json.JSONArray().put("/channel/UChappypaws"));
        assertFalse(fragment.rootView.findViewById(R.id.btnTwo).isEnabled());
        assertEquals(View.VISIBLE, fragment.rootView.findViewById(R.id.txtDmcaRemoved).getVisibility());
        assertEquals(View.GONE, fragment.rootView.findViewById(R.id.btnReportDmca).getVisibility());

        // safe mode drops the extras
        fragment = open("smEnabled", 1, "musicDownloader", "com.example.music");
        assertTrue(AppRun.texts(fragment.rootView).endsWith("Watch\nDownload thumbnail\n"));
    }

    @Test
    public void watchFunnelShowsInterstitialsThenRatingThenOpensWatchUrl() throws Exception {
        VideoDetailFragment fragment = open();
        // Remembering the size skips the events logged before this click.
        int before = events(fragment).size();
        fragment.rootView.findViewById(R.id.btnOne).performClick();
        // the END interstitial showed and closed: the wait dialog
        AlertDialog wait = dialog();
        assertEquals("Please wait\nPreparing your video…\n", text(wait));
        // The wait lasts two seconds: at 1.9 s it is still showing, and after 100 ms more the
        // last-step dialog follows.
        pass(1900);
        assertTrue(wait.isShowing());
        pass(100);
        AlertDialog safe = dialog();
        assertEquals("Last step\nOne last step and you are done.\nOK\n", text(safe));
        // the MAIN interstitial shows; the user taps it, which locks AdMob
        safe.getButton(BUTTON_POSITIVE).performClick();
        // runOneTask runs a single queued task, so the ad is clicked before the rest of the queue
        // runs.
        shadowOf(Looper.getMainLooper()).runOneTask();
        fragment.admobInterstitial.click();
        // The click flag is set while the ad is up and cleared once the finished dialog appears.
        assertTrue(fragment.interstitialClicked);
        AlertDialog finished = dialog();
        assertFalse(fragment.interstitialClicked);
        assertTrue(fragment.getMainActivity().adConfig.isAdmobLockedDown());
        assertEquals("Ready\nYour video is ready to play.\nOK\n", text(finished));
        // The two admob impressions are the end interstitial and the main one; the click on the
        // main one locks admob and logs FLW_INTER_CLICKED.
        assertEquals(List.of("CLICK_START", "CTR_ADMOB_IMPRESSION", "CTR_ADMOB_IMPRESSION", "CTR_ADMOB_CLICK", "FLW_INTER_CLICKED"),
                events(fragment).subList(before, events(fragment).size()));
        press(finished, BUTTON_POSITIVE);
        AlertDialog rating = dialog();
        assertEquals("Do you like the app?\nLater\nNo, thanks\nSubmit\n", text(rating));
        assertEquals(5, find(rating.getWindow().getDecorView(), RatingBar.class).getNumStars());
        rate(rating, 5);
        assertTrue(events(fragment).contains("RATING_ANSWER_5"));
        // Five stars open the app's own store page first and then the watch URL; RATED is then
        // stored.
        assertEquals(List.of("market://details?id=" + fragment.getMainActivity().getPackageName(), WATCH_URL), opened());
        assertTrue(fragment.getMainActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("RATED", false));

        // rated already: the next watch goes from the finished dialog straight to the video
        fragment.rootView.findViewById(R.id.btnOne).performClick();
        pass(2000);
        press(dialog(), BUTTON_POSITIVE);
        press(dialog(), BUTTON_POSITIVE);
        assertEquals(List.of(WATCH_URL), opened());
    }

    @Test
    public void facebookAppodealThenStartAppInterstitialsReportToTheFunnel() throws Exception {
        // With admob failing, the fan interstitials serve both places; clicking the end ad during
        // the wait logs CTLWR_INTER_CLICKED, and clicking the main one logs FLW_INTER_CLICKED.
        System.setProperty("stub.ads.fail", "admob");
        MainActivity activity = open().getMainActivity();
        VideoDetailFragment fragment = open(activity, null);
        int before = events(fragment).size();
        fragment.rootView.findViewById(R.id.btnOne).performClick();
        fragment.fanEndInterstitial.click();
        pass(2000);
        AlertDialog safe = dialog();
        safe.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
        fragment.fanInterstitial.click();
        assertTrue(fragment.interstitialClicked);
        assertTrue(text(dialog()).startsWith("Ready\n"));
        assertFalse(fragment.interstitialClicked);
        assertTrue(fragment.fanInterstitial.isAdLoaded() && fragment.fanEndInterstitial.isAdLoaded());
        assertEquals(List.of("CLICK_START", "CTR_FAN_IMPRESSION", "CTR_FAN_CLICK", "CTLWR_INTER_CLICKED",
                "CTR_FAN_IMPRESSION", "CTR_FAN_CLICK", "FLW_INTER_CLICKED"), events(fragment).subList(before, events(fragment).size()));

        // With admob and fan failing, appodeal serves both ads with no clicks, so only two
        // impressions follow CLICK_START; since RATED was set earlier, the finished dialog is the
        // last step.
        System.setProperty("stub.ads.fail", "admob,fan");
        fragment = open(activity, null);
        before = events(fragment).size();
        fragment.rootView.findViewById(R.id.btnOne).performClick();
        pass(2000);
        press(dialog(), BUTTON_POSITIVE);
        assertTrue(text(dialog()).startsWith("Ready\n"));
        assertEquals(List.of("CLICK_START", "CTR_APPODEAL_IMPRESSION", "CTR_APPODEAL_IMPRESSION"),
                events(fragment).subList(before, events(fragment).size()));

        // With three networks failing, startApp serves the ads, and its end ad is clicked during
        // the wait.
        System.setProperty("stub.ads.fail", "admob,fan,appodeal");
        fragment = open();
        before = events(fragment).size();
        fragment.rootView.findViewById(R.id.btnOne).performClick();
        fragment.startAppEndAd.click();
        pass(2000);
        press(dialog(), BUTTON_POSITIVE);
        assertTrue(text(dialog()).startsWith("Ready\n"));
        assertEquals(List.of("CLICK_START", "CTR_STARTAPP_IMPRESSION", "CTR_STARTAPP_CLICK", "CTLWR_INTER_CLICKED",
                "CTR_STARTAPP_IMPRESSION"), events(fragment).subList(before, events(fragment).size()));
    }

    @Test
    public void funnelWithoutAdsOpensFloatingPlayerWhichTheNextStartCloses() throws Exception {
        System.setProperty("stub.ads.fail", "admob");
        // incEnabled 1 gives the last-step text that logs INC_DIALOG_ACCEPTED; floatingPlayer 1
        // makes the funnel end by starting VideoPipActivity with the video id instead of opening
        // the watch URL.
        VideoDetailFragment fragment = open("incEnabled", 1, "floatingPlayer", 1);
        fragment.rootView.findViewById(R.id.btnOne).performClick();
        assertEquals("Please wait\nPreparing your video…\n", text(dialog()));
        pass(2000);
        AlertDialog last = dialog();
        assertEquals("Last step\nWatch a short ad to start your video.\nOK\n", text(last));
        press(last, BUTTON_POSITIVE);
        assertTrue(events(fragment).contains("INC_DIALOG_ACCEPTED"));
        press(dialog(), BUTTON_POSITIVE);
        // "Later" on the rating dialog logs RATING_ANSWER_NEUTRAL and still leads on to the
        // player.
        press(dialog(), BUTTON_NEUTRAL);
        assertTrue(events(fragment).contains("RATING_ANSWER_NEUTRAL"));
        Intent player = nextStarted();
        assertEquals(VideoPipActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("v000000001", player.getStringExtra("VIDEO_ID"));

        // The player is built from the very intent the fragment started, so it loads the embed
        // address for that id.
        VideoPipActivity pip = Robolectric.buildActivity(VideoPipActivity.class, player).setup().get();
        assertEquals("https://www.youtube.com/embed/v000000001?autoplay=1", shadowOf((android.webkit.WebView) find(
                pip.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl());
        // A new watch click makes the running floating player finish.
        fragment.rootView.findViewById(R.id.btnOne).performClick();
        assertTrue(pip.isFinishing());
    }

    @Test
    public void crossPromotionOpensItsStorePageAndAsksAgainUntilInstalled() throws Exception {
        System.setProperty("stub.ads.fail", "admob");
        // crossPromotion names a package whose store page the last-step dialog's OK opens in place
        // of an ad.
        VideoDetailFragment fragment = open("crossPromotion", "com.example.promo");
        fragment.rootView.findViewById(R.id.btnOne).performClick();
        pass(2000);
        AlertDialog last = dialog();
        assertEquals("Last step\nWatch a short ad to start your video.\nOK\n", text(last));
        press(last, BUTTON_POSITIVE);
        assertEquals(List.of("market://details?id=com.example.promo"), opened());
        // the screen stays live while the next dialog waits its 1.5 seconds
        assertNull(AppRun.dialog());
        pass(1500);
        // back from the store, not installed: asked again (forceCross)
        AlertDialog again = dialog();
        assertNotNull(again);
        assertTrue(text(again).startsWith("Last step\n"));
        press(again, BUTTON_POSITIVE);
        assertEquals(List.of("market://details?id=com.example.promo"), opened());
        // installed now: done
        PackageInfo promo = new PackageInfo();
        promo.packageName = "com.example.promo";
        shadowOf(fragment.getMainActivity().getPackageManager()).installPackage(promo);
        pass(1500);
        // After 1.5 s the last-step dialog shows once more; with the package installed, its OK
        // leads to the finished dialog and opens no store page.
        AlertDialog repeat = dialog();
        press(repeat, BUTTON_POSITIVE);
        assertEquals("Ready\nYour video is ready to play.\nOK\n", text(dialog()));
        assertEquals(List.of(), opened());
    }

    @Test
    public void ratingAnswersLeadToTheVideo() throws Exception {
        System.setProperty("stub.ads.fail", "admob");
        // below minRating: a thank-you, then the video
        VideoDetailFragment fragment = open("forceRT", 1);
        AlertDialog rating = toRating(fragment, R.id.btnOne);
        assertFalse(has(rating, BUTTON_NEGATIVE));
        rate(rating, 3);
        AlertDialog thanks = dialog();
        assertTrue(text(thanks).startsWith("Thank you\n"));
        press(thanks, BUTTON_POSITIVE);
        assertEquals(List.of(WATCH_URL), opened());

        // "No, thanks": the video
        unrate(fragment);
        fragment = open();
        press(toRating(fragment, R.id.btnOne), BUTTON_NEGATIVE);
        assertTrue(events(fragment).contains("RATING_ANSWER_NEGATIVE"));
        assertEquals(List.of(WATCH_URL), opened());

        // a promo code: copied, the store listing, then the video
        unrate(fragment);
        // promoKey holds the code before the colon, and that code is what ends up on the
        // clipboard; rateInc 1 adds the reward line to the rating text.
        fragment = open("promoEnabled", 1, "promoKey", "CATS10:1", "rateInc", 1);
        rating = toRating(fragment, R.id.btnOne);
        assertTrue(text(rating).startsWith("Do you like the app?\n\nRate us and get a reward!\n"));
        rate(rating, 4);
        AlertDialog promo = dialog();
        assertEquals("Your reward\nThanks! Your code is on the clipboard (PROMO)\nCopy and continue\n", text(promo));
        press(promo, BUTTON_POSITIVE);
        ClipboardManager clipboard = (ClipboardManager) fragment.getMainActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CATS10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());
        // Four stars open the store page and then the video, the same as five stars did.
        assertEquals(List.of("market://details?id=" + fragment.getMainActivity().getPackageName(), WATCH_URL), opened());

        // an app redirect replaces the rating: its store page
        unrate(fragment);
        // appRedirect puts a dialog for that package in place of the rating dialog; its OK opens
        // the package's store page and not the watch URL.
        fragment = open("appRedirect", "com.example.newapp");
        fragment.rootView.findViewById(R.id.btnOne).performClick();
        pass(2000);
        press(dialog(), BUTTON_POSITIVE);
        press(dialog(), BUTTON_POSITIVE);
        AlertDialog redirect = dialog();
        assertEquals("Try our new app\nOur new app does all this and more.\nOK\n", text(redirect));
        press(redirect, BUTTON_POSITIVE);
        assertEquals(List.of("market://details?id=com.example.newapp"), opened());
    }
}
