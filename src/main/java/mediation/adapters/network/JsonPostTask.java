/*
 * Posts a JSON array body to a fixed URL on an AsyncTask and turns a 200 reply into an
 * HttpResponse of headers and parsed JSON body. The background step catches every failure, so any
 * failure or non-200 status yields null. onPostExecute then hands the result, on the main thread,
 * to the tracker reached through the callback. That tracker either shows the result in its
 * activity or reports an error. The callback must be a ResponseHandler, and the first execute
 * argument must be a RequestBodySource.
 */
package mediation.adapters.network;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.appodealx.sdk.AdError;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonPostTask extends AsyncTask {

    public final String url;
    public final ResponseHolder callback;

    public JsonPostTask(String url, ResponseHolder callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] params) {
        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        HttpResponse result = null;
        try {
            // A ClassCastException here is caught like any other failure below and leaves result
            // null.
            byte[] outputBytes = ((RequestBodySource)params[0])
                    .getPayload()
                    .toString()
                    .getBytes("UTF-8");

            URL url = new URL(this.url);
            // Firebase Performance Monitoring wraps the connection, so the request is recorded as
            // a network trace.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestMethod("POST");

            // Both limits are 5000 ms, so a stalled server ends each phase of the request after
            // about 5 s.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);

            urlConnection.setDoOutput(true);

            out = new BufferedOutputStream(urlConnection.getOutputStream());
            out.write(outputBytes);
            out.flush();

            // Any other status, including other 2xx codes, leaves result null.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                result = new HttpResponse(urlConnection.getHeaderFields(), readJson(urlConnection.getInputStream()));
            }

        } catch (Throwable t) {
            Log.e("AppodealX", "", t);
        } finally {
            // Errors while closing are swallowed, so they cannot replace the result already
            // computed.
            try {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (Throwable ignored) {

            }
        }
        return result;
    }

    @Override
    public void onPostExecute(Object o) {
        HttpResponse result = (HttpResponse)o;
        super.onPostExecute(result);
        final ResponseHandler responseHandler = (ResponseHandler) callback;
        // If the activity is gone by now, no ad is shown and NoFill is reported.
        Activity activity = responseHandler.tracker.placement.get();
        try {
            // A body that failed to parse arrives here as null, so it is reported as NoFill as
            // well.
            if (result == null
                    || result.body == null
                    || activity == null) {
                responseHandler.tracker.reportError(AdError.NoFill);
            } else {
                responseHandler.tracker.show(activity, result);
            }
        } catch (Throwable t) {
            responseHandler.tracker.reportError(AdError.InternalError);
        }
    }

    public final JSONObject readJson(InputStream is) {

        BufferedReader br = null;
        JSONObject jsonObject = null;
        try {
            // available() only sets the builder's starting capacity; the loop reads to the end of
            // the stream.
            StringBuilder sb = new StringBuilder(is.available());
            br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line).append('\n');
            }
            // Drops the newline added after the last line, so a single-line body {"a":1} becomes
            // exactly that text again.
            if (sb.length() > 0) {
                sb.setLength(sb.length() - 1);
            }
            // An empty or non-object body throws here, and the method then returns null.
            jsonObject = new JSONObject(sb.toString());
        } catch (Throwable t) {
            Log.e("AppodealX-Request", "", t);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (Throwable t) {
                Log.e("AppodealX-Request", "", t);
            }
        }
        return jsonObject;
    }


    public interface RequestBodySource {
        JSONArray getPayload ();
    }

    /**
     * Has no members. onPostExecute casts it to ResponseHandler, so any other implementation fails
     * there.
     */
    public interface ResponseHolder {

    }
}
