/*
 * Robolectric tests of the banner request path against a LocalAdServer. One test starts a banner
 * load and checks the JSON body of the get request, the app data taken from the reply and the
 * failure delivered to the banner callbacks. The other feeds a reply straight to handleResponse
 * and checks that negative coordinates are kept.
 */
package adsdk.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.appodeal.ads.AdNetwork;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.LocalAdServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdRequestBuilderTest {
    /**
     * Started before and stopped after each test; it answers get with getReply and records each
     * request body, read here under the key get.
     */
    private final LocalAdServer server = new LocalAdServer();
    /**
     * Collects the banner callback names in the order they fire.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // an earlier test's app start leaves its banner load and network in the core
        BannerAds.getBannerController().controllers.clear();
        BannerAds.getBannerController().networkRegistry.networks.clear();
        // The core reads this app context and the stored app key, which the request body must echo
        // as app_key.
        Appodeal.appContext = app;
        SessionStorage.getInstance(app).edit().clear().putString("appKey", "app-key").commit();
        // An empty consent object is parsed so that no consent state from another test carries
        // over.
        ConsentManager.parseConsentJson(new JSONObject());
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bannerLoadPostsAGetBodyWithItsKeysAndAnUnservableWaterfallReachesTheAppAsFailure() throws Exception {
        // Registers the network named in the reply's ad status, so the body's show array and
        // adapters map name it with version 1.1.
        BannerAds.getBannerController().networkRegistry.networks.put("net", new AdNetwork("net", "1.1", "9.0"));
        // The reply offers one ad for that network, but no adapter can serve it here, so the load
        // ends in onBannerFailedToLoad.
        server.getReply = new JSONObject("{\"main_id\":\"m1\",\"ads\":[{\"id\":\"a1\",\"status\":\"net\",\"ecpm\":2}],"
                + "\"app_data\":{\"name\":\"Demo\"}}");
        Appodeal.setBannerCallbacks(new BannerCallbacks() {
            public void onBannerLoaded(int height, boolean isPrecache) { events.add("loaded"); }
            public void onBannerFailedToLoad() { events.add("failed"); }
            public void onBannerShown() { events.add("shown"); }
            public void onBannerShowFailed() { events.add("showFailed"); }
            public void onBannerClicked() { events.add("clicked"); }
            public void onBannerExpired() { events.add("expired"); }
        });

        BannerAds.showBanner(RuntimeEnvironment.getApplication(), new BannerAds.BannerAdConfig());
        // Waits until any banner callback fires, because the request and its handling run off the
        // test's call.
        CoreServerTestSupport.awaitMain(() -> !events.isEmpty());

        JSONObject body = new JSONObject(server.bodies.get("get"));
        assertEquals("app-key", body.getString("app_key"));
        assertEquals("2.7.4", body.getString("sdk"));
        assertEquals("banner_320", body.getString("type"));
        assertEquals("net", body.getJSONArray("show_array").getString(0));
        assertEquals("1.1", body.getJSONObject("adapters").getJSONObject("net").getString("ver"));
        assertTrue(body.getJSONObject("ad_stats").has("banner_320_show"));
        assertTrue(body.getBoolean("check_sdk_version"));
        assertEquals("1", body.getString("advertising_tracking"));
        assertTrue(body.has("ifa") && body.has("session_id_active") && body.has("connection") && body.has("timezone"));
        assertFalse(body.has("debug"));
        // no regulation: location and user settings may be sent
        assertTrue(body.has("lt") && body.has("user_settings"));

        // The reply's app_data name, main_id and ads list are stored before the waterfall fails,
        // so they can be checked after the callback.
        assertEquals("Demo", AppConfig.name);
        assertEquals("m1", BannerAds.getBannerController().getLatestController().mainId);
        assertEquals(1, BannerAds.getBannerController().getLatestController().jsonAds.size());
        // Only failed is heard; no loaded, shown or expired event comes before it.
        assertEquals("[failed]", events.toString());
    }

    @Test
    public void serverUserSettingsTakeASouthernLatitudeAndWesternLongitude() throws Exception {
        AdRequestBuilder.handleResponse(RuntimeEnvironment.getApplication(),
                new JSONObject("{\"user_data\":{\"user_settings\":{\"lat\":-33.9,\"lon\":-70.6}}}"));
        // Latitude -33.9 and longitude -70.6 must stay negative in UserData; they are compared
        // within 0.001 because they are stored as floats.
        assertEquals(-33.9f, UserData.getInstance().lat, 0.001f);
        assertEquals(-70.6f, UserData.getInstance().lon, 0.001f);
    }
}
