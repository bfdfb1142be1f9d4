package app.search;

import app.common.util.AppUtils;
import app.config.VideoItem;
import app.text.common.util.StringFormatter;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jsoup.Connection;
import org.jsoup.UncheckedIOException;
import org.jsoup.helper.DataUtil;
import org.jsoup.helper.HttpConnection;
import org.jsoup.internal.ConstrainableInputStream;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.XmlDeclaration;
import org.jsoup.parser.Parser;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;

import android.os.AsyncTask;
import android.util.Log;

import com.MainActivity;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a search either through an OkHttp call or as this AsyncTask. Android allows execute() only
 * once per AsyncTask instance, so each search on the task path needs a new object.
 */
public class YouTubeSearchTask extends AsyncTask {
    public MainActivity activity;

    public SearchResultListener callback;

    public YouTubeSearchTask(SearchResultListener callback, MainActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * The "search_url" format receives the query and then the page, so its placeholders must
     * consume them in that order. With dmcaPending the request is enqueued and SearchCallback
     * handles the response; doInBackground does not run.
     */
    public void search(String query, int page) {
        if (activity.dmcaPending) {
            try {
                String url = String.format(activity.jsonParams.getString("search_url"), query, page);

                OkHttpClient client = new OkHttpClient();

                Request.Builder builder = new Request.Builder();
                builder.url(url);
                builder.header("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:43.0) Gecko/20100101 Firefox/43.0");
                Request request = builder.build();


                Call httpCall = client.newCall(request);
                FirebasePerfOkHttpClient.enqueue(httpCall,new SearchCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            execute(new SearchQuery[]{new SearchQuery(query, page)});
        }
    }

    // Downloads the search page and collects the "videoRenderer" entries of its ytInitialData.
    public final JSONArray fetchResults(String string) throws IOException, JSONException {
        String encodedUrl = string;
        JSONArray jsonArray = new JSONArray();
        HttpConnection.Request url = new HttpConnection.Request();
        new HttpConnection.Response();
        AppUtils.checkNotEmpty(string, "Must supply a valid URL");
        try {
            // If encoding fails, the raw string is used. It must still parse as a URL or an
            // IllegalArgumentException is thrown.
            encodedUrl = HttpConnection.encodeUrl(new URL(string)).toExternalForm();
        } catch (Exception ignored) {
        }
        try {
            url.url(new URL(encodedUrl));
        }
        catch (MalformedURLException e) {
            throw new IllegalArgumentException(StringFormatter.format("Malformed URL: ", string), e);
        }
        AppUtils.checkNotNull("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:43.0) Gecko/20100101 Firefox/43.0", "User agent must not be null");
        url.header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:43.0) Gecko/20100101 Firefox/43.0");

        Connection.Method method = Connection.Method.GET;
        AppUtils.checkNotNull(method, "Method must not be null");
        url.method = method;
        HttpConnection.Response response = HttpConnection.Response.execute(url, null);
        AppUtils.checkArgument(response.executed, "Request must be executed (with .execute(), .get(), or .post() before parsing response");
        // A body already buffered as bytes is wrapped as a fresh stream. Clearing the flag lets it
        // pass the read check below.
        if (response.byteData != null) {
            byte[] doNotMute = response.byteData.array();
            response.bodyStream = new ByteArrayInputStream(doNotMute);
            response.inputStreamRead = false;
        }

        AppUtils.checkFalse(response.inputStreamRead, "Input stream already read and parsed, cannot re-read.");
        InputStream bodyStream = response.bodyStream;
        Parser parser = ((HttpConnection.Request) response.req).parser;
        String charsetName = response.charset;
        String baseUri = response.url.toExternalForm();
        Pattern charsetPattern = DataUtil.charsetPattern;
        Document jsoupDoc;
        if (bodyStream != null) {

            // maxSize 0 means no size limit. The mark lets the stream rewind after the prefix is
            // peeked below.
            ConstrainableInputStream input = ConstrainableInputStream.wrap(bodyStream, 32768, 0);
            input.mark(32768);

            AppUtils.checkArgument(true, "maxSize must be 0 (unlimited) or larger");
            BufferedInputStream bstream = ConstrainableInputStream.wrap(input, 32768, 5119);
            AppUtils.checkArgument(true, "maxSize must be 0 (unlimited) or larger");
            byte[] bbuf = new byte[5119];
            ByteArrayOutputStream outString = new ByteArrayOutputStream(5119);

            // Copies at most 5119 bytes. For example, reads of 4096 and 4096 leave 1023 remaining
            // after the first read, so the second read writes 1023 bytes and stops at 5119.
            int remaining = 5119, read;
            while ((read = bstream.read(bbuf)) != -1) {
                if (read >= remaining) {
                    outString.write(bbuf, 0, remaining);
                    break;
                }
                remaining -= read;
                outString.write(bbuf, 0, read);
            }

            bbuf = outString.toByteArray();
            ByteBuffer byteData = ByteBuffer.wrap(bbuf);

            // A read of -1 here means the whole body fit in the peeked prefix. reset() rewinds to
            // the mark so a full reparse starts from byte 0.
            boolean fullyRead = input.read() == -1;
            input.reset();

// look for BOM - overrides any other header or input
            byteData.mark();
            byte[] bom = new byte[4];
            // Bodies shorter than 4 bytes leave bom unset, and no BOM branch matches.
            if (byteData.remaining() >= bom.length) {
                byteData.get(bom);
                byteData.rewind();
            }

            DataUtil.BomCharset bomCharset = null;
            // The UTF-32 LE mark (FF FE 00 00) must be tested before the UTF-16 LE mark (FF FE).
            // Otherwise a UTF-32 LE body would be decoded as UTF-16.
            if ((bom[0] == 0x00 && bom[1] == 0x00 && bom[2] == (byte) 0xFE && bom[3] == (byte) 0xFF) || // BE
                    (bom[0] == (byte) 0xFF && bom[1] == (byte) 0xFE && bom[2] == 0x00 && bom[3] == 0x00)) { // LE
                bomCharset = new DataUtil.BomCharset("UTF-32", false);
            } else if ((bom[0] == (byte) 0xFE && bom[1] == (byte) 0xFF) || // BE
                    (bom[0] == (byte) 0xFF && bom[1] == (byte) 0xFE)) {
                bomCharset = new DataUtil.BomCharset("UTF-16", false);
            } else if (bom[0] == (byte) 0xEF && bom[1] == (byte) 0xBB && bom[2] == (byte) 0xBF) {
                // Only UTF-8 sets offset, so the reader later drops the BOM as one leading char.
                bomCharset = new DataUtil.BomCharset("UTF-8", true); // offset removes BOM
            }

            if (bomCharset != null) {
                charsetName = bomCharset.charset;
            }

            if (charsetName == null) { // determine from meta. safe first parse as UTF-8
                try {
                    // Only the peeked prefix is decoded. A meta charset or XML declaration past
                    // the first 5119 bytes is not seen.
                    CharBuffer firstBytesAsCharBuffer = Charset.forName("UTF-8").decode(byteData);
                    if (firstBytesAsCharBuffer.hasArray()) {
                        char[] buff = firstBytesAsCharBuffer.array();
                        Reader reader = new CharArrayReader(buff);
                        jsoupDoc = parser.treeBuilder.parse(reader, baseUri, parser);
                    } else {
                        String data = firstBytesAsCharBuffer.toString();
                        Reader reader = new StringReader(data);
                        jsoupDoc = parser.treeBuilder.parse(reader, baseUri, parser);
                    }
                } catch (UncheckedIOException e) {
                    throw (IOException) e.getCause();
                }

                // look for <meta http-equiv="Content-Type" content="text/html;charset=gb2312"> or HTML5 <meta charset="gb2312">
                Elements eleContentTye = jsoupDoc.select("meta[http-equiv=content-type], meta[charset]");
                String metaCharsetStr = null;

                // The first element that yields a charset wins. On the same element, a charset
                // inside http-equiv content takes precedence over a charset attribute.
                for(Element itContentTye: eleContentTye) {
                    if(itContentTye.hasAttr("http-equiv")) {
                        metaCharsetStr = DataUtil.getCharsetFromContentType(itContentTye.attr("content"));
                    }
                    if((metaCharsetStr == null) && itContentTye.hasAttr("charset")) {
                        // <meta charset="utf-8"> or <meta charset=utf-8> or <meta charset="utf-8"/>
                        metaCharsetStr = itContentTye.attr("charset");
                    }
                    if(metaCharsetStr != null) {
                        break;
                    }
                }

                // With no meta charset, an XML declaration as the first node may still supply the
                // encoding.
                if(metaCharsetStr == null && jsoupDoc.childNodeSize() > 0) {
                    Node firstChild = jsoupDoc.childNode(0);
                    XmlDeclaration decl = null;
                    if (firstChild instanceof XmlDeclaration)
                        decl = (XmlDeclaration) firstChild;
                    else if (firstChild instanceof Comment) {
                        Comment bogusDec = (Comment) firstChild;
                        if (bogusDec.isXmlDeclaration())
                            decl = bogusDec.asXmlDeclaration();
                    }
                    if(decl != null) {
                        if(decl.name().equalsIgnoreCase("xml")) {
                            metaCharsetStr = decl.attr("encoding");
                        }
                    }
                }
                metaCharsetStr = DataUtil.validateCharset(metaCharsetStr);
                // The prefix parse is kept only when it is UTF-8 and covered the whole body.
                // Otherwise the document is rebuilt from the full stream.
                if (metaCharsetStr == null  || metaCharsetStr.equalsIgnoreCase("UTF-8")) { // if not found or UTF-8, use jsoup results
                    if (!fullyRead)
                        jsoupDoc = null;
                } else
                    {
                    jsoupDoc = null;
                    // Strips quotes, so 'gb2312' becomes gb2312.
                    charsetName = metaCharsetStr.trim().replaceAll("[\"']", "");
                }
            } else // specified by content type header or BOM
            {
                // Here the charset comes from the Content-Type header or the BOM, so the prefix is
                // never parsed.
                AppUtils.checkNotEmpty(charsetName, "Must set charset arg to character set of file to parse. Set to null to attempt to detect from HTML");
                jsoupDoc = null;
            }

            // Reparses the whole body from the rewound stream, defaulting to UTF-8 when nothing
            // named a charset.
            if (jsoupDoc == null) {
                if (charsetName == null)
                    charsetName = "UTF-8";
                BufferedReader reader = new BufferedReader(new InputStreamReader(input, charsetName), 32768);

                if (bomCharset != null && bomCharset.offset) {
                    // skip the BOM
                    AppUtils.checkTrue(reader.skip(1) == 1);
                }

                try {
                    jsoupDoc = parser.treeBuilder.parse(reader, baseUri, parser);
                } catch (UncheckedIOException e) {
                    throw (IOException) e.getCause();
                }

                Charset charset = Charset.forName(charsetName);
                jsoupDoc.outputSettings.charset = charset;

                // If the charset cannot encode, output switches to UTF-8 and the document's meta
                // charset or XML declaration is rewritten to match.
                if (!charset.canEncode()) {
                    charset = Charset.forName("UTF-8");
                    jsoupDoc.updateMetaCharset = true;
                    Document.OutputSettings outputSettings = jsoupDoc.outputSettings;
                    outputSettings.charset = charset;
                    Document.OutputSettings.Syntax syntax = outputSettings.syntax;
                    if(syntax == Document.OutputSettings.Syntax.html) {
                        Elements metaElements = jsoupDoc.select("meta[charset]");
                        Element head;
                        if(metaElements.isEmpty()) {
                            head = null;
                        } else {
                            head = metaElements.get(0);
                        }
                        if(head != null) {
                            head.attr("charset", jsoupDoc.outputSettings.charset.displayName());
                        } else {
                            head = jsoupDoc.findFirstElementByTagName("head", jsoupDoc);
                            if(head != null) {
                                Element metaElement = new Element(Tag.valueOf("meta", AppUtils.pickConfig(head).settings), head.baseUri(), null);
                                head.appendChild(metaElement);
                                metaElement.attr("charset", jsoupDoc.outputSettings.charset.displayName());
                            }
                        }
                        // Drops meta name=charset elements, leaving the charset attribute as the
                        // only declaration.
                        Elements metaCharsetCollection = jsoupDoc.select("meta[name=charset]");
                        Iterator it = metaCharsetCollection.iterator();
                        while(it.hasNext()) {
                            Element metaCharset = (Element) it.next();
                            metaCharset.remove();
                        }
                    } else if(syntax == Document.OutputSettings.Syntax.xml) {
                        Node node = (Node)jsoupDoc.childNodes().get(0);
                        if(node instanceof XmlDeclaration) {
                            XmlDeclaration decl = (XmlDeclaration) node;
                            if(decl.name().equals("xml")) {
                                decl.attr("encoding", jsoupDoc.outputSettings.charset.displayName());
                                if(decl.attr("version") != null) {
                                    decl.attr("version", "1.0");
                                }
                            } else {
                                decl = new XmlDeclaration("xml", false);
                                decl.attr("version", "1.0");
                                decl.attr("encoding", jsoupDoc.outputSettings.charset.displayName());
                                AppUtils.checkObjectNotNull(decl);
                                jsoupDoc.addChildren(0, decl);
                            }
                        } else {
                            XmlDeclaration decl = new XmlDeclaration("xml", false);
                            decl.attr("version", "1.0");
                            decl.attr("encoding", jsoupDoc.outputSettings.charset.displayName());
                            AppUtils.checkObjectNotNull(decl);
                            jsoupDoc.addChildren(0, decl);
                        }
                    }
                }
            }
            input.close();

        } else {
            // With no body, an empty document is used and no results are found.
            jsoupDoc = new Document(baseUri);
        }
        // Marks the stream consumed, so a second parse of this response fails the check above.
        response.charset = jsoupDoc.outputSettings.charset.name(); // update charset from meta-equiv, possibly
        response.inputStreamRead = true;
        response.safeClose();

        String html = jsoupDoc.html();

        // Matches both "ytInitialData =" and "ytInitialData\"] =", i.e. the plain variable and the
        // bracketed form.
        Pattern p = Pattern.compile("ytInitialData\"?]? =");
        Matcher m = p.matcher(html);

        // When the marker is absent, an empty array is returned, and doInBackground treats that as
        // a reason to retry.
        if (m.find()) {
            final int scriptTagIndex = m.start();
            // Takes the text from the first "{" after the marker up to and including the "}" of
            // the first "};". For example, ytInitialData = {"a":1}; yields {"a":1}. The JSON must
            // not contain "};" before its own end.
            String script = html.substring(html.indexOf("{",scriptTagIndex), html.indexOf("};",scriptTagIndex)+1);
            // Any missing key on this path throws JSONException. Only the first section's contents
            // are read.
            JSONArray items = new JSONObject(script)
                    .getJSONObject("contents")
                    .getJSONObject("twoColumnSearchResultsRenderer")
                    .getJSONObject("primaryContents")
                    .getJSONObject("sectionListRenderer")
                    .getJSONArray("contents")
                    .getJSONObject(0)
                    .getJSONObject("itemSectionRenderer")
                    .getJSONArray("contents");

            // Non-video entries are skipped, and only videoRenderer objects are collected.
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
        SearchQuery[] searchQueries = (SearchQuery[]) params;
        ArrayList<VideoItem> videoData = new ArrayList<VideoItem>();
        try {

            SearchQuery query = searchQueries[0];
            int page = query.page;
            String url = String.format(activity.jsonParams.getString("search_url"),query.query,page);

            // An empty result is fetched again up to 3 more times, 1 s apart, so there are at most
            // 4 requests. An exception from any fetch ends the whole search.
            JSONArray items = fetchResults(url);
            int retry = 0;
            while (items.length() == 0 && retry < 3) {
                Thread.sleep(1000);
                items = fetchResults(url);
                retry++;
            }

            for (int i = 0; i < items.length(); i++) {
                JSONObject ytVideo = items.getJSONObject(i);
                try {
                    // A missing id, title, thumbnail or channel URL drops only this item.
                    // Description, channel name and length are optional and may stay unset.
                    VideoItem video = new VideoItem();
                    video.setId(ytVideo.getString("videoId"));
                    video.setUrl("https://www.youtube.com/watch?v="+video.getId());
                    video.setTitle(ytVideo.getJSONObject("title").getJSONArray("runs").getJSONObject(0).getString("text"));
                    video.setThumbnail(ytVideo.getJSONObject("thumbnail").getJSONArray("thumbnails").getJSONObject(0).getString("url"));
                    video.setChannelURL(ytVideo.getJSONObject("ownerText").getJSONArray("runs").getJSONObject(0).getJSONObject("navigationEndpoint").getJSONObject("commandMetadata").getJSONObject("webCommandMetadata").getString("url"));

                    try {
                        JSONArray description = ytVideo.getJSONObject("descriptionSnippet").getJSONArray("runs");
                        String desc = "";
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
            Log.e("YT_SEARCH_ERROR",ex.getMessage());
            ex.printStackTrace();
        }

        // On failure, the list holds whatever was added before the exception, often nothing.
        return videoData;
    }

    @Override
    public void onPostExecute(Object result) {
        // Runs on the UI thread. The callback gets a list that may be empty.
        List<VideoItem> videos = (List<VideoItem>) result;
        callback.onVideosParsed(videos);
    }
}
