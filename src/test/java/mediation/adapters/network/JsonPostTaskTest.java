/*
 * Checks that JsonPostTask posts a JSON array to the exchange and that its ResponseHandler passes
 * the outcome to the ad request. A parsed reply reaches show, while a non-200 status, a body that
 * is not JSON, a request whose placement was cleared or a show that throws each end in one
 * reportError. Request records both paths in call order so the cases can be told apart. post runs
 * the task, waits for its result, then idles the main looper so that onPostExecute has run before
 * the checks.
 */
package mediation.adapters.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.appodealx.sdk.AdError;
import com.appodealx.server.ExchangeServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonPostTaskTest {

    ExchangeServer server;
    Activity activity;

    // The exchange's ad request as the host: it keeps what the auction hands back.
    static class Request extends ResponseHandler.AdRequest {
        /**
         * Holds AdError and HttpResponse values in call order; each case expects exactly one.
         */
        final List<Object> results = new ArrayList<>();

        Request(Activity activity) {
            super(activity);
        }

        public void reportError(AdError adError) {
            results.add(adError);
        }

        public void show(Activity activity, HttpResponse response) {
            results.add(response);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new ExchangeServer(0, "{\"ads\":[{\"id\":\"a1\",\"ecpm\":2.5}]}\n");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    Request post(String path, final JSONArray payload) throws Exception {
        Request request = new Request(activity);
        JsonPostTask task = new JsonPostTask(server.url(path), new ResponseHandler(request));
        task.execute(new JsonPostTask.RequestBodySource() {
            public JSONArray getPayload() { return payload; }
        });
        task.get(10, TimeUnit.SECONDS);
        // onPostExecute is posted to the main looper, and idling it runs that call before post
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    @Test
    public void auctionReplyGoesToTheRequest() throws Exception {
        // The non-ASCII name checks that the body arrives as the exact text of payload.toString().
        JSONArray payload = new JSONArray().put(new JSONObject().put("id", "a1").put("name", "ü"));

        Request request = post("/auction", payload);

        ExchangeServer.Request sent = server.requests().get(0);
        assertEquals("POST", sent.method);
        assertEquals("application/json", sent.contentType);
        assertEquals(payload.toString(), sent.body);
        HttpResponse response = (HttpResponse) request.results.get(0);
        assertEquals("a1", response.body.getJSONArray("ads").getJSONObject(0).getString("id"));
        assertEquals(1, request.results.size());
    }

    @Test
    public void noAnswerIsNoFill() throws Exception {
        // not 200
        Request notFound = post("/missing", new JSONArray());
        // 200 with a body that is not JSON
        server.auctionReply = "no json";
        Request badBody = post("/auction", new JSONArray());
        // the activity is gone
        Request gone = new Request(activity);
        gone.placement.clear();
        JsonPostTask task = new JsonPostTask(server.url("/auction"), new ResponseHandler(gone));
        // doInBackground and onPostExecute are called directly on the test thread, so no executor
        // or looper step is needed.
        task.onPostExecute(task.doInBackground(new Object[]{new JsonPostTask.RequestBodySource() {
            public JSONArray getPayload() { return new JSONArray(); }
        }}));
        // the request's show fails
        Request failing = new Request(activity) {
            public void show(Activity activity, HttpResponse response) {
                throw new IllegalStateException();
            }
        };
        server.auctionReply = "{}";
        task = new JsonPostTask(server.url("/auction"), new ResponseHandler(failing));
        // onPostExecute is fed a response directly; a show that throws is expected to become
        // InternalError.
        task.onPostExecute(new HttpResponse(null, new JSONObject()));

        assertEquals("[NoFill]", notFound.results.toString());
        assertEquals("[NoFill]", badBody.results.toString());
        assertEquals("[NoFill]", gone.results.toString());
        assertEquals("[InternalError]", failing.results.toString());
        // An empty URL with a null source gives null rather than throwing.
        assertNull(new JsonPostTask("", null).doInBackground(new Object[]{null}));
    }
}
