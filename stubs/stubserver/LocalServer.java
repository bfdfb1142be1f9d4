// Local replacement, on this machine, of the web servers the app reaches (none can be had here):
// - GET /store/apps/details?id=PKG  the store page (the app's "store.url" setting points here);
// - GET /results?search_query=Q&page=N  the video site's search page: HTML carrying ytInitialData
//   with the catalogue's videos whose text holds every word of Q, pageSize a page; a page past
//   the end has none (the remote setting ytSelectors.search_url points here);
// - GET /thumb/ID.png  a video's thumbnail: one plain placeholder image;
// - GET /watch?v=ID  the watch data the stream extractor stand-in reads: the video's streams;
// - GET /media/ID-QUALITY.EXT  a stream's bytes.
// The catalogue and image are in stubs/settings. It listens on 127.0.0.1, port "stub.port" (18080).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class LocalServer {

    private static HttpServer server;

    private LocalServer() {
    }

    /** Starts the server once; later calls return at once. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        int port = Integer.parseInt(System.getProperty("stub.port", "18080"));
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            // another copy of this class in this process (a second Android sandbox) serves it
            return;
        }
        server.createContext("/", LocalServer::handle);
        server.start();
    }

    public static String base() {
        return "http://127.0.0.1:" + System.getProperty("stub.port", "18080");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/store/apps/details")) {
                // Unlike a real store listing, the page holds nothing but the requested package id
                // as its heading.
                send(exchange, 200, "text/html", ("<html><body><h1>" + query.get("id") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/results")) {
                send(exchange, 200, "text/html; charset=utf-8", searchPage(query.get("search_query"),
                        Integer.parseInt(query.getOrDefault("page", "1"))).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/thumb/")) {
                send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs/settings/thumbnail.png")));
            } else if (path.equals("/watch") && find(query.get("v")) != null) {
                send(exchange, 200, "application/json", watchData(query.get("v")).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/")) {
                // Unlike a real media server, any path under /media/ gets 200, even for an id or
                // quality not in the catalogue, and the body is just the request path's own bytes
                // rather than audio or video data.
                send(exchange, 200, "application/octet-stream", path.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static JSONObject catalogue() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/settings/catalogue.json")), StandardCharsets.UTF_8));
    }

    static JSONObject find(String id) throws Exception {
        JSONArray videos = catalogue().getJSONArray("videos");
        for (int i = 0; i < videos.length(); i++) {
            if (videos.getJSONObject(i).getString("id").equals(id)) {
                return videos.getJSONObject(i);
            }
        }
        return null;
    }

    static String searchPage(String terms, int page) throws Exception {
        JSONObject catalogue = catalogue();
        JSONArray videos = catalogue.getJSONArray("videos");
        int pageSize = catalogue.getInt("pageSize");
        String[] words = terms == null ? new String[0] : terms.toLowerCase(Locale.ROOT).trim().split("\\s+");
        JSONArray contents = new JSONArray();
        int matched = 0;
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            String text = (video.getString("title") + " " + video.getString("description") + " "
                    + video.getString("channelName")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all && matched++ >= (page - 1) * pageSize && contents.length() < pageSize) {
                contents.put(new JSONObject().put("videoRenderer", renderer(video)));
            }
        }
        JSONObject data = new JSONObject().put("contents", new JSONObject().put("twoColumnSearchResultsRenderer",
                new JSONObject().put("primaryContents", new JSONObject().put("sectionListRenderer",
                        new JSONObject().put("contents", new JSONArray().put(new JSONObject().put("itemSectionRenderer",
                                new JSONObject().put("contents", contents))))))));
        return "<html><head><meta charset=\"utf-8\"><title>" + terms + "</title></head><body><script>var ytInitialData = "
                + data + ";</script></body></html>";
    }

    static JSONObject renderer(JSONObject video) throws Exception {
        JSONObject owner = new JSONObject().put("text", video.getString("channelName")).put("navigationEndpoint",
                new JSONObject().put("commandMetadata", new JSONObject().put("webCommandMetadata",
                        new JSONObject().put("url", video.getString("channelUrl")))));
        // Only these fields of a search result renderer are filled, with no view counts or badges,
        // and the thumbnail URL always points back at this server's single placeholder image.
        return new JSONObject().put("videoId", video.getString("id"))
                .put("title", new JSONObject().put("runs", new JSONArray().put(new JSONObject().put("text", video.getString("title")))))
                .put("thumbnail", new JSONObject().put("thumbnails", new JSONArray().put(
                        new JSONObject().put("url", base() + "/thumb/" + video.getString("id") + ".png"))))
                .put("ownerText", new JSONObject().put("runs", new JSONArray().put(owner)))
                .put("descriptionSnippet", new JSONObject().put("runs", new JSONArray().put(
                        new JSONObject().put("text", video.getString("description")))))
                .put("lengthText", new JSONObject().put("simpleText", video.getString("length")));
    }

    static String watchData(String id) throws Exception {
        JSONArray formats = catalogue().getJSONArray("streams");
        JSONArray streams = new JSONArray();
        for (int i = 0; i < formats.length(); i++) {
            JSONObject format = formats.getJSONObject(i);
            // Unlike a real watch page, every video gets the same formats, copied from the
            // catalogue's one shared streams list, so the video id differs only inside each
            // stream's URL.
            streams.put(new JSONObject(format.toString()).put("url", base() + "/media/" + id + "-"
                    + format.getString("quality").replace(' ', '_') + "." + format.getString("ext")));
        }
        return new JSONObject().put("streams", streams).toString();
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
