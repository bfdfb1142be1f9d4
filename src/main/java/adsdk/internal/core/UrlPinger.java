/*
 * Runnable that sends one GET request to a URL and ignores the response body. The connection is
 * wrapped by Firebase Performance instrumentation, so the request can be measured. Errors are
 * logged rather than thrown, and the finally block closes the stream and disconnects whether or
 * not the request succeeded.
 */
package adsdk.internal.core;

import com.appodeal.ads.utils.Log;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlPinger implements Runnable {
    public final String url;

    public UrlPinger(String targetUrl) {
        url = targetUrl;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument((new URL(url)).openConnection());
            // Only the connect phase has a 5-second limit; no read timeout is set.
            conn.setConnectTimeout(5000);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Connection", "close");
            conn.setRequestMethod("GET");
            // Reading the response code is what actually sends the request.
            conn.getResponseCode();
        } catch (Exception e) {
            Log.log(e);
        } finally {
            if (conn != null) {
                try {
                    // Closing the input stream can itself throw, for example on an error status,
                    // so it has its own catch before disconnecting.
                    conn.getInputStream().close();
                } catch (Exception e) {
                    Log.log(e);
                } finally {
                    conn.disconnect();
                }
            }
        }
    }
}
