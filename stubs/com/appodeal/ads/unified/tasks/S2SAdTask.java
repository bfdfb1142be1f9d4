// Stand-in for the Appodeal SDK's server-to-server ad task (not served): only the members the bundled code calls.
package com.appodeal.ads.unified.tasks;

import android.content.Context;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.RestrictedData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public abstract class S2SAdTask<ResponseType, ParamsType> implements Runnable {

    public interface Callback<ParamsType> {
        void onSuccess(ParamsType params);

        void onFail(LoadingError error);
    }

    public final Context context;
    public final String url;
    public final RestrictedData restrictedData;
    public final AdResponseProcessor<ResponseType> responseProcessor;
    public final AdParamsResolver<ResponseType, ParamsType> adParamsResolver;
    public final Callback<ParamsType> callback;

    public S2SAdTask(Context context, String url, RestrictedData restrictedData, AdResponseProcessor<ResponseType> responseProcessor, AdParamsResolver<ResponseType, ParamsType> adParamsResolver, Callback<ParamsType> callback) {
        this.context = context;
        this.url = url;
        this.restrictedData = restrictedData;
        this.responseProcessor = responseProcessor;
        this.adParamsResolver = adParamsResolver;
        this.callback = callback;
    }

    /** Runs the request on its own thread; the callback is called there. */
    public void start() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            prepareUrlConnection(context, connection);
            processServerResult(connection);
        } catch (Exception e) {
            notifyFail(LoadingError.InternalError);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void prepareUrlConnection(Context context, HttpURLConnection connection) throws Exception {
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
    }

    /** Reads the whole body as UTF-8 and hands it on. */
    public void processServerResult(URLConnection connection) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream input = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        processServerResult(connection, out.toString("UTF-8"));
    }

    /** Body → response processor → params resolver → callback. */
    public void processServerResult(URLConnection connection, String body) throws Exception {
        responseProcessor.processResponse(connection, body, new AdParamsProcessorCallback<ResponseType>() {
            @Override
            public void onProcessSuccess(ResponseType response) {
                try {
                    adParamsResolver.processResponse(response, new AdParamsResolverCallback<ParamsType>() {
                        @Override
                        public void onResolveSuccess(ParamsType params) {
                            callback.onSuccess(params);
                        }
                    });
                } catch (Exception e) {
                    notifyFail(LoadingError.InternalError);
                }
            }

            @Override
            public void onProcessFail(LoadingError error) {
                notifyFail(error);
            }
        });
    }

    public void notifyFail(LoadingError error) {
        callback.onFail(error);
    }
}
