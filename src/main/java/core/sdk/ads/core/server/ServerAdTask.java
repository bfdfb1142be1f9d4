/*
 * Requests an ad from a server URL as a string. When a positive minimum is set, it reads the
 * response itself and measures the read rate in bytes per second before passing the text on.
 * launchRequest builds the task and starts it. The task uses a ResponseProcessor that rejects
 * "NoAd" or blank bodies and a ParamsResolver that passes the string through unchanged.
 * prepareUrlConnection adds user agent and IP headers on top of the base setup.
 */
package core.sdk.ads.core.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.RestrictedData;
import com.appodeal.ads.unified.tasks.AdParamsProcessorCallback;
import com.appodeal.ads.unified.tasks.AdParamsResolver;
import com.appodeal.ads.unified.tasks.AdParamsResolverCallback;
import com.appodeal.ads.unified.tasks.AdResponseProcessor;
import com.appodeal.ads.unified.tasks.S2SAdTask;
import com.appodeal.ads.utils.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.URLEncoder;

public class ServerAdTask extends S2SAdTask<String, String> {

    /**
     * A null or non-positive value leaves reading to the base class; otherwise it is the lowest
     * accepted read rate in bytes per second.
     */
    public Integer minimumBid;

    public ServerAdTask(Context context, String s2sUrl, RestrictedData restrictedData, AdResponseProcessor<String> responseProcessor, AdParamsResolver<String, String> adParamsResolver, Callback<String> callback, Integer minimumBid) {
        super(context, s2sUrl, restrictedData, responseProcessor, adParamsResolver, callback);
        this.minimumBid = minimumBid;
    }

    public static void launchRequest(Context context, String s2sUrl, RestrictedData restrictedData, Callback<String> callback, Integer minimumBid) {
        // Creates and starts the task in one call, with a new processor and resolver for each
        // request.
        new ServerAdTask(context, s2sUrl, restrictedData, new ResponseProcessor(), new ParamsResolver(), callback, minimumBid) {}.start();
    }

    @Override
    public void prepareUrlConnection(Context context, HttpURLConnection connection) throws Exception {
        super.prepareUrlConnection(context, connection);
        String userAgent = restrictedData.getHttpAgent(context);
        if (userAgent != null) {
            // The agent is URL-encoded with UTF-8, so spaces and other special characters arrive
            // escaped in the header value.
            connection.setRequestProperty("User-Agent", URLEncoder.encode(userAgent, "utf-8"));
        }
        // Each header is set only when its value is non-null, so a missing agent or IP sends no
        // header.
        String deviceIp = restrictedData.getIp();
        if (deviceIp != null) {
            connection.setRequestProperty("IP", deviceIp);
        }
    }

    @Override
    public void processServerResult(URLConnection urlConnection) throws Exception {

        // When a minimum is set, the response is read here and its rate (bytes per second) is compared against it
        if (minimumBid != null && minimumBid > 0) {
            InputStream input = urlConnection.getInputStream();
            final StringBuilder out = new StringBuilder();

            BufferedReader reader = null;
            Pair<String, Integer> result = null;
            try {
                // Timing starts after getInputStream has returned, so only the line reading is
                // measured.
                long start = System.currentTimeMillis();
                reader = new BufferedReader(new InputStreamReader(input));
                String line;
                int length = 0;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined with '\n', so the markup keeps its line breaks.
                    if (out.length() > 0) {
                        out.append('\n');
                    }
                    out.append(line);
                    // Line breaks are not counted, so "ab\ncd" adds up to 4 bytes; getBytes uses
                    // the platform default charset.
                    length += line.getBytes().length;
                }
                // For example, 5000 bytes read in 250 ms gives 5000 * 1000 / 250 = 20000 bytes per
                // second.
                long diff = System.currentTimeMillis() - start;
                // A read under one millisecond would divide by zero, so the elapsed time is
                // clamped to 1 ms.
                if (diff == 0) {
                    diff = 1;
                }
                // Float division, so the rate rounds instead of truncating.
                int bytesPerSecond = Math.round(length * 1000f / diff);
                result = new Pair<String, Integer>(out.toString(), bytesPerSecond);
            } catch (Exception exception) {
                Log.log(exception);
            } finally {
                if (null != reader) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        Log.log(e);
                    }
                }
            }
            // Any exception while reading leaves result null, which is reported as InternalError.
            if (result == null) {
                notifyFail(LoadingError.InternalError);
            } else {
                int bytesPerSecond = result.second;
                String mraidString = result.first;
                // An exact "NoAd" body is checked before the rate, so even a fast "NoAd" ends as
                // NoFill.
                if ("NoAd".equals(mraidString)) {
                    notifyFail(LoadingError.NoFill);
                } else if (bytesPerSecond < minimumBid) {
                    notifyFail(LoadingError.Canceled);
                } else {
                    // The read text is handed on with the connection because the input stream has
                    // already been consumed.
                    processServerResult(urlConnection, mraidString);
                }
            }
        } else {
            // Without a positive minimum, the base class reads and processes the response.
            super.processServerResult(urlConnection);
        }
    }


    public static final class ResponseProcessor implements AdResponseProcessor<String> {

        @Override
        public void processResponse(URLConnection urlConnection, String response, AdParamsProcessorCallback<String> callback) throws Exception {
            // isEmpty covers null and "", and getTrimmedLength rejects whitespace-only bodies such
            // as "  \n".
            if ("NoAd".equals(response) || TextUtils.isEmpty(response) || TextUtils.getTrimmedLength(response) == 0) {
                callback.onProcessFail(LoadingError.NoFill);
            } else {
                callback.onProcessSuccess(response);
            }
        }

    }

    public static final class ParamsResolver implements AdParamsResolver<String, String> {

        @Override
        public void processResponse(String serverResult, AdParamsResolverCallback<String> callback) throws Exception {
            // The server text is resolved unchanged as the ad parameters.
            callback.onResolveSuccess(serverResult);
        }
    }

}
