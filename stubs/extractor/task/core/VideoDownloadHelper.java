// Stand-in for the video stream extractor (not served). execute(watchUrl) reads the video's
// stream list in the background from the watch-data service, whose address is the system
// property "extractor.url" (default: this machine's local server, stubserver.LocalServer), and
// hands it to onExtractionComplete on the main thread; a failure hands on an empty list.
package extractor.task.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import media.stream.model.StreamItem;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class VideoDownloadHelper {

    public boolean showResult;
    protected final Context context;

    public VideoDownloadHelper(Context context) {
        this.context = context;
    }

    public void execute(String watchUrl) {
        new Thread(() -> {
            List<StreamItem> streams = new ArrayList<>();
            String url = System.getProperty("extractor.url", "http://127.0.0.1:" + System.getProperty("stub.port", "18080") + "/watch")
                    + "?v=" + Uri.parse(watchUrl).getQueryParameter("v");
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                JSONArray list = new JSONObject(response.body().string()).getJSONArray("streams");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject stream = list.getJSONObject(i);
                    streams.add(new StreamItem(stream.getString("url"),
                            new StreamItem.Format(stream.getString("ext"), stream.getString("quality"))));
                }
            } catch (Exception e) {
                streams.clear();
            }
            new Handler(Looper.getMainLooper()).post(() -> onExtractionComplete(streams));
        }).start();
    }

    protected abstract void onExtractionComplete(List<StreamItem> streams);
}
