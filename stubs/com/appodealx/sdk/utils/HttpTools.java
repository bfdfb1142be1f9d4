// Stand-in for the exchange SDK's URL firing helper (not served): only the members the bundled code calls.
package com.appodealx.sdk.utils;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTools {

    public interface TrackingListener {
        void onComplete(boolean isComplete);
    }

    /**
     * GETs the URL on a background thread and tells the listener there whether a 2xx reply came
     * back. A null URL fires nothing.
     */
    public static void fireUrl(final String url, final TrackingListener listener) {
        if (url == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean complete = false;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    complete = connection.getResponseCode() / 100 == 2;
                } catch (Exception ignored) {
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                if (listener != null) {
                    listener.onComplete(complete);
                }
            }
        }).start();
    }
}
