// Local replacement of the app's Cloud Functions server (not reachable here), called in-process by
// the Firebase Functions stand-in:
// - isLtdMode {info, forceLog}: limited when the device says so, or when its country is listed in
//   "ltdCountries" of the settings file (system property "stub.functions", default
//   stubs/settings/functions.json);
// - parseVideoResults {html}: parses the search page's ytInitialData into the list of videos;
// - dmcaReport {deviceInfo, removalType, video}: records the report (dmcaReports) and logs it.
package stubserver;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Callables {

    /**
     * Each dmcaReport call appends its argument map itself, not a copy, so later changes to that
     * map show here; the list is synchronized for single calls, but a caller iterating it must
     * hold its lock.
     */
    public static final List<Map<String, Object>> dmcaReports = Collections.synchronizedList(new ArrayList<>());

    private Callables() {
    }

    @SuppressWarnings("unchecked")
    public static Object call(String name, Object data) throws Exception {
        Map<String, Object> args = (Map<String, Object>) data;
        switch (name) {
            case "isLtdMode":
                // The info map must be present, since isLtdMode reads from it without a null
                // check.
                return isLtdMode((Map<String, Object>) args.get("info"));
            case "parseVideoResults":
                return parseVideoResults((String) args.get("html"));
            case "dmcaReport":
                dmcaReports.add(args);
                Log.i("dmcaReport", String.valueOf(new JSONObject(args)));
                // The dmcaReport call returns nothing to its caller; its only effects are the
                // stored map and the log line.
                return null;
            default:
                throw new IllegalArgumentException("NOT_FOUND: no function " + name);
        }
    }

    static boolean isLtdMode(Map<String, Object> info) throws Exception {
        // Only a Boolean true counts here; a string "true" falls through to the country check.
        if (Boolean.TRUE.equals(info.get("ltd"))) {
            return true;
        }
        // The settings file is read again on every call, and a missing or unreadable file throws
        // instead of returning false.
        File file = new File(System.getProperty("stub.functions", "stubs/settings/functions.json"));
        JSONArray countries = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .optJSONArray("ltdCountries");
        // With no ltdCountries array the loop never runs and the result is false. With ["DE","fr"]
        // and country "FR", the case-insensitive match returns true. A missing country becomes the
        // text "null".
        for (int i = 0; countries != null && i < countries.length(); i++) {
            if (countries.getString(i).equalsIgnoreCase(String.valueOf(info.get("country")))) {
                return true;
            }
        }
        return false;
    }

    static ArrayList<HashMap<String, Object>> parseVideoResults(String html) throws Exception {
        ArrayList<HashMap<String, Object>> videos = new ArrayList<>();
        // The marker accepts forms such as "var ytInitialData =" and "window[\"ytInitialData\"]
        // ="; without one, the list comes back empty.
        Matcher marker = Pattern.compile("ytInitialData\"?]? =").matcher(html);
        if (!marker.find()) {
            return videos;
        }
        // The JSON runs from the first brace after the marker to the first "};" after it, with the
        // +1 keeping the closing brace. A "};" inside a string value would cut it short and make
        // the parse throw.
        int start = html.indexOf('{', marker.start());
        // Only the first section's itemSectionRenderer is read; any missing key on this path
        // throws JSONException.
        JSONArray items = new JSONObject(html.substring(start, html.indexOf("};", start) + 1))
                .getJSONObject("contents").getJSONObject("twoColumnSearchResultsRenderer")
                .getJSONObject("primaryContents").getJSONObject("sectionListRenderer")
                .getJSONArray("contents").getJSONObject(0).getJSONObject("itemSectionRenderer")
                .getJSONArray("contents");
        for (int i = 0; i < items.length(); i++) {
            // Entries that are not videoRenderer objects are skipped.
            JSONObject video = items.getJSONObject(i).optJSONObject("videoRenderer");
            if (video == null) {
                continue;
            }
            // The first run of ownerText gives both channel fields: a missing text gives an empty
            // channelName, but a missing navigationEndpoint throws.
            JSONObject owner = video.getJSONObject("ownerText").getJSONArray("runs").getJSONObject(0);
            StringBuilder description = new StringBuilder();
            // The description joins the text of every snippet run, so runs "Hello " and "world"
            // give "Hello world"; with no snippet it is empty.
            JSONArray runs = video.has("descriptionSnippet")
                    ? video.getJSONObject("descriptionSnippet").getJSONArray("runs") : new JSONArray();
            for (int n = 0; n < runs.length(); n++) {
                description.append(runs.getJSONObject(n).getString("text"));
            }
            HashMap<String, Object> item = new HashMap<>();
            item.put("id", video.getString("videoId"));
            item.put("title", video.getJSONObject("title").getJSONArray("runs").getJSONObject(0).getString("text"));
            item.put("description", description.toString());
            // Only the first listed thumbnail's url is kept.
            item.put("thumbnail", video.getJSONObject("thumbnail").getJSONArray("thumbnails").getJSONObject(0).getString("url"));
            item.put("channelName", owner.optString("text"));
            item.put("channelUrl", owner.getJSONObject("navigationEndpoint").getJSONObject("commandMetadata")
                    .getJSONObject("webCommandMetadata").getString("url"));
            // A video without lengthText gets an empty length.
            item.put("length", video.has("lengthText") ? video.getJSONObject("lengthText").getString("simpleText") : "");
            videos.add(item);
        }
        return videos;
    }
}
