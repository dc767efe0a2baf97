package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stub server: stands in for the http:// hosts that the code names and that don't exist here (the
 * radio API, the framework's config host, channel icons and streams, the Pokkt offers host). It binds
 * to 127.0.0.1 only; the app reaches it as its HTTP proxy (http.proxyHost/http.proxyPort), so each
 * request carries its host, and the answer is made from the request and this folder's data files
 * (stubs/server/data/HOST/PATH, on the class path under stubserver/).
 */
public class StubServer {
    private final HttpServer server;

    private StubServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on the given port (0: a free one). */
    public static StubServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer stub = new StubServer(server);
        server.createContext("/", stub::handle);
        server.start();
        return stub;
    }

    /** Starts on a free port and points this JVM's HTTP clients at it. */
    public static StubServer startAsProxy() throws IOException {
        StubServer stub = start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.port()));
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = exchange.getRequestHeaders().getFirst("Host");
        }
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        byte[] body = answer(host, uri.getPath(), query(uri.getRawQuery()));
        String type = contentType(uri.getPath());
        exchange.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The answer to one request; null when there is none (404). */
    static byte[] answer(String host, String path, Map<String, String> query) throws IOException {
        if (host.equals("api.example") && path.equals("/viettv/get_category_ios.php")) {
            return radioApi("categories.json", "data", query);
        } else if (host.equals("api.example") && path.equals("/viettv/get_channels_ios.php")) {
            return radioApi("channels.json", "channels", query);
        } else if (host.equals("offers.example") && path.startsWith("/offers/")) {
            // the Pokkt ad server answers a slot it has no offer for with an empty offer (no fill)
            byte[] offer = data(host + path);
            return offer != null ? offer : "{}".getBytes(StandardCharsets.UTF_8);
        }
        return data(host + path);
    }

    /** The radio API: the records of one data file whose type_tv is the one asked for, under listKey. */
    private static byte[] radioApi(String file, String listKey, Map<String, String> query) throws IOException {
        String typeTv = query.getOrDefault("type_tv", "");
        JsonArray list = new JsonArray();
        for (JsonElement record : new JsonParser().parse(new String(data("api.example/" + file), StandardCharsets.UTF_8)).getAsJsonArray()) {
            if (record.getAsJsonObject().get("type_tv").getAsString().equals(typeTv)) {
                list.add(record);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("message", "");
        answer.add(listKey, list);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A data file of this server, or null. */
    static byte[] data(String name) throws IOException {
        if (name.contains("..")) {
            return null;
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        return params;
    }

    private static String decode(String s) {
        return java.net.URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".js")) return "application/javascript";
        if (path.endsWith(".mp3")) return "audio/mpeg";
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".html")) return "text/html";
        return "application/json; charset=utf-8";
    }
}
