// Stands in for the app's backend (configs/login, spot pages, countries) and Baidu's web endpoints (street-view qsdata, place search), answering from standin-data.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.street.app.util.CoordinateConverter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend: POST /api/login/configs, /api/login {userName,password}, /api/scenicSpot/page (the app's
 * SearchScenicSpotDto), /api/country/list, each answering {"code":0,"data":..}. Baidu (a proxied
 * request to a baidu.com host): /?qt=qsdata&x=&y= (Mercator) and /place/v2/search or
 * /place_abroad/v1/search ?query=.
 */
public class StandInServer {
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static JsonObject data;
    private static volatile List<String> paidFeatures = new ArrayList<>();

    /** Test hook: the features the login data grants (none unless a test calls this). */
    public static void setPaidFeatures(String... features) { paidFeatures = Arrays.asList(features); }

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/standin/standin-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        paidFeatures = new ArrayList<>();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18362);
        System.out.println("stand-in server on port " + server.getAddress().getPort());
    }

    private static void handle(HttpExchange x) throws IOException {
        int status = 200;
        Object out;
        try {
            URI u = x.getRequestURI();
            String host = u.getHost() == null ? "" : u.getHost(), path = u.getPath();
            Map<String, String> q = query(u.getRawQuery());
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject in = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            if (host.endsWith("baidu.com") && "qsdata".equals(q.get("qt"))) out = qsdata(q);
            else if (host.endsWith("baidu.com") && path.endsWith("/search")) out = places(q.getOrDefault("query", ""), path.startsWith("/place_abroad"));
            else if (path.equals("/api/login/configs")) out = ok(loginData());
            else if (path.equals("/api/login")) out = login(in);
            else if (path.equals("/api/scenicSpot/page")) out = ok(page(in));
            else if (path.equals("/api/country/list")) out = ok(data.get("countries"));
            else { status = 404; out = Map.of("code", 404, "msg", "not found"); }
        } catch (Exception e) {
            status = 500;
            out = Map.of("code", 500, "msg", String.valueOf(e));
        }
        byte[] b = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(status, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static Map<String, Object> ok(Object d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("data", d);
        return m;
    }

    private static Map<String, Object> loginData() {
        return Map.of("configs", data.get("configs"), "needPay", true, "features", paidFeatures);
    }

    private static Object login(JsonObject in) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("userName").equals(in.get("userName")) && u.get("password").equals(in.get("password"))) return ok(loginData());
        }
        return Map.of("code", 1, "msg", "用户名或密码错误");
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static Map<String, Object> page(JsonObject in) {
        String kw = str(in, "keyword"), tag = str(in, "tag");
        boolean intl = in.has("international") && in.get("international").getAsBoolean();
        long country = in.has("countryId") ? in.get("countryId").getAsLong() : 0;
        int index = in.has("pageIndex") ? in.get("pageIndex").getAsInt() : 0, size = in.has("pageSize") ? in.get("pageSize").getAsInt() : 20;
        List<JsonElement> hits = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("spots")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "title").contains(kw) && (tag.isEmpty() || tag.equals(str(s, "tags")))
                    && s.get("international").getAsBoolean() == intl && (country <= 0 || s.get("countryId").getAsLong() == country)) hits.add(s);
        }
        int from = Math.min(hits.size(), Math.max(0, index) * size);
        return Map.of("content", hits.subList(from, Math.min(hits.size(), from + size)));
    }

    /** The nearest pano within 300 Mercator metres of (x, y). */
    private static Map<String, Object> qsdata(Map<String, String> q) {
        double x = Double.parseDouble(q.get("x")), y = Double.parseDouble(q.get("y")), best = 300;
        String pid = null;
        for (JsonElement e : data.getAsJsonArray("panos")) {
            JsonObject p = e.getAsJsonObject();
            var m = CoordinateConverter.convert(p.get("lng").getAsDouble(), p.get("lat").getAsDouble());
            double d = Math.hypot(((Number) m.get("x")).doubleValue() - x, ((Number) m.get("y")).doubleValue() - y);
            if (d < best) { best = d; pid = str(p, "pid"); }
        }
        return Map.of("content", pid == null ? List.of() : List.of(Map.of("ID", pid)));
    }

    /**
     * Only the query parameter is read, and the path picks the domestic or abroad list. Baidu's
     * place search also requires an ak key and narrows results by region and pages them with
     * page_num and page_size. This stub ignores all of those, so every match comes back in one
     * list.
     */
    private static Map<String, Object> places(String query, boolean abroad) {
        JsonArray hits = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("world").getAsBoolean() == abroad && !query.isEmpty() && (str(p, "name").contains(query) || str(p, "address").contains(query))) hits.add(p);
        }
        return Map.of("status", 0, "message", "ok", "results", hits);
    }
}
