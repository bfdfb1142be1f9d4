// Stand-in for the Appodeal ad server (not reachable here): a small local HTTP server on 127.0.0.1
// that answers the core's init/get/show/finish POSTs with the init reply and waterfall it is given
// (by default, one ad of the facade's stand-in network).
package com.appodeal.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalAdServer {
    public volatile JSONObject initReply = new JSONObject();
    public volatile JSONObject getReply = new JSONObject(Collections.singletonMap("ads", new JSONArray(Collections.singletonList(
            new JSONObject(Map.of("id", "stand-in-ad-1", "status", Appodeal.NETWORK, "ecpm", 1.0))))));
    // Last body and path received per request tag (the path without its leading slash).
    public final Map<String, String> bodies = new ConcurrentHashMap<>();
    private HttpServer server;

    // Starts on the port of the "appodeal.server.port" setting (0: any free port) and points the facade at it.
    public void start() throws IOException {
        int port = Integer.getInteger("appodeal.server.port", 0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        Appodeal.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String tag = exchange.getRequestURI().getPath().substring(1);
        try (InputStream in = exchange.getRequestBody()) {
            bodies.put(tag, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // init gets the init reply, get the waterfall; show, finish and pings get an empty body.
        String reply = tag.equals("init") ? initReply.toString() : tag.equals("get") ? getReply.toString() : "";
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
