// Stand-in for the app's server, not the real backend: answers the app's form POSTs from an in-memory store.
package com.minotra.huixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One endpoint per path; every form endpoint answers {"status","error","extra","total","data"}.
 * Each area registers its handlers in {@link #routes}; endpoints that are not form POSTs (the Qiniu
 * file upload) go in {@link #raw}.
 */
public class StandInServer {

    public interface Handler {
        JsonElement handle(Req req) throws ApiException;
    }

    /** An answer with status "error" and this text as "error". */
    public static class ApiException extends Exception {
        public ApiException(String error) {
            super(error);
        }
    }

    /** The request's form and query fields. */
    public static class Req {
        public final String path;
        final Map<String, String> params;
        String total = "";

        Req(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The requested page (page, pageSize) of the list; "total" becomes the list's size. */
        public JsonArray page(List<JsonObject> list) {
            total = String.valueOf(list.size());
            int size = Math.max(1, getInt("pageSize", 10));
            int from = (Math.max(1, getInt("page", 1)) - 1) * size;
            JsonArray a = new JsonArray();
            for (int i = from; i < list.size() && i < from + size; i++) {
                a.add(list.get(i));
            }
            return a;
        }
    }

    public final Store store;
    public final Map<String, Handler> routes = new HashMap<>();
    public final Map<String, HttpHandler> raw = new HashMap<>();
    private HttpServer http;

    public StandInServer(Store store) {
        this.store = store;
        new MemberApi(store).register(routes);
        new MallApi(store).register(routes, raw);
        new ChallengeApi(store).register(routes);
        new OrderApi(store).register(routes);
        new ShopApi(store).register(routes);
        new VideoApi(store).register(routes);
        new OlderApi(store).register(raw);
        new MineApi(store).register(routes);
        new OlderHomeApi(store).register(raw);
        new UploadApi(store).register(routes, raw);
        new OlderMallApi(store).register(raw);
        new OlderFriendApi(store).register(raw);
        new OlderSpokesApi(store).register(raw);
        new OlderShopApi(store).register(routes, raw);
    }

    /** Starts on the loopback address; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(Store.load());
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        // one thread a request, so that a slow client (an upload, a download) holds up no other request
        server.http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        HttpHandler rawHandler = raw.get(path);
        if (rawHandler != null) {
            rawHandler.handle(ex);
            return;
        }
        Handler handler = routes.get(path);
        if (handler == null) {
            JsonObject missing = new JsonObject();
            missing.addProperty("status", "error");
            missing.addProperty("error", "no such endpoint: " + path);
            send(ex, 404, missing.toString());
            return;
        }
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        Req req = new Req(path, params);
        JsonObject answer = new JsonObject();
        int code = 200;
        String body;
        // answers hold the store's own rows: they are written out before another request may change them
        synchronized (store) {
            try {
                JsonElement data = handler.handle(req);
                answer.addProperty("status", "ok");
                answer.addProperty("error", "");
                answer.addProperty("extra", "");
                answer.addProperty("total", req.total);
                answer.add("data", data);
            } catch (ApiException e) {
                answer.addProperty("status", "error");
                answer.addProperty("error", e.getMessage());
                answer.addProperty("extra", "");
                answer.addProperty("total", "");
                answer.addProperty("data", "");
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = new JsonObject();
                answer.addProperty("status", "error");
                answer.addProperty("error", e.toString());
                code = 500;
            }
            body = answer.toString();
        }
        send(ex, code, body);
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
