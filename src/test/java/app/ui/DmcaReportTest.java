package app.ui;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static app.ui.VideoDetailTest.dialog;
import static app.ui.VideoDetailTest.open;
import static app.ui.VideoDetailTest.press;
import static app.ui.VideoDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.AppRun;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.Map;

import free.videotube.playtube.videoder.video.downloader.v2.R;
import stubserver.Callables;

/** The DMCA report from the detail screen: three steps, the callable, the video marked removed. */
@RunWith(RobolectricTestRunner.class)
public class DmcaReportTest {

    @Before
    public void setUp() {
        // The dialog texts asserted below are English, so the default locale is pinned.
        Locale.setDefault(Locale.US);
        // The device id written here is the value the test later expects under
        // deviceInfo.androidId in the sent report.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "9774d56d682e549c");
        // Callables.dmcaReports is static and outlives a test; clearing it keeps report()'s
        // size()==1 wait and the get(0) reads pointing at this test's report.
        Callables.dmcaReports.clear();
    }

    /** Reports the open video: step 1 agreed, step 2 with that choice sent; returns step 3. */
    static AlertDialog report(VideoDetailFragment fragment, int choice) throws Exception {
        fragment.rootView.findViewById(R.id.btnReportDmca).performClick();
        AlertDialog step1 = dialog();
        // Only the start of the text is checked, so the rest of the step-1 body can change without
        // breaking the test.
        assertTrue(text(step1).startsWith("Report copyright infringement\nOnly the owner of the copyright"));
        press(step1, BUTTON_POSITIVE);
        AlertDialog step2 = dialog();
        ((RadioGroup) step2.findViewById(R.id.removeContentRadio)).check(choice);
        press(step2, BUTTON_POSITIVE);
        // The report is sent asynchronously; AppRun.until polls until the stub has it, so the
        // dialog fetched afterwards is step 3 rather than step 2.
        assertTrue(AppRun.until(() -> Callables.dmcaReports.size() == 1));
        return dialog();
    }

    /**
     * A removed video has its download button (btnTwo) disabled, the removed notice shown and the
     * report button gone.
     */
    static void assertRemoved(VideoDetailFragment fragment) {
        assertFalse(fragment.rootView.findViewById(R.id.btnTwo).isEnabled());
        assertEquals(View.VISIBLE, fragment.rootView.findViewById(R.id.txtDmcaRemoved).getVisibility());
        assertEquals(View.GONE, fragment.rootView.findViewById(R.id.btnReportDmca).getVisibility());
    }

    @Test
    public void videoReportReachesTheCallableMarksTheVideoAndOffersMail() throws Exception {
        VideoDetailFragment fragment = open();
        AlertDialog step3 = report(fragment, R.id.removeVideoBtn);
        Map<String, Object> sent = Callables.dmcaReports.get(0);
        assertEquals("video", sent.get("removalType"));
        JSONObject video = new JSONObject((String) sent.get("video"));
        assertEquals("v000000001", video.getString("id"));
        assertEquals("/channel/UChappypaws", video.getString("channelURL"));
        assertEquals("9774d56d682e549c", ((Map<?, ?>) sent.get("deviceInfo")).get("androidId"));
        // The id sits at index 1, so the activity's dmcaList already held one entry from the
        // default settings before the report appended to it.
        assertEquals("v000000001", fragment.getMainActivity().dmcaList.getString(1));
        assertRemoved(fragment);

        // step 3's mail button: the e-mail chooser to the DMCA contact
        assertTrue(text(step3).contains("Send e-mail"));
        press(step3, BUTTON_POSITIVE);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("dmca@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // opened again from the results: removed
        assertRemoved(VideoDetailTest.open(fragment.getMainActivity(), null));
    }

    @Test
    public void channelReportWithoutDmcaListStartsOne() throws Exception {
        // With the remote value dmca set to JSON null, dmcaList starts null; the channel report
        // must then create the list with the channel URL at index 0.
        VideoDetailFragment fragment = open("dmca", JSONObject.NULL);
        assertNull(fragment.getMainActivity().dmcaList);
        report(fragment, R.id.removeChannelBtn);
        assertEquals("channel", Callables.dmcaReports.get(0).get("removalType"));
        assertEquals("/channel/UChappypaws", fragment.getMainActivity().dmcaList.getString(0));
        assertRemoved(fragment);
    }
}
