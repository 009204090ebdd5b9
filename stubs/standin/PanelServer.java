/*
 * STAND-IN for the IPTV panel server, which this project cannot have. Not part of the app.
 * A small HTTP server on localhost that answers the app's panel requests from the data in panel.json beside it:
 *   POST {"mode": "login"|"active"|"packages"|"channels", "code", "user", "pass", ...}
 *   GET  <epg_api>?username=&password=&action=get_short_epg&stream_id=
 * Run alone: java standin.PanelServer [port]   (default 18080, the port of the app's panel_url)
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class PanelServer {
    public static final int DEFAULT_PORT = 18080;
    private static final String DATA = "stubs/standin/panel.json";

    private final JsonObject data;
    private final HttpServer server;

    public PanelServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new PanelServer(port);
        System.out.println("Panel stand-in listening on http://localhost:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonElement answer;
        if ("GET".equals(exchange.getRequestMethod())) {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            JsonObject account = find(null, query.get("username"), query.get("password"));
            answer = account == null || !"get_short_epg".equals(query.get("action")) ? null : shortEpg(query.get("stream_id"));
        } else {
            JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            answer = answer(body);
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 403 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(JsonObject body) {
        String mode = string(body, "mode");
        JsonObject account = find(string(body, "code"), string(body, "user"), string(body, "pass"));
        if ("packages".equals(mode) || "channels".equals(mode)) {
            return account == null ? null : data.get(mode);
        }
        JsonObject answer = new JsonObject();
        if (account == null) {
            answer.addProperty("status", 102);
            answer.addProperty("message", "active".equals(mode) ? "Wrong activation code" : "Wrong username or password");
            return answer;
        }
        answer = account.deepCopy();
        answer.remove("code");
        String expire = string(account, "expire");
        if (LocalDate.parse(expire).isBefore(LocalDate.now())) {
            answer.addProperty("status", 101);
            answer.addProperty("message", "Your subscription expired on " + expire);
        } else {
            answer.addProperty("status", 100);
        }
        return answer;
    }

    /** The account whose activation code, or whose username and password, the request names. */
    private JsonObject find(String code, String user, String pass) {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("code").getAsString().equals(code)
                    || (account.get("username").getAsString().equals(user) && account.get("password").getAsString().equals(pass))) {
                return account;
            }
        }
        return null;
    }

    private JsonObject shortEpg(String streamId) {
        JsonArray listings = new JsonArray();
        for (JsonElement programme : data.getAsJsonArray("programmes")) {
            if (programme.getAsJsonObject().get("stream_id").getAsString().equals(streamId)) {
                listings.add(programme);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("epg_listings", listings);
        return answer;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }
}
