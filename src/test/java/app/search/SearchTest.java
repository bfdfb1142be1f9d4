/*
 * Drives search from the login screen: the test types words, taps the search button, waits for the
 * search fragment and its video list, then checks results, paging and error dialogs. AppRun.device
 * runs before each test. AppRun.loginScreen optionally takes key and value pairs: parseOnServer 0
 * or 1 picks the parsing path, and ytSelectors replaces the search URL. The helpers wrap typing
 * and waiting, a drag gesture on the list, and the text of the dialog on screen, which is empty
 * when no dialog shows.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.AppRun;
import com.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.adapters.SearchResultsAdapter;
import app.ui.SearchFragment;
import app.ui.VideoDetailFragment;
import free.videotube.playtube.videoder.video.downloader.v2.R;

/** Search: the login screen's term to the results list, on both parsing paths, with paging. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        AppRun.device();
    }


    /**
     * Returns only once the fragment's video list is non-null, which also covers an empty result;
     * AppRun.until returning false fails the assertTrue.
     */
    private static SearchFragment search(MainActivity activity, String words) throws Exception {
        ((EditText) activity.findViewById(R.id.search_input)).setText(words);
        activity.findViewById(R.id.btnOne).performClick();
        assertTrue(AppRun.until(() -> AppRun.fragment(activity, "searchFragment") != null));
        SearchFragment fragment = (SearchFragment) AppRun.fragment(activity, "searchFragment");
        assertTrue(AppRun.until(() -> fragment.videos != null));
        return fragment;
    }

    /** A finger drags the list up, rests and lets go (no fling), as a user scrolls toward its end. */
    private static void swipeUp(RecyclerView list) {
        // All four events share the down time t; the finger moves 300 px up, then a second move at
        // the same point 450 ms later lets the list see no speed left, so the release does not
        // fling.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    private static String dialogText() {
        // With no dialog showing, the text is empty, so a contains check on it fails.
        return AppRun.dialog() == null ? "" : AppRun.texts(AppRun.dialog().getWindow().getDecorView());
    }

    @Test
    public void wordsFindTheirVideosOnTheDeviceAndATapOpensOne() throws Exception {
        MainActivity activity = AppRun.loginScreen();
        SearchFragment fragment = search(activity, "cat");
        // the catalogue's cat videos and cat drawings
        assertEquals(4, fragment.videos.size());
        assertEquals("Cat video 1: Cats playing with yarn", fragment.videos.get(0).getTitle());
        assertEquals("https://www.youtube.com/watch?v=v000000001", fragment.videos.get(0).getUrl());
        assertEquals("/channel/UChappypaws", fragment.videos.get(0).getChannelURL());
        assertFalse(fragment.progressDialog.isShowing());
        RecyclerView list = activity.findViewById(R.id.videos_recycler_view);
        // Measuring and laying out the list makes it bind rows, so the adapter count can be
        // checked against the results.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals(4, list.getAdapter().getItemCount());

        ((SearchResultsAdapter) list.getAdapter()).openVideo(fragment.videos.get(1));
        assertTrue(AppRun.until(() -> AppRun.fragment(activity, "videoFragment") != null));
        VideoDetailFragment detail = (VideoDetailFragment) AppRun.fragment(activity, "videoFragment");
        assertEquals(fragment.videos.get(1).getId(), detail.videoItem.getId());
    }

    @Test
    public void serverParsingGivesTheSameVideos() throws Exception {
        MainActivity activity = AppRun.loginScreen("parseOnServer", 1);
        assertTrue(activity.parseOnServer);
        SearchFragment fragment = search(activity, "guitar chords");
        assertEquals(2, fragment.videos.size());
        assertEquals("Guitar video 2: Easy guitar chords for beginners", fragment.videos.get(1).getTitle());
        assertEquals("Daily Kitchen", fragment.videos.get(0).getChannelName());
        assertNotNull(fragment.videos.get(0).getLength());
    }

    @Test
    public void wordsWithUrlCharactersReachTheSearchPageAsTypedOnBothPaths() throws Exception {
        // The loop runs the same check on the device path (0) and then on the server path (1).
        for (int onServer = 0; onServer <= 1; onServer++) {
            SearchFragment fragment = search(AppRun.loginScreen("parseOnServer", onServer), "C++ & python #1");
            assertEquals(1, fragment.videos.size());
            assertEquals("Coding video 1: Learn C++ & python #1 in one hour", fragment.videos.get(0).getTitle());
            // all rows fit: laying them out asks for no more
            fragment.recyclerView.measure(0, 0);
            fragment.recyclerView.layout(0, 0, 480, 2000);
            // Laying out a single row asks for no further page, so the page counter stays at 1.
            assertEquals(1, fragment.page);
        }
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilOneIsEmpty() throws Exception {
        MainActivity activity = AppRun.loginScreen();
        SearchFragment fragment = search(activity, "video");
        assertEquals(5, fragment.videos.size());
        // Each round scrolls to the last row, lays the list out 800 px tall, and swipes up, which
        // must raise the page counter to the round number; page 8 brings no new videos, so its
        // wait ends on the page number instead.
        for (int page = 2; page <= 8; page++) {
            int before = fragment.videos.size();
            fragment.recyclerView.scrollToPosition(before - 1);
            fragment.recyclerView.measure(0, 0);
            fragment.recyclerView.layout(0, 0, 480, 800);
            swipeUp(fragment.recyclerView);
            assertEquals(page, fragment.page);
            // loadMoreComplete is called in every round before the wait for new rows.
            fragment.recyclerView.loadMoreComplete();
            int finalPage = page;
            assertTrue(AppRun.until(() -> fragment.videos.size() > before || finalPage == 8));
        }
        // 32 videos in pages of five: the seventh page is short, the eighth empty
        assertEquals(32, fragment.videos.size());
        // After the empty eighth page, another swipe leaves the page counter at 8.
        swipeUp(fragment.recyclerView);
        assertEquals(8, fragment.page);
    }

    @Test
    public void emptyInputNoResultAndMaintenanceShowTheirErrors() throws Exception {
        MainActivity activity = AppRun.loginScreen();
        ((EditText) activity.findViewById(R.id.search_input)).setText("   ");
        activity.findViewById(R.id.btnOne).performClick();
        assertTrue(dialogText().contains(activity.getString(R.string.error_empty)));

        // A word with no match still opens the fragment, with an empty list, and shows error_safe.
        search(activity, "zebra");
        assertTrue(dialogText().contains(activity.getString(R.string.error_safe)));

        // With maintenance mode set on the activity, performSearch shows error_safe and leaves the
        // progress dialog hidden.
        activity.maintenanceMode = true;
        SearchFragment fragment = (SearchFragment) AppRun.fragment(activity, "searchFragment");
        // The earlier dialog is dismissed first, so dialogText reads only the new one.
        AppRun.dialog().dismiss();
        fragment.searchInput.setText("cat");
        fragment.performSearch();
        assertTrue(dialogText().contains(activity.getString(R.string.error_safe)));
        assertFalse(fragment.progressDialog.isShowing());
    }

    @Test
    public void unreachableSearchPageEndsTheWaitOnBothPaths() throws Exception {
        for (int onServer = 0; onServer <= 1; onServer++) {
            // The search URL takes the words at %s and the page number at %d; port 9 on the
            // loopback receives the request.
            org.json.JSONObject selectors = new org.json.JSONObject().put("search_url", "http://127.0.0.1:9/results?q=%s&page=%d");
            MainActivity activity = AppRun.loginScreen("parseOnServer", onServer, "ytSelectors", selectors);
            SearchFragment fragment = search(activity, "cat");
            // On both paths an unreachable page ends with no videos, the progress dialog hidden,
            // and error_safe shown.
            assertEquals(0, fragment.videos.size());
            assertFalse(fragment.progressDialog.isShowing());
            assertTrue(dialogText().contains(activity.getString(R.string.error_safe)));
        }
    }
}
