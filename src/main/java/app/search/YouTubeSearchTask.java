/*
 * Runs a video search for a query and page, and hands a list of VideoItem objects to a
 * SearchResultListener. The activity's parseOnServer flag picks the route. When it is set, search
 * enqueues an OkHttp request whose response goes to SearchCallback. Otherwise the task executes as
 * an AsyncTask: doInBackground downloads the page through fetchResults, turns each entry into a
 * VideoItem, and onPostExecute passes the list to the callback. As an AsyncTask, each instance can
 * be executed only once, so each local search needs a new task.
 */
package app.search;

import app.config.VideoItem;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jsoup.Jsoup;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.MainActivity;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YouTubeSearchTask extends AsyncTask {
    /**
     * Supplies the parseOnServer flag and the ytSelectors object that holds the "search_url"
     * format used by both routes.
     */
    public MainActivity activity;

    /**
     * Receives the result list on both routes, including the empty list when no search address is
     * configured.
     */
    public SearchResultListener callback;

    public YouTubeSearchTask(SearchResultListener callback, MainActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * The "search_url" format receives the query and then the page, so its placeholders must
     * consume them in that order. With parseOnServer the request is enqueued and SearchCallback
     * handles the response; doInBackground does not run. The query goes in encoded for a URL's
     * query, so the page gets the words as typed.
     */
    public void search(String query, int page) {
        if (activity.parseOnServer) {
            try {
                String url = String.format(activity.ytSelectors.getString("search_url"), Uri.encode(query), page);

                OkHttpClient client = new OkHttpClient();

                Request.Builder builder = new Request.Builder();
                builder.url(url);
                builder.header("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:43.0) Gecko/20100101 Firefox/43.0");
                Request request = builder.build();


                Call httpCall = client.newCall(request);
                // The call is enqueued asynchronously, so search returns before any response
                // arrives.
                FirebasePerfOkHttpClient.enqueue(httpCall,new SearchCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
                // no search address: the search ends with no results
                callback.onVideosParsed(new ArrayList<VideoItem>());
            }
        } else {
            // doInBackground reads only the first request in this array.
            execute(new SearchRequest[]{new SearchRequest(query, page)});
        }
    }

    // Downloads the search page and collects the "videoRenderer" entries of its ytInitialData.
    public final JSONArray fetchResults(String url) throws IOException, JSONException {
        JSONArray jsonArray = new JSONArray();
        // The page is fetched and parsed by jsoup, then serialised again.
        String html = Jsoup.connect(url)
                .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:43.0) Gecko/20100101 Firefox/43.0")
                .get().html();

        // The pattern matches both "ytInitialData =" and "ytInitialData\"] =", so the assignment
        // is found whether it is written as a plain variable or as a quoted key.
        Pattern p = Pattern.compile("ytInitialData\"?]? =");
        Matcher m = p.matcher(html);

        if (m.find()) {
            final int scriptTagIndex = m.start();
            // The JSON runs from the first "{" after the match up to the first "};" after the
            // match, with the +1 keeping the closing brace. If "};" appears earlier inside a
            // string, the cut is wrong and JSONObject throws.
            String script = html.substring(html.indexOf("{",scriptTagIndex), html.indexOf("};",scriptTagIndex)+1);
            JSONArray items = new JSONObject(script)
                    .getJSONObject("contents")
                    .getJSONObject("twoColumnSearchResultsRenderer")
                    .getJSONObject("primaryContents")
                    .getJSONObject("sectionListRenderer")
                    .getJSONArray("contents")
                    .getJSONObject(0)
                    .getJSONObject("itemSectionRenderer")
                    .getJSONArray("contents");

            // Only entries that hold a "videoRenderer" are kept, and all other entries are
            // skipped. An empty array results both from a page without ytInitialData and from a
            // section without videos.
            for (int i =0; i< items.length();i++) {
                JSONObject item = items.getJSONObject(i);
                if (item.has("videoRenderer")) {
                    jsonArray.put(item.getJSONObject("videoRenderer"));
                }
            }
        }

        return jsonArray;
    }

        @Override
    public Object doInBackground(Object[] params) {
        SearchRequest[] searchQueries = (SearchRequest[]) params;
        ArrayList<VideoItem> videoData = new ArrayList<VideoItem>();
        try {

            SearchRequest query = searchQueries[0];
            int page = query.page;
            String url = String.format(activity.ytSelectors.getString("search_url"),Uri.encode(query.query),page);

            JSONArray items = fetchResults(url);
            int retry = 0;
            // An empty result is fetched up to three more times, one second apart, giving at most
            // four requests. An IOException is not retried and goes straight to the outer catch.
            while (items.length() == 0 && retry < 3) {
                Thread.sleep(1000);
                items = fetchResults(url);
                retry++;
            }

            for (int i = 0; i < items.length(); i++) {
                // This line is outside the per-item try, so a failure here ends the loop and
                // returns the videos built so far.
                JSONObject ytVideo = items.getJSONObject(i);
                // A missing id, title, thumbnail or channel URL drops only this item. Description,
                // channel name and length are optional and stay unset when absent.
                try {
                    VideoItem video = new VideoItem();
                    video.setId(ytVideo.getString("videoId"));
                    video.setUrl("https://www.youtube.com/watch?v="+video.getId());
                    video.setTitle(ytVideo.getJSONObject("title").getJSONArray("runs").getJSONObject(0).getString("text"));
                    video.setThumbnail(ytVideo.getJSONObject("thumbnail").getJSONArray("thumbnails").getJSONObject(0).getString("url"));
                    video.setChannelURL(ytVideo.getJSONObject("ownerText").getJSONArray("runs").getJSONObject(0).getJSONObject("navigationEndpoint").getJSONObject("commandMetadata").getJSONObject("webCommandMetadata").getString("url"));

                    try {
                        JSONArray description = ytVideo.getJSONObject("descriptionSnippet").getJSONArray("runs");
                        String desc = "";
                        // The text runs are joined without separators, so "Learn " and "Java"
                        // become "Learn Java".
                        for (int n = 0; n < description.length(); n++) {
                            desc += description.getJSONObject(n).getString("text");
                        }
                        video.setDescription(desc);
                    } catch (Exception ignored) {  }

                    try {
                        video.setChannelName(ytVideo.getJSONObject("ownerText").getJSONArray("runs").getJSONObject(0).getString("text"));
                    } catch (Exception ignored) {  }

                    try {
                        video.setLength(ytVideo.getJSONObject("lengthText").getString("simpleText"));
                    } catch (Exception ignored) { }

                    videoData.add(video);
                } catch(Exception ignored) {}

            }

        } catch(Exception ex) {
            Log.e("YT_SEARCH_ERROR",String.valueOf(ex.getMessage()));
            ex.printStackTrace();
        }

        return videoData;
    }

    @Override
    public void onPostExecute(Object result) {
        // doInBackground always returns an ArrayList of VideoItem, so this cast holds.
        List<VideoItem> videos = (List<VideoItem>) result;
        callback.onVideosParsed(videos);
    }
}
