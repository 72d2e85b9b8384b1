// Stands in for the app's backend: a small HTTP server (JDK httpserver) that answers the app's multipart API requests from
// catalog.json and serves the song files, placeholder and uploaded images, and news pages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {

    public static final String ROOT = "TAMIL_AUDIO_PRO_APP";
    public static final int PAGE_SIZE = 10;

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject data;
    private final List<JsonObject> requests = new ArrayList<>();
    private final List<JsonObject> suggestions = new ArrayList<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, LinkedHashSet<String>> favourites = new HashMap<>();
    private final Map<String, Set<String>> removedNotifications = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextUserId = 1, nextUpload = 1;
    private String unauthorized;
    private volatile CountDownLatch held;
    // Set for the request being dispatched (api is synchronized).
    private String baseUrl;
    private byte[] upload;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/server/catalog.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub backend listening at " + server.url());
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://localhost:" + port() + "/api";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized List<JsonObject> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized List<JsonObject> suggestions() {
        return new ArrayList<>(suggestions);
    }

    /** Changes one app_details value, e.g. setAppDetail("banner_ad", "true"). */
    public synchronized void setAppDetail(String key, String value) {
        data.getAsJsonObject("app_details").addProperty(key, value);
    }

    /** From now on every helper but app_details answers "-1" (unauthorized) with this message; null ends it. */
    public synchronized void setUnauthorized(String message) {
        unauthorized = message;
    }

    /** Test hook for a slow network: while held, a whole song file stops after its first half. */
    public void holdMedia(boolean hold) {
        if (hold) held = new CountDownLatch(1);
        else if (held != null) held.countDown();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String baseUrl = "http://" + (host != null ? host : "localhost:" + port());
            if (path.equals("/api") && ex.getRequestMethod().equals("POST")) {
                byte[] out = api(baseUrl, ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
                send(ex, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", out);
            } else if (path.matches("/media/\\d+\\.wav")) {
                media(ex, path);
            } else if (path.startsWith("/image/")) {
                byte[] png = image(path.substring(7));
                send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
            } else if (path.matches("/news/\\d+\\.html")) {
                JsonObject n = find("news", "id", path.replaceAll("\\D", ""));
                String html = n == null ? "" : "<html><body><h1>" + s(n, "title") + "</h1><p>" + s(n, "text") + "</p></body></html>";
                send(ex, n == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** Serves a song file, honouring a "Range: bytes=a-b" header so the player can seek. */
    private void media(HttpExchange ex, String path) throws IOException {
        byte[] wav;
        try (InputStream in = StubServer.class.getResourceAsStream("/server" + path)) {
            if (in == null) {
                send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", new byte[0]);
                return;
            }
            wav = in.readAllBytes();
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        CountDownLatch gate = held;
        if (range == null && gate != null && gate.getCount() > 0) {
            ex.getResponseHeaders().set("Content-Type", "audio/wav");
            ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, wav.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(wav, 0, wav.length / 2);
                os.flush();
                gate.await();
                os.write(wav, wav.length / 2, wav.length - wav.length / 2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return;
        }
        // Only a single bytes=a-b or bytes=a- range is served in part, so a suffix range such as
        // bytes=-500 or a list of ranges gets the whole file with 200, though HTTP lets a server
        // answer those with 206.
        if (range == null || !range.matches("bytes=\\d+-\\d*")) {
            send(ex, HttpURLConnection.HTTP_OK, "audio/wav", wav);
            return;
        }
        String[] r = range.substring(6).split("-", -1);
        int from = Integer.parseInt(r[0]);
        int to = r[1].isEmpty() ? wav.length - 1 : Math.min(Integer.parseInt(r[1]), wav.length - 1);
        // A range whose end is below its start, such as bytes=5-3, gets 416 here, while HTTP
        // treats it as invalid and has the Range header ignored, so the whole file would be sent.
        if (from >= wav.length || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + wav.length);
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + wav.length);
        byte[] part = new byte[to - from + 1];
        System.arraycopy(wav, from, part, 0, part.length);
        send(ex, HttpURLConnection.HTTP_PARTIAL, "audio/wav", part);
    }

    /** An uploaded image, or a solid placeholder in the colour catalog.json gives the name. */
    private synchronized byte[] image(String file) throws IOException {
        String name = file.replaceFirst("\\.png$", "");
        byte[] png = images.get(name);
        JsonObject colours = data.getAsJsonObject("images");
        if (png == null && colours.has(name)) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.decode(colours.get(name).getAsString()).getRGB();
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(name, png);
        }
        return png;
    }

    /** Decodes the multipart form (Base64 JSON in the first non-file part, optional image_data file). */
    private synchronized byte[] api(String baseUrl, String contentType, byte[] body) {
        String form = new String(body, StandardCharsets.ISO_8859_1);
        String text = null;
        upload = null;
        String boundary = contentType == null ? null : param(contentType, "boundary");
        if (boundary != null) {
            for (String part : form.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String value = part.substring(split + 4).replaceFirst("\r\n$", "");
                if (head.contains("filename=")) {
                    if ("image_data".equals(param(head, "name")) || upload == null) upload = value.getBytes(StandardCharsets.ISO_8859_1);
                } else if (text == null) {
                    text = value;
                }
            }
        }
        JsonArray result;
        try {
            JsonObject q = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(text.trim()), StandardCharsets.UTF_8)).getAsJsonObject();
            requests.add(q);
            this.baseUrl = baseUrl;
            result = dispatch(s(q, "helper_name"), q);
        } catch (RuntimeException e) {
            result = status("0", "Bad request");
        }
        JsonObject root = new JsonObject();
        root.add(ROOT, result);
        return root.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String param(String header, String key) {
        for (String p : header.split("[;\\r\\n]")) {
            String[] kv = p.trim().split("=", 2);
            if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(key)) return kv[1].trim().replaceAll("^\"|\"$", "");
        }
        return null;
    }

    // ---- dispatch ----

    private JsonArray dispatch(String helper, JsonObject q) {
        String uid = s(q, "user_id");
        if (unauthorized != null && !helper.equals("app_details")) return status("-1", unauthorized);
        switch (helper) {
            case "app_details": return list(appDetails());
            case "get_home": return home(q);
            case "home_collections": return collection(s(q, "id"), uid);
            case "trending_songs": return songs(ids(data.getAsJsonArray("trending")), uid);
            case "all_songs": return page(songs(all("songs"), uid), q);
            case "get_recent_songs": return page(songs(split(s(q, "songs_ids")), uid), q);
            case "song_download": return download(s(q, "song_id"));
            case "favourite_post": return favourite(s(q, "post_id"), uid);
            case "get_favourite": return page(songs(new ArrayList<>(favourites.getOrDefault(uid, new LinkedHashSet<>())), uid), q);
            case "get_search_audio": return page(songs(idsWhere("songs", named("title", q)), uid), q);
            case "album_list": return page(albums(idsWhere("albums", named("name", q))), q);
            case "artist_list": return page(artists(idsWhere("artists", named("name", q))), q);
            case "cat_list": return page(categories(idsWhere("categories", named("name", q))), q);
            case "playlist": return page(playlists(idsWhere("playlists", named("name", q))), q);
            case "get_search": return search(q, uid);
            case "album_cat_id": return page(albums(idsWhere("albums", o -> s(o, "cat").equals(s(q, "cat_id")))), q);
            case "album_artist_id": return page(albums(idsWhere("albums", o -> s(o, "artist").equals(s(q, "artist_id")))), q);
            case "cat_songs": return page(songs(idsWhere("songs", o -> s(o, "cat").equals(s(q, "cat_id"))), uid), q);
            case "album_songs": return page(songs(idsWhere("songs", o -> s(o, "album").equals(s(q, "album_id"))), uid), q);
            case "artist_name_songs": return page(songs(idsWhere("songs", o -> s(o, "artist").equalsIgnoreCase(decode(s(q, "artist_name")))), uid), q);
            case "playlist_songs": return page(songs(memberSongs("playlists", s(q, "playlist_id")), uid), q);
            case "banner_songs": return page(songs(memberSongs("banners", s(q, "banner_id")), uid), q);
            case "news_list": return page(news(), q);
            case "get_notification": return page(notifications(uid), q);
            case "remove_notification": return removeNotification(s(q, "post_id"), uid);
            case "user_register": return register(q);
            case "user_login": return login(q);
            case "user_profile": return profile(uid);
            case "edit_profile": return editProfile(q);
            case "user_images_update": return imageUpdate(uid);
            case "account_delete": return deleteAccount(uid);
            case "forgot_pass": return forgot(s(q, "user_email"));
            case "post_report": return report();
            case "post_suggest": return suggest(q);
            default: return status("0", "Unknown helper_name: " + helper);
        }
    }

    // ---- catalog ----

    private JsonObject appDetails() {
        JsonObject d = data.getAsJsonObject("app_details").deepCopy();
        String ad = s(d, "custom_ad_image");
        if (!ad.isEmpty() && !ad.contains("://")) d.addProperty("custom_ad_image", img(ad));
        return d;
    }

    private JsonArray home(JsonObject q) {
        JsonArray out = new JsonArray();
        List<String> recent = split(s(q, "songs_ids"));
        if (!recent.isEmpty()) out.add(homeSection(obj("id", "0", "title", "Recently Played", "type", "recent", "is_home", "true"), songs(recent, s(q, "user_id"))));
        for (JsonElement e : data.getAsJsonArray("home")) {
            JsonObject h = e.getAsJsonObject();
            out.add(homeSection(h, collection(s(h, "id"), s(q, "user_id"))));
        }
        return out;
    }

    /** A home row: one of the home collections, or ("is_home" false) a row whose view-all opens the whole paged list. */
    private static JsonObject homeSection(JsonObject h, JsonArray content) {
        JsonObject o = section(s(h, "id"), s(h, "title"), s(h, "type"), content);
        o.addProperty("is_home", s(h, "is_home"));
        return o;
    }

    private JsonArray collection(String id, String uid) {
        JsonObject h = find("home", "id", id);
        if (h == null) return new JsonArray();
        List<String> ids = h.has("ids") ? ids(h.getAsJsonArray("ids")) : ids(data.getAsJsonArray("trending"));
        switch (s(h, "type")) {
            case "banner": return banners(ids);
            case "albums": return albums(ids);
            case "artists": return artists(ids);
            case "categories": return categories(ids);
            case "playlists": return playlists(ids);
            default: return songs(ids, uid);
        }
    }

    private JsonArray search(JsonObject q, String uid) {
        Predicate<JsonObject> title = named("title", q), name = named("name", q);
        JsonArray out = new JsonArray();
        addSection(out, "songs", "Songs", songs(idsWhere("songs", title), uid));
        addSection(out, "albums", "Albums", albums(idsWhere("albums", name)));
        addSection(out, "artists", "Artists", artists(idsWhere("artists", name)));
        addSection(out, "categories", "Categories", categories(idsWhere("categories", name)));
        addSection(out, "playlists", "Playlists", playlists(idsWhere("playlists", name)));
        return out;
    }

    private static void addSection(JsonArray out, String type, String title, JsonArray content) {
        if (content.size() > 0) out.add(section("search_" + type, title, type, content));
    }

    private static JsonObject section(String id, String title, String type, JsonArray content) {
        JsonObject o = obj("home_id", id, "home_title", title, "home_type", type);
        o.add("home_content", content);
        return o;
    }

    private JsonArray songs(List<String> ids, String uid) {
        JsonArray out = new JsonArray();
        Set<String> favs = favourites.getOrDefault(uid, new LinkedHashSet<>());
        for (String id : ids) {
            JsonObject song = find("songs", "id", id);
            if (song == null) continue;
            String url = baseUrl + "/media/" + id + ".wav";
            out.add(obj("id", id, "title", s(song, "title"), "artist", s(song, "artist"), "url", url, "url_high", url, "url_low", url,
                    "image", img(s(song, "image")), "description", s(song, "description"), "lyrics", s(song, "lyrics"),
                    "duration", s(song, "duration"), "avg_rate", "0", "views", s(song, "views"), "downloads", s(song, "downloads"),
                    "is_fav", String.valueOf(favs.contains(id))));
        }
        return out;
    }

    private JsonArray albums(List<String> ids) {
        return items("albums", ids, a -> obj("id", s(a, "id"), "album_name", s(a, "name"), "album_image", img(s(a, "image"))));
    }

    private JsonArray artists(List<String> ids) {
        return items("artists", ids, a -> obj("id", s(a, "id"), "artist_name", s(a, "name"), "artist_image", img(s(a, "image"))));
    }

    private JsonArray categories(List<String> ids) {
        return items("categories", ids, c -> obj("cid", s(c, "id"), "category_name", s(c, "name"), "category_image", img(s(c, "image"))));
    }

    private JsonArray playlists(List<String> ids) {
        return items("playlists", ids, p -> obj("pid", s(p, "id"), "playlist_name", s(p, "name"), "playlist_image", img(s(p, "image"))));
    }

    private JsonArray banners(List<String> ids) {
        return items("banners", ids, b -> obj("bid", s(b, "id"), "banner_title", s(b, "title"), "banner_info", s(b, "info"), "banner_image", img(s(b, "image"))));
    }

    private JsonArray items(String kind, List<String> ids, Function<JsonObject, JsonObject> shape) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject o = find(kind, "id", id);
            if (o != null) out.add(shape.apply(o));
        }
        return out;
    }

    private JsonArray news() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            out.add(obj("id", s(n, "id"), "news_title", s(n, "title"), "news_url", baseUrl + "/news/" + s(n, "id") + ".html"));
        }
        return out;
    }

    private JsonArray notifications(String uid) {
        JsonArray out = new JsonArray();
        Set<String> removed = removedNotifications.getOrDefault(uid, Set.of());
        for (JsonElement e : data.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (removed.contains(s(n, "id"))) continue;
            out.add(obj("id", s(n, "id"), "notification_title", s(n, "title"), "notification_msg", s(n, "msg"), "notification_on", s(n, "on")));
        }
        return out;
    }

    private JsonArray removeNotification(String id, String uid) {
        if (find("notifications", "id", id) == null || !removedNotifications.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(id)) {
            return status("0", "Notification not found");
        }
        return status("1", "Notification removed");
    }

    // ---- song actions ----

    private JsonArray download(String id) {
        JsonObject song = find("songs", "id", id);
        if (song == null) return status("0", "Song not found");
        song.addProperty("downloads", String.valueOf(Integer.parseInt(s(song, "downloads")) + 1));
        return status("1", "Download started");
    }

    private JsonArray favourite(String id, String uid) {
        if (find("songs", "id", id) == null) return status("0", "Song not found");
        if (user("id", uid) == null) return status("-2", "Sign in again: this account is not known");
        LinkedHashSet<String> favs = favourites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (favs.remove(id)) return status("0", "Removed from favourite");
        favs.add(id);
        return status("1", "Added to favourite");
    }

    private JsonArray report() {
        return status("1", "Report sent");
    }

    private JsonArray suggest(JsonObject q) {
        suggestions.add(obj("user_id", s(q, "user_id"), "suggest_title", s(q, "suggest_title"), "suggest_message", s(q, "suggest_message"),
                "image", upload == null ? "" : img(storeUpload(upload))));
        return status("1", "Suggestion sent");
    }

    // ---- users ----

    private JsonArray register(JsonObject q) {
        String email = s(q, "user_email");
        if (email.isEmpty() || user("email", email) != null) return list(userEntry(null, "0", "Email address already used"));
        if (s(q, "user_password").isEmpty()) return list(userEntry(null, "0", "Password is required"));
        JsonObject u = obj("id", String.valueOf(nextUserId++), "name", s(q, "user_name"), "email", email, "phone", s(q, "user_phone"),
                "gender", s(q, "user_gender"), "password", s(q, "user_password"), "image", upload == null ? "" : storeUpload(upload));
        users.add(u);
        return list(userEntry(u, "1", "Register successfully"));
    }

    private JsonArray login(JsonObject q) {
        JsonObject u = user("email", s(q, "user_email"));
        String pass = s(q, "user_password");
        if (u == null || pass.isEmpty() || !pass.equals(s(u, "password"))) return list(userEntry(null, "0", "Email or password is incorrect"));
        return list(userEntry(u, "1", "Login successfully"));
    }

    private JsonArray profile(String uid) {
        JsonObject u = user("id", uid);
        return list(userEntry(u, u == null ? "0" : "1", u == null ? "User not found" : ""));
    }

    private JsonArray editProfile(JsonObject q) {
        JsonObject u = user("id", s(q, "user_id"));
        if (u == null) return status("0", "User not found");
        JsonObject other = user("email", s(q, "user_email"));
        if (other != null && other != u) return status("0", "Email address already used");
        u.addProperty("name", s(q, "user_name"));
        u.addProperty("email", s(q, "user_email"));
        u.addProperty("phone", s(q, "user_phone"));
        if (!s(q, "user_password").isEmpty()) u.addProperty("password", s(q, "user_password"));
        return status("1", "Profile updated");
    }

    private JsonArray imageUpdate(String uid) {
        JsonObject u = user("id", uid);
        if (u == null || upload == null) return list(userEntry(u, "0", u == null ? "User not found" : "No image received"));
        u.addProperty("image", storeUpload(upload));
        return list(userEntry(u, "1", "Profile image updated"));
    }

    private JsonArray deleteAccount(String uid) {
        JsonObject u = user("id", uid);
        if (u == null) return status("0", "User not found");
        users.remove(u);
        favourites.remove(uid);
        return status("1", "Account deleted");
    }

    private JsonArray forgot(String email) {
        return user("email", email) == null ? status("0", "Email address not found") : status("1", "Password reset details sent to " + email);
    }

    private JsonObject user(String key, String value) {
        for (JsonObject u : users) {
            if (key.equals("email") ? s(u, key).equalsIgnoreCase(value) : s(u, key).equals(value)) return u;
        }
        return null;
    }

    private JsonObject userEntry(JsonObject u, String success, String msg) {
        boolean known = u != null;
        return obj("success", success, "MSG", msg, "user_id", known ? s(u, "id") : "", "user_name", known ? s(u, "name") : "",
                "user_email", known ? s(u, "email") : "", "user_phone", known ? s(u, "phone") : "", "user_gender", known ? s(u, "gender") : "",
                "profile_img", known && !s(u, "image").isEmpty() ? img(s(u, "image")) : "");
    }

    /** Keeps an uploaded image in memory under a new name served at /image/<name>.png. */
    private String storeUpload(byte[] bytes) {
        String name = "upload" + nextUpload++;
        images.put(name, bytes);
        return name;
    }

    // ---- helpers ----

    private String img(String name) {
        return baseUrl + "/image/" + name + ".png";
    }

    private JsonObject find(String kind, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(kind)) {
            if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private List<String> all(String kind) {
        return idsWhere(kind, o -> true);
    }

    private List<String> idsWhere(String kind, Predicate<JsonObject> test) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(kind)) {
            if (test.test(e.getAsJsonObject())) out.add(s(e.getAsJsonObject(), "id"));
        }
        return out;
    }

    private List<String> memberSongs(String kind, String id) {
        JsonObject o = find(kind, "id", id);
        return o == null ? List.of() : ids(o.getAsJsonArray("songs"));
    }

    /** Matches items whose field contains the request's search_text, ignoring case; an empty text matches all. */
    private static Predicate<JsonObject> named(String field, JsonObject q) {
        String text = decode(s(q, "search_text")).trim().toLowerCase();
        return o -> s(o, field).toLowerCase().contains(text);
    }

    /** The app sends spaces in search texts as %20. */
    private static String decode(String text) {
        try {
            return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private static List<String> ids(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String id : csv.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    private static JsonArray page(JsonArray items, JsonObject q) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(s(q, "page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) out.add(items.get(i));
        return out;
    }

    private static JsonArray status(String success, String msg) {
        return list(obj("success", success, "MSG", msg));
    }

    private static JsonArray list(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
