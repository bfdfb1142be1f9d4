/*
 * Sends one ping to a local ad server and checks that the server recorded the request with an
 * empty body. It then runs a pinger on an unparsable URL, which must return without throwing, or
 * the test fails.
 */
package adsdk.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appodeal.ads.LocalAdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.appodeal.ads.Appodeal;

@RunWith(RobolectricTestRunner.class)
public class UrlPingerTest {

    @Test
    public void pingGetsTheUrlAndABadUrlIsOnlyLogged() throws Exception {
        LocalAdServer server = new LocalAdServer();
        server.start();
        try {
            new UrlPinger(Appodeal.serverUrl + "ping?imp=7").run();
            // The ping sends no body, so the server records an empty string under the ping path.
            assertEquals("", server.bodies.get("ping"));
            assertTrue(server.bodies.containsKey("ping"));
        } finally {
            server.stop();
        }
        new UrlPinger("not a url").run();
    }
}
