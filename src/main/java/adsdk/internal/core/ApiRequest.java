/*
 * Sends one JSON POST and delivers the outcome on the main thread. request() starts a new thread
 * that builds the body with dataBinder and posts it with HttpURLConnection. The result then goes
 * to a main-looper Handler, which calls onSuccess with the parsed reply or onFail with
 * LoadingError.RequestError. dataBinder and callback must be set before request(); url is
 * optional.
 */
package adsdk.internal.core;

import android.os.Handler;
import android.os.Looper;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.LoadingError;
import com.appodeal.ads.NetworkRequest;
import com.appodeal.ads.utils.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * One JSON POST to the ad server (Appodeal.serverUrl + tag unless url is set), run on a background
 * thread; the callback runs on the main thread.
 */
public class ApiRequest<Q, R> {
    public interface Callback<T> {
        void onSuccess(T data, boolean fromCache);

        void onFail(Object failData);
    }

    /**
     * Builds the body: the builder's writers in order, then its params.
     */
    public static class ParamsBinder {
        public final AdRequestBuilder builder;

        public ParamsBinder(AdRequestBuilder builder) {
            this.builder = builder;
        }

        public JSONObject bind() throws Exception {
            JSONObject data = new JSONObject();
            // The writers run first and the params after them, so a params key with the same name
            // replaces the writer's value, because put overwrites.
            for (AdRequestBuilder.RequestParamWriter writer : builder.paramWriters) {
                writer.apply(builder, data);
            }
            if (builder.params != null) {
                for (Iterator<String> keys = builder.params.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, builder.params.get(key));
                }
            }
            return data;
        }
    }

    public final String tag;
    public final NetworkRequest.Method method;
    public String url;
    /**
     * 20000 ms, that is 20 seconds, each for connecting and for reading.
     */
    public int connectTimeout = 20000;
    public int readTimeout = 20000;
    public NetworkRequest.Cache cacheProvider;
    public NetworkRequest.ContentEncoder<?> encoder;
    public ParamsBinder dataBinder;
    public Callback callback;
    private boolean emptyResponseAllowed;

    public ApiRequest(String tag, NetworkRequest.Method method, Q data) {
        this.tag = tag;
        this.method = method;
    }

    public void setCacheProvider(NetworkRequest.Cache cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    public void setEmptyResponseAllowed(boolean allowed) {
        emptyResponseAllowed = allowed;
    }

    public boolean isEmptyResponseAllowed() {
        return emptyResponseAllowed;
    }

    public void addContentEncoder(NetworkRequest.ContentEncoder<?> encoder) {
        this.encoder = encoder;
    }

    public void setDataBinder(ParamsBinder dataBinder) {
        this.dataBinder = dataBinder;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void request() {
        // Bound to the main looper, so the callback runs on the main thread whichever thread
        // called request().
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object result;
            boolean success = false;
            try {
                result = post(dataBinder.bind());
                success = true;
            } catch (Exception e) {
                Log.log(e);
                result = LoadingError.RequestError;
            }
            final Object reply = result;
            final boolean ok = success;
            main.post(() -> {
                if (ok) {
                    // fromCache is false for every reply from this path.
                    callback.onSuccess(reply, false);
                } else {
                    callback.onFail(reply);
                }
            });
        }, "ApiRequest " + tag).start();
    }

    // Posts the body; an empty reply gives null.
    private JSONObject post(JSONObject body) throws Exception {
        // url takes precedence; otherwise the tag is appended to Appodeal.serverUrl.
        HttpURLConnection connection = (HttpURLConnection) new URL(url != null ? url : Appodeal.serverUrl + tag).openConnection();
        try {
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Integer division keeps only the status class: 204/100 is 2 and passes, while 404/100
            // is 4 and throws.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            String text;
            try (InputStream in = connection.getInputStream()) {
                // Trimmed, so a reply of only whitespace counts as empty.
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            // An empty body still succeeds, with null passed to onSuccess, so callbacks must
            // handle a null reply.
            return text.isEmpty() ? null : new JSONObject(text);
        } finally {
            // Runs on the error paths as well, so the connection is released when an exception is
            // thrown.
            connection.disconnect();
        }
    }
}
