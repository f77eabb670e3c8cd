package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the company's web backend, which is not part of this project. It serves the app's
 * endpoints (R.string.*link and *_url) on 127.0.0.1:8089 from the data file stubs/backend.json,
 * its images from stubs/images/ and its pages from stubs/files/. Enquiries it is sent are appended
 * as JSON lines to target/enquiries.log and printed.
 *
 * Started by the tests, or on its own with: mvn -q test-compile exec:java@backend
 */
public class Backend {

    public static final int PORT = 8089;
    public static final Path ENQUIRIES = Paths.get("target", "enquiries.log");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static Backend running;

    private final Path dir;
    /** The data file as read; tests may change it before a screen loads. */
    public final JsonObject data;
    private HttpServer server;

    public Backend(Path dir) throws IOException {
        this.dir = dir;
        try (Reader reader = Files.newBufferedReader(dir.resolve("backend.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * The stand-in serving in this class loader, started from stubs/ on first use. When the port is
     * already taken by one started on its own, that one serves and this returns null.
     */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            Backend backend = new Backend(Paths.get("stubs"));
            try {
                backend.listen();
            } catch (BindException alreadyServing) {
                return null;
            }
            running = backend;
        }
        return running;
    }

    private void listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new Backend(Paths.get("stubs")).listen();
        System.out.println("Backend stand-in on http://127.0.0.1:" + PORT + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (path.startsWith("/images/")) {
                file(exchange, dir.resolve("images"), path, "image/png");
            } else if (path.startsWith("/files/")) {
                file(exchange, dir.resolve("files"), path, "text/html; charset=utf-8");
            } else {
                JsonElement reply = reply(path.substring(1), params);
                if (reply == null) {
                    send(exchange, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8",
                            GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The JSON an endpoint answers with, or null for an unknown endpoint. */
    JsonElement reply(String endpoint, Map<String, String> params) throws IOException {
        switch (endpoint) {
            case "category":
            case "banner":
            case "aboutus":
            case "contactus":
            case "brouchers":
            case "certificates":
            case "clientele":
            case "enquirydetails":
                return data.get(endpoint);
            case "products":
                return where(data.getAsJsonArray("products"), "category", params.get("cid"));
            case "search": {
                // the app sends the key's spaces as '_'
                String key = params.getOrDefault("key", "").replace('_', ' ').trim().toLowerCase();
                JsonArray found = new JsonArray();
                for (JsonElement product : data.getAsJsonArray("products")) {
                    if (text(product, "proname").toLowerCase().contains(key)) found.add(product);
                }
                return found;
            }
            case "alladdress":
                return data.get("shops");
            case "states":
                return distinct(data.getAsJsonArray("shops"), "state", "sname");
            case "cities":
                return distinct(where(data.getAsJsonArray("shops"), "state", params.get("state")), "city", "city");
            case "address":
                return where(where(data.getAsJsonArray("shops"), "state", params.get("state")), "city", params.get("city"));
            case "orderenquiry":
            case "enquiry": {
                JsonObject enquiry = GSON.toJsonTree(params).getAsJsonObject();
                enquiry.addProperty("endpoint", endpoint);
                keep(enquiry);
                JsonObject answer = new JsonObject();
                answer.addProperty("success", 1);
                answer.addProperty("message", "Thank you, your enquiry has been received");
                return answer;
            }
            default:
                return null;
        }
    }

    private static String text(JsonElement record, String key) {
        JsonElement value = record.getAsJsonObject().get(key);
        return value == null ? "" : value.getAsString();
    }

    private static JsonArray where(JsonArray records, String key, String value) {
        JsonArray matching = new JsonArray();
        for (JsonElement record : records) {
            if (text(record, key).equals(value)) matching.add(record);
        }
        return matching;
    }

    /** One {as: value} object per distinct value of key, in the order they first appear. */
    private static JsonArray distinct(JsonArray records, String key, String as) {
        Set<String> values = new LinkedHashSet<>();
        for (JsonElement record : records) values.add(text(record, key));
        JsonArray out = new JsonArray();
        for (String value : values) {
            JsonObject object = new JsonObject();
            object.addProperty(as, value);
            out.add(object);
        }
        return out;
    }

    private static synchronized void keep(JsonObject enquiry) throws IOException {
        System.out.println("Enquiry received: " + enquiry);
        Files.createDirectories(ENQUIRIES.getParent());
        try (Writer writer = Files.newBufferedWriter(ENQUIRIES, StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
            writer.write(enquiry + "\n");
        }
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static void file(HttpExchange exchange, Path folder, String path, String type) throws IOException {
        Path file = folder.resolve(Paths.get(path).getFileName().toString());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, type, Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
