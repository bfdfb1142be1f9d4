/*
 * Runs ServerAdTask.launchRequest against a local HttpServer and checks what its callback reports:
 * a NoAd body gives LoadingError.NoFill, a body that arrives below the minimum byte rate gives
 * Canceled, and any other body reaches onSuccess unchanged. The handler picks the body from the
 * request path and records the User-Agent and IP headers, so the test can check the values that
 * RestrictedData supplies. Each request waits on a latch until one callback fires.
 */
package core.sdk.ads.core.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.RestrictedData;
import com.appodeal.ads.unified.tasks.S2SAdTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ServerAdTaskTest {

    private static final String MARKUP = "<script>\n// a comment\nshow();\n</script>";
    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread; each request overwrites
     * both entries, so the checks see the last request's headers.
     */
    private final Map<String, String> seenHeaders = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which request reads back from getAddress().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // String.valueOf turns a missing header into the text null, since ConcurrentHashMap
            // rejects null values.
            seenHeaders.put("User-Agent", String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent")));
            seenHeaders.put("IP", String.valueOf(exchange.getRequestHeaders().getFirst("IP")));
            String path = exchange.getRequestURI().getPath();
            // "/slow/N": headers first, then N bytes of body after 300 ms, so the rate is at most N * 1000 / 300 per second.
            String body = path.equals("/noad") ? "NoAd" : path.equals("/markup") ? MARKUP : "x".repeat(Integer.parseInt(path.substring("/slow/".length())));
            // Length 0 makes the response chunked with no fixed length, so the body can follow
            // after the pause.
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = exchange.getResponseBody();
            // Flushing sends the headers before the sleep, so only the body is delayed.
            out.flush();
            if (!path.equals("/noad")) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException ignored) {
                }
            }
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Object request(String path, int minimumBid) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        CountDownLatch done = new CountDownLatch(1);
        // The callback stores its result here; countDown happens before await returns, which makes
        // the write visible to the test thread.
        Object[] outcome = new Object[1];
        RestrictedData data = new RestrictedData() {
            @Override
            public String getHttpAgent(Context context) {
                return "Agent/1.0 (test)";
            }

            @Override
            public String getIp() {
                return "10.0.0.7";
            }
        };
        ServerAdTask.launchRequest(context, url, data, new S2SAdTask.Callback<String>() {
            @Override
            public void onSuccess(String params) {
                outcome[0] = params;
                done.countDown();
            }

            @Override
            public void onFail(LoadingError error) {
                outcome[0] = error;
                done.countDown();
            }
        }, minimumBid);
        // A request that never calls back fails here after 20 seconds instead of hanging.
        assertTrue("no outcome", done.await(20, TimeUnit.SECONDS));
        return outcome[0];
    }

    @Test
    public void noAdIsNoFill_rateBelowFloorIsCanceled_elseBodyHandedOn() throws Exception {
        assertEquals(LoadingError.NoFill, request("/noad", 1));
        // 10 bytes in >= 300 ms is at most 34 bytes per second.
        assertEquals(LoadingError.Canceled, request("/slow/10", 1000));
        // 100 bytes in 300 ms is about 333 bytes per second (0 when counted per ms and truncated).
        assertEquals("x".repeat(100), request("/slow/100", 10));
        // markup keeps its line breaks, so a comment ends at its line
        assertEquals(MARKUP, request("/markup", 1));
        // The agent is expected form-encoded: the slash becomes %2F, each space becomes +, and the
        // parentheses become %28 and %29.
        assertEquals("Agent%2F1.0+%28test%29", seenHeaders.get("User-Agent"));
        assertEquals("10.0.0.7", seenHeaders.get("IP"));
    }
}
