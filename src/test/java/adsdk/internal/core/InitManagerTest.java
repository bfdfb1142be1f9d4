/*
 * Checks the init round trip against a local ad server, and the consent rules parsed from its
 * reply. setUp clears the initialized flag, empties session storage except for an app key, and
 * starts the server; tearDown stops it, so each test gets its own server. The first test sends an
 * init request, waits for the flag on the main looper, then reads consent, session and saved-reply
 * state. The second feeds consent JSON straight to the parser.
 */
package adsdk.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.LoadingError;
import com.appodeal.ads.LocalAdServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InitManagerTest {
    private final LocalAdServer server = new LocalAdServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Appodeal.appContext = app;
        Appodeal.sdkInitialized = false;
        // The stored app key is expected to appear in the init request body as app_key.
        SessionStorage.getInstance(app).edit().clear().putString("appKey", "app-key").commit();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initReplyFromTheServerSetsConsentAndSessionAndIsCachedForADay() throws Exception {
        // Each field maps to one assertion below: gdpr to gdprApplies, consent false to the block,
        // token to consentJson, url_list to the stored set, session_timeout_duration to the
        // session timeout.
        server.initReply = new JSONObject("{\"gdpr\":{},\"consent\":false,\"token\":{\"t\":1},"
                + "\"url_list\":[\"https://a.test\"],\"session_timeout_duration\":30}");
        AdRequestBuilder builder = new AdRequestBuilder(app, "init");
        builder.listener = new InitManager();
        builder.execute();
        // awaitMain polls up to 250 times, 20 ms apart, idling the main looper each time, so the
        // reply handled there is processed; that is about five seconds at most.
        CoreServerTestSupport.awaitMain(() -> Appodeal.sdkInitialized);

        assertTrue(Appodeal.sdkInitialized);
        assertEquals("app-key", new JSONObject(server.bodies.get("init")).getString("app_key"));
        // gdpr without do_not_collect: the default set; consent false blocks it
        assertTrue(ConsentManager.gdprApplies);
        assertFalse(ConsentManager.ccpaApplies);
        assertTrue(ConsentManager.doNotCollect.contains("lat"));
        assertTrue(ConsentManager.isConsentBlocked());
        assertFalse(BaseConsentProvider.instance.canSendLocation());
        assertEquals(1, ConsentManager.consentJson.getInt("t"));
        // The URL list is stored as a string set under init_url_list.
        assertEquals(Collections.singleton("https://a.test"), SessionStorage.getInstance(app).preferences.getStringSet("init_url_list", null));
        assertEquals(30, Appodeal.getSession().sessionTimeout);

        // a failed init falls back to the saved reply; a reply older than a day is not used
        ConsentManager.parseConsentJson(new JSONObject());
        // The consent state was just emptied, so gdprApplies being true again has to come from the
        // saved reply.
        new InitManager().onReplyFailed(LoadingError.RequestError);
        assertTrue(ConsentManager.gdprApplies);
        // 25 * 3600 * 1000 is 90,000,000 ms, one hour more than a day, so the saved reply counts
        // as too old.
        SessionStorage.getInstance(app).edit().putLong("init_saved_time", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        assertNull(InitManager.loadSavedResponse());
    }

    @Test
    public void consentWithoutRegulationsLetsEverythingBeSent() throws Exception {
        // Only ccpa is present and it lists user_settings, so user settings are withheld while
        // location, not listed, may still be sent.
        ConsentManager.parseConsentJson(new JSONObject("{\"ccpa\":{\"do_not_collect\":[\"user_settings\"]},\"consent\":false}"));
        assertFalse(ConsentManager.gdprApplies);
        assertTrue(ConsentManager.isCcpaRegulated());
        assertFalse(BaseConsentProvider.instance.canSendUserSettings());
        assertTrue(BaseConsentProvider.instance.canSendLocation());

        // With consent true and no regulation the block is lifted, and doNotCollect is still
        // non-null after parsing.
        ConsentManager.parseConsentJson(new JSONObject("{\"consent\":true}"));
        assertFalse(ConsentManager.isConsentBlocked());
        assertTrue(BaseConsentProvider.instance.canSendUserSettings());
        assertNotNull(ConsentManager.doNotCollect);
    }
}
