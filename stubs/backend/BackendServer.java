// Stand-in for the app's REST server (accounts, points, lots, layers and the project's images),
// which can't be had. Answers every call RetrofitHttpService makes from stubs/backend/data.json
// (read from the project root) and serves stubs/backend/images/ on a loopback port.
// Item image paths in the data are relative ("/images/a.png") and go out prefixed with this
// server's address; the layer image list goes out relative, as the app prefixes it itself.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    /**
     * Both paths are relative to the working directory, so the server must be started from the
     * folder that holds stubs/.
     */
    private static final File DATA = new File("stubs/backend/data.json");
    private static final File IMAGES = new File("stubs/backend/images");
    /**
     * Group 1 is the route kind and group 2 the id, which cannot contain '/'. matches() anchors
     * the whole path, so "/point/info/x" and "/point/lo/info/x" cannot be confused.
     */
    private static final Pattern BY_ID = Pattern.compile("/(point/info|point/lo/info|point/lo/geojson|layer/user)/([^/]+)");
    private static final Pattern LAYER_IMAGES = Pattern.compile("/layer/([^/]+)/images/?");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Held only in memory: register adds users here, and nothing is written back to data.json, so
     * new accounts last until the process ends.
     */
    private final JsonObject data;
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(DATA), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        // Port 0 lets the system pick a free port, which url() then reports. No executor is set,
        // so the JDK's default handles exchanges one at a time on the server's own thread.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A single root context receives every request, so all routing happens in handle.
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            // A missing or malformed data.json, or a port already in use, surfaces here as an
            // unchecked exception.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The trailing slash matters: withUrls appends image paths with their leading '/' removed.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    /**
     * Routes by exact method and path, testing the fixed paths before the two patterns. Anything
     * unmatched, including a wrong method on a known path, gets 404 with no body.
     */
    private void handle(HttpExchange ex) throws IOException {
        String m = ex.getRequestMethod();
        String p = ex.getRequestURI().getPath();
        Matcher id = BY_ID.matcher(p);
        Matcher layerImages = LAYER_IMAGES.matcher(p);
        if (m.equals("POST") && p.equals("/account/Token")) {
            token(ex, body(ex));
        } else if (m.equals("POST") && p.equals("/account/MobileRegister")) {
            register(ex, body(ex));
        } else if (m.equals("GET") && p.equals("/point/list")) {
            JsonArray out = new JsonArray();
            for (JsonElement point : list("points")) {
                out.add(withUrls(point.getAsJsonObject()));
            }
            send(ex, 200, out);
        } else if (m.equals("GET") && p.equals("/point/search")) {
            // A missing q yields "", which every name contains, so an empty search returns every
            // point and lot.
            search(ex, query(ex, "q").toLowerCase(Locale.ROOT));
        } else if (m.equals("POST") && p.equals("/point/lo")) {
            JsonObject at = body(ex);
            // The body must hold numeric lat and lng. When no lot contains the point, the reply is
            // 204 with no body.
            JsonObject lot = lotAt(at.get("lat").getAsDouble(), at.get("lng").getAsDouble());
            send(ex, lot == null ? 204 : 200, lot == null ? null : lotJson(lot));
        } else if (m.equals("GET") && id.matches()) {
            byId(ex, id.group(1), id.group(2));
        } else if (m.equals("GET") && layerImages.matches()) {
            JsonObject layer = find("layers", "unique_name", layerImages.group(1));
            send(ex, layer == null ? 404 : 200, layer == null ? null : layer.get("images"));
        } else if (m.equals("GET") && p.startsWith("/images/")) {
            // Only the last segment of the path is used, so a request reaches only files directly
            // inside the images folder. Every file is sent as image/png, whatever its extension.
            File f = new File(IMAGES, new File(p).getName());
            if (f.isFile()) {
                send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
            } else {
                send(ex, 404, null);
            }
        } else {
            send(ex, 404, null);
        }
    }

    /**
     * Wrong username or password gives 401, and a locked account gives 403. Otherwise the reply
     * holds a fresh random token, which no route here stores or checks afterwards.
     */
    private void token(HttpExchange ex, JsonObject login) throws IOException {
        JsonObject user = find("users", "username", login.get("username").getAsString());
        if (user == null || !user.get("password").getAsString().equals(login.get("password").getAsString())) {
            send(ex, 401, null);
        } else if (user.get("locked").getAsBoolean()) {
            send(ex, 403, null);
        } else {
            // The copy keeps every other user field. Removing from it leaves the stored user, and
            // its password, unchanged.
            JsonObject info = user.deepCopy();
            info.remove("password");
            info.remove("locked");
            info.remove("layers");
            JsonObject out = new JsonObject();
            out.addProperty("token", UUID.randomUUID().toString());
            out.add("user_info", info);
            send(ex, 200, out);
        }
    }

    /**
     * A taken username still answers 200, with succeeded false and an errors list; the client must
     * read the body, not the status.
     */
    private void register(HttpExchange ex, JsonObject reg) throws IOException {
        JsonObject out = new JsonObject();
        String username = reg.get("username").getAsString();
        if (find("users", "username", username) != null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "DuplicateUserName");
            error.addProperty("description", "Tên đăng nhập '" + username + "' đã được sử dụng.");
            JsonArray errors = new JsonArray();
            errors.add(error);
            out.addProperty("succeeded", false);
            out.add("errors", errors);
        } else {
            JsonObject user = reg.deepCopy();
            // The id is the new list size as a string: with 3 users, the new one gets "4". The
            // stored user keeps every field of the request body, including its password, so token
            // accepts it afterwards.
            user.addProperty("id", String.valueOf(list("users").size() + 1));
            user.addProperty("locked", false);
            user.add("layers", new JsonArray());
            list("users").add(user);
            out.addProperty("succeeded", true);
        }
        send(ex, 200, out);
    }

    /**
     * Hits come back with points first, then lots, each in data order. The match is a
     * case-insensitive substring test, using Locale.ROOT so the lowering does not depend on the
     * device language.
     */
    private void search(HttpExchange ex, String q) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("points")) {
            addHit(out, q, e.getAsJsonObject().get("id"), "point", e.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement e : list("lots")) {
            addHit(out, q, e.getAsJsonObject().get("gid"), "lo", e.getAsJsonObject().get("ten_lo").getAsString());
        }
        send(ex, 200, out);
    }

    private static void addHit(JsonArray out, String q, JsonElement id, String type, String name) {
        if (name.toLowerCase(Locale.ROOT).contains(q)) {
            JsonObject hit = new JsonObject();
            // getAsString turns a numeric gid such as 12 into "12", so both types of hit carry
            // string ids.
            hit.addProperty("id", id.getAsString());
            hit.addProperty("type", type);
            hit.addProperty("name", name);
            out.add(hit);
        }
    }

    private void byId(HttpExchange ex, String kind, String id) throws IOException {
        // Both lot routes look up "lots" by gid. find compares string forms, so a numeric gid 5
        // matches the path "/point/lo/info/5".
        JsonObject found = kind.equals("point/info") ? find("points", "id", id)
                : kind.equals("layer/user") ? find("users", "id", id) : find("lots", "gid", id);
        if (found == null) {
            send(ex, 404, null);
        } else if (kind.equals("point/info")) {
            send(ex, 200, withUrls(found));
        } else if (kind.equals("point/lo/info")) {
            send(ex, 200, lotJson(found));
        } else if (kind.equals("point/lo/geojson")) {
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Polygon");
            JsonArray rings = new JsonArray();
            // The lot stores a single ring; GeoJSON Polygon coordinates are a list of rings, so it
            // is wrapped in an outer array.
            rings.add(found.get("polygon").deepCopy());
            geometry.add("coordinates", rings);
            JsonObject properties = new JsonObject();
            properties.add("gid", found.get("gid"));
            properties.add("ten_lo", found.get("ten_lo"));
            JsonObject feature = new JsonObject();
            feature.addProperty("type", "Feature");
            feature.add("properties", properties);
            feature.add("geometry", geometry);
            send(ex, 200, feature);
        } else {
            JsonArray layers = new JsonArray();
            for (JsonElement e : list("layers")) {
                // JsonArray.contains uses JsonElement equality, so a user's layer id must have the
                // same JSON type as the layer's id: 3 and "3" do not match. Images are stripped
                // here; clients fetch them through /layer/{name}/images.
                if (found.getAsJsonArray("layers").contains(e.getAsJsonObject().get("id"))) {
                    JsonObject layer = e.getAsJsonObject().deepCopy();
                    layer.remove("images");
                    layers.add(layer);
                }
            }
            send(ex, 200, layers);
        }
    }

    // Ray casting over the lot's ring of [lng, lat] pairs.
    private JsonObject lotAt(double lat, double lng) {
        // Returns the first lot in data order that contains the point; x is longitude and y is
        // latitude. Because of the y-test, the division only happens when yi != yj, so horizontal
        // edges never divide by zero.
        for (JsonElement e : list("lots")) {
            JsonArray ring = e.getAsJsonObject().getAsJsonArray("polygon");
            boolean inside = false;
            // j starts at the last vertex, so the first edge tested joins the last point to the
            // first.
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                double xi = at(ring, i, 0), yi = at(ring, i, 1), xj = at(ring, j, 0), yj = at(ring, j, 1);
                if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                    inside = !inside;
                }
            }
            if (inside) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // The lot without its ring, plus its centre (lon, lat) and its area in square metres.
    private JsonObject lotJson(JsonObject lot) {
        JsonArray ring = lot.getAsJsonArray("polygon");
        // The ring is taken as closed, with its last point repeating the first, so n counts
        // distinct vertices. The centre is their plain average: the square
        // [[0,0],[1,0],[1,1],[0,1],[0,0]] gives n=4 and centre (0.5, 0.5).
        int n = ring.size() - 1;
        double lon = 0, lat = 0, twiceArea = 0;
        for (int i = 0; i < n; i++) {
            lon += at(ring, i, 0);
            lat += at(ring, i, 1);
        }
        lon /= n;
        lat /= n;
        // Degrees are scaled to metres, with longitude shrunk by cos(latitude), before the
        // shoelace sum; at i=n-1, i+1 reaches the closing point. A 0.001° square at latitude 0
        // measures 111.32 m by 110.574 m, about 12309.1 m².
        double mx = 111320 * Math.cos(Math.toRadians(lat)), my = 110574;
        for (int i = 0; i < n; i++) {
            twiceArea += at(ring, i, 0) * mx * at(ring, i + 1, 1) * my - at(ring, i + 1, 0) * mx * at(ring, i, 1) * my;
        }
        JsonObject out = withUrls(lot);
        out.remove("polygon");
        out.addProperty("lon", lon);
        out.addProperty("lat", lat);
        // abs makes the result independent of ring orientation; ×10, round, ÷10 keeps one decimal
        // place.
        out.addProperty("dien_tich", Math.round(Math.abs(twiceArea) / 2 * 10) / 10.0);
        return out;
    }

    private JsonObject withUrls(JsonObject item) {
        JsonObject out = item.deepCopy();
        if (out.has("images")) {
            for (JsonElement image : out.getAsJsonArray("images")) {
                JsonObject o = image.getAsJsonObject();
                o.addProperty("image_path", url() + o.get("image_path").getAsString().substring(1));
            }
        }
        return out;
    }

    private static double at(JsonArray ring, int i, int k) {
        // k is 0 for longitude and 1 for latitude, following the [lng, lat] order of each pair.
        return ring.get(i).getAsJsonArray().get(k).getAsDouble();
    }

    private JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /**
     * Returns the first match, comparing string forms. Every element in the list must have the
     * key, or getAsString is called on null.
     */
    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        try (Reader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            // The whole body must be a single JSON object; anything else throws out of handle.
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /**
     * Returns the first pair with that name, URL-decoded, so '+' becomes a space. A missing
     * parameter or query gives "".
     */
    private static String query(HttpExchange ex, String name) {
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body == null ? null : gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer that no body follows, which suits 204 and the bodiless
        // 401/403/404 replies. close() ends the exchange, so each reply is sent exactly once.
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }
}
