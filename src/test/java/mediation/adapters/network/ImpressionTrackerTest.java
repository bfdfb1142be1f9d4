/*
 * Checks that ImpressionTracker sends each URL of an HttpResponse to a local ExchangeServer once,
 * with the %%PLACEMENT%%, %%SEGMENT%% and %%ERRORCODE%% macros filled in, and that failures are
 * sent to the error URL. Tests wait on server.await for a request count, then compare the recorded
 * request URIs in order.
 */
package mediation.adapters.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appodealx.server.ExchangeServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImpressionTrackerTest {

    ExchangeServer server;

    @Before
    public void setUp() throws Exception {
        server = new ExchangeServer(0, "{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    HttpResponse response(String placementPath) {
        HttpResponse response = new HttpResponse(null, new JSONObject());
        response.placementUrl = server.url(placementPath);
        // The macros are given both raw and percent-encoded, %25%25 being %% encoded, and the
        // expected URIs show both forms replaced.
        response.impressionUrl = server.url("/track/imp?s=%%SEGMENT%%&p=%25%25PLACEMENT%25%25");
        response.clickUrl = server.url("/track/click?s=%25%25SEGMENT%25%25&p=%%PLACEMENT%%");
        response.errorUrl = server.url("/track/error?code=%%ERRORCODE%%&p=%%PLACEMENT%%&s=%%SEGMENT%%");
        return response;
    }

    List<String> uris() {
        List<String> uris = new ArrayList<>();
        for (ExchangeServer.Request request : server.requests()) {
            uris.add(request.uri);
        }
        return uris;
    }

    @Test
    public void eachUrlIsFiredOnceWithItsMacros() throws Exception {
        // Segment 7 fills %%SEGMENT%%; with no error yet, %%ERRORCODE%% becomes empty, as the
        // first expected URI shows.
        ImpressionTracker tracker = new ImpressionTracker(response("/track/place?p=%%PLACEMENT%%&e=%%ERRORCODE%%"), 7);

        tracker.setPlacement(3);
        assertTrue(server.await(1, 10000));
        tracker.fireImpression();
        assertTrue(server.await(2, 10000));
        tracker.fireClick();
        assertTrue(server.await(3, 10000));
        // a short pause shows that no failure report follows
        Thread.sleep(300);

        assertEquals("[/track/place?p=3&e=, /track/imp?s=7&p=3, /track/click?s=7&p=3]", uris().toString());
    }

    @Test
    public void failuresGoToTheErrorUrlAnd1005StopsImpressions() throws Exception {
        // the placement URL fails and reports 1001
        ImpressionTracker tracker = new ImpressionTracker(response("/gone?p=%%PLACEMENT%%"), 9);
        tracker.setPlacement(4);
        // Two requests: the placement URL and the error report that follows its failure.
        assertTrue(server.await(2, 10000));

        tracker.reportError("1005");
        assertTrue(server.await(3, 10000));
        // After 1005 this impression sends nothing, so the count stays at three.
        tracker.fireImpression();
        Thread.sleep(300);

        assertEquals("[/gone?p=4, /track/error?code=1001&p=4&s=9, /track/error?code=1005&p=4&s=9]",
                uris().toString());
        // no error URL: nothing is fired
        ImpressionTracker silent = new ImpressionTracker(new HttpResponse(null, null), 1);
        silent.reportError("1002");
        silent.fireImpression();
        Thread.sleep(300);
        assertEquals(3, server.requests().size());
    }
}
