/*
 * Stand-in for the app's back end, which can't be had here: a small HTTP server on this machine's
 * loopback (JDK HttpServer and Gson). Its data is seeded from /server/seed.json on the class path;
 * what the app changes (live bookings, watch times, company flow, view counts) lives in memory.
 * It answers every ApiStores endpoint and serves the images, media and m3u8 playlists the data
 * names. Paths in the data that start with "/" are answered as URLs on this server.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StandInServer {
    private static final int PAGE_SIZE = 12;
    private static final Gson GSON = new Gson();
    private static HttpServer server;

    private final JsonObject seed;
    private final Map<String, Long> flow = new HashMap<>();
    private final Set<String> bookings = new HashSet<>();
    private final Map<String, long[]> watchTimes = new HashMap<>();
    private final Map<String, Integer> browseNumbers = new HashMap<>();

    private StandInServer(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> company : seed.getAsJsonObject("companies").entrySet()) {
            flow.put(company.getKey(), company.getValue().getAsLong());
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stand-in back end listening on " + s.getAddress());
    }

    public static synchronized HttpServer start(int port) throws IOException {
        if (server == null) {
            JsonObject seed;
            try (InputStream in = StandInServer.class.getResourceAsStream("/server/seed.json")) {
                seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            }
            StandInServer backend = new StandInServer(seed);
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", backend::handle);
            s.start();
            server = s;
        }
        return server;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean json = type != null && type.startsWith("application/json");
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            if (!json) {
                p.putAll(params(body));
            }
            JsonObject b = json ? GSON.fromJson(body, JsonObject.class) : new JsonObject();
            JsonObject answer = answer(path, p, b);
            if (answer == null) {
                serveFile(ex, path);
                return;
            }
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(absolute(answer, base)).getBytes(StandardCharsets.UTF_8));
        } catch (NumberFormatException e) {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(result("1", "参数错误")).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, Map<String, String> p, JsonObject b) {
        JsonObject user = find(seed.getAsJsonArray("users"), "id", p.get("userId"));
        switch (path) {
            case "/img": {
                JsonObject img = seed.getAsJsonObject("images").getAsJsonObject(p.get("type"));
                return img == null ? result("1", "暂无图片") : ok(img);
            }
            case "/update": {
                JsonObject latest = seed.getAsJsonObject("latestVersion");
                if (Integer.parseInt(p.get("versionCode")) >= latest.get("versionCode").getAsInt()) {
                    return result("1", "已是最新版本");
                }
                JsonObject r = latest.deepCopy();
                r.addProperty("status", "0");
                r.addProperty("count", 0);
                return r;
            }
            case "/login": {
                JsonObject u = find(seed.getAsJsonArray("users"), "phone", p.get("phone"));
                if (u == null) {
                    return result("1", "该手机号未注册");
                }
                return u.get("password").getAsString().equals(p.get("password")) ? ok(userJson(u)) : result("1", "密码错误");
            }
            case "/user":
                return user == null ? result("1", "用户不存在,请重新登录") : ok(userJson(user));
            case "/college": {
                String pro = p.containsKey("pro") ? p.get("pro") : "";
                int count = p.containsKey("count") ? Integer.parseInt(p.get("count")) : Integer.MAX_VALUE;
                JsonArray courses = new JsonArray();
                for (JsonElement c : seed.getAsJsonArray("courses")) {
                    if (courses.size() < count && (pro.isEmpty() || pro.equals(str(c, "pro")))) {
                        courses.add(courseJson(c.getAsJsonObject(), user));
                    }
                }
                JsonObject data = new JsonObject();
                data.add("bannerlist", seed.getAsJsonArray("banners"));
                data.add("courselist", courses);
                data.add("livelist", seed.getAsJsonArray("lives"));
                return ok(data);
            }
            case "/live/appoint":
                if (user == null || find(seed.getAsJsonArray("lives"), "id", p.get("liveId")) == null) {
                    return result("2", "用户或直播不存在");
                }
                return bookings.add(p.get("userId") + "/" + p.get("liveId")) ? result("0", "预约成功") : result("1", "不可重复预约");
            case "/course": {
                JsonObject c = find(seed.getAsJsonArray("courses"), "id", p.get("id"));
                return c == null ? result("1", "课程不存在") : ok(courseJson(c, user));
            }
            case "/course/mine": {
                if (user == null) {
                    return result("1", "用户不存在,请重新登录");
                }
                JsonArray mine = new JsonArray();
                for (JsonElement id : user.getAsJsonArray("courses")) {
                    mine.add(courseJson(find(seed.getAsJsonArray("courses"), "id", id.getAsString()), user));
                }
                return ok(mine);
            }
            case "/course/chapters": {
                JsonObject c = find(seed.getAsJsonArray("courses"), "id", p.get("courseId"));
                return c == null ? result("1", "课程不存在") : ok(courseJson(c, user).get("chapters"));
            }
            case "/course/sections": {
                JsonObject course = courseOfChapter(p.get("chapterId"));
                if (course == null) {
                    return result("1", "章节不存在");
                }
                boolean bought = bought(course, user);
                JsonArray sections = find(course.getAsJsonArray("chapters"), "id", p.get("chapterId")).getAsJsonArray("sections").deepCopy();
                for (JsonElement e : sections) {
                    JsonObject s = e.getAsJsonObject();
                    // Only a user who bought the course gets what plays: its qualities and playlist.
                    if (bought) {
                        s.addProperty("hwUrl", "/hls/" + str(s, "id") + ".m3u8");
                    } else {
                        s.add("qualityList", new JsonArray());
                    }
                    long[] saved = watchTimes.get(p.get("userId") + "/" + str(s, "id"));
                    s.addProperty("watchTime", saved == null ? 0 : saved[0]);
                    s.addProperty("watchTimeAll", saved == null ? Long.parseLong(str(s, "hwDuration")) : saved[1]);
                }
                return ok(sections);
            }
            case "/watchtime": {
                if (find(seed.getAsJsonArray("users"), "id", str(b, "token")) == null) {
                    return result("1", "请先登录");
                }
                if (section(str(b, "sectionId")) == null) {
                    return result("1", "课时不存在");
                }
                watchTimes.put(str(b, "token") + "/" + str(b, "sectionId"),
                        new long[]{Long.parseLong(str(b, "watchTime")), Long.parseLong(str(b, "watchTimeAll"))});
                return result("0", "保存成功");
            }
            case "/flow/check": {
                String company = user == null ? seed.get("defaultCompany").getAsString() : str(user, "company");
                return flow.getOrDefault(company, 0L) > 0 ? result("0", "流量充足") : result("1", "当前企业流量已用完,请联系管理员");
            }
            case "/flow/add": {
                String company = str(b, "companyId");
                if (!flow.containsKey(company)) {
                    return result("1", "企业不存在");
                }
                long all = Long.parseLong(str(b, "watchTimeAll"));
                long watched = Math.min(Long.parseLong(str(b, "watchTime")), all);
                long used = all > 0 ? Long.parseLong(str(b, "hwSize")) * watched / all : 0;
                long left = Math.max(0, flow.get(company) - used);
                flow.put(company, left);
                return ok(new JsonPrimitive(left));
            }
            case "/pay/order": {
                JsonObject course = find(seed.getAsJsonArray("courses"), "name", p.get("course"));
                if (user == null || course == null) {
                    return result("1", "用户或课程不存在");
                }
                // The WeChat order for the course and money asked: nothing is recorded as paid.
                JsonObject order = new JsonObject();
                order.addProperty("appid", seed.get("wxAppId").getAsString());
                order.addProperty("partnerid", seed.get("wxPartnerId").getAsString());
                order.addProperty("prepayid", "wx" + System.currentTimeMillis() + str(user, "id") + str(course, "id"));
                order.addProperty("packageValue", "Sign=WXPay");
                order.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                StringBuilder signed = new StringBuilder();
                for (Map.Entry<String, JsonElement> e : order.entrySet()) {
                    signed.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&');
                }
                order.addProperty("sign", md5(signed.append("money=").append(p.get("money")).toString()));
                return ok(order);
            }
            case "/video/browse": {
                String id = p.get("videoId");
                if (find(seed.getAsJsonArray("videos"), "id", id) == null) {
                    return result("1", "视频不存在");
                }
                browseNumbers.merge(id, 1, Integer::sum);
                return result("0", "浏览量已更新");
            }
            case "/video/list":
            case "/video/like": {
                JsonArray videos = seed.getAsJsonArray("videos");
                int page = Math.max(1, Integer.parseInt(p.get("page")));
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, videos.size()); i++) {
                    JsonObject v = videos.get(i).getAsJsonObject().deepCopy();
                    String id = str(v, "id");
                    v.addProperty("firstImage", "/img/" + id + ".png");
                    v.addProperty("hwUrl", "/media/" + id + ".mp4");
                    v.addProperty("browseNumber", browseNumbers.getOrDefault(id, 0));
                    JsonObject course = find(seed.getAsJsonArray("courses"), "id", str(v, "buyClassId"));
                    if (course != null) {
                        v.add("className", course.get("name"));
                    }
                    list.add(v);
                }
                return ok(list);
            }
            default:
                return null;
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject playlist = seed.getAsJsonObject("playlist");
        JsonArray segments = playlist.getAsJsonArray("segments");
        if (path.startsWith("/img/") && name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
            for (int i = 0; i < 64 * 64; i++) {
                image.setRGB(i % 64, i / 64, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else if (path.startsWith("/hls/") && name.endsWith(".m3u8") && section(name.replace(".m3u8", "")) != null) {
            String id = name.replace(".m3u8", "");
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
                    .append(playlist.get("targetDuration").getAsInt()).append('\n');
            for (int i = 0; i < segments.size(); i++) {
                m3u8.append("#EXTINF:").append(segments.get(i).getAsDouble()).append(",\n").append(id).append('-').append(i).append(".ts\n");
            }
            m3u8.append("#EXT-X-ENDLIST\n");
            send(ex, 200, "application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/hls/") && name.matches(".+-\\d+\\.ts")
                && section(name.substring(0, name.lastIndexOf('-'))) != null
                && Integer.parseInt(name.substring(name.lastIndexOf('-') + 1, name.length() - 3)) < segments.size()) {
            byte[] ts = new byte[188 * 4];
            Arrays.fill(ts, (byte) 0xff);
            for (int i = 0; i < ts.length; i += 188) {
                ts[i] = 0x47;
                ts[i + 1] = 0x1f;
                ts[i + 3] = 0x10;
            }
            send(ex, 200, "video/mp2t", ts);
        } else if (path.startsWith("/media/") && !name.isEmpty()) {
            boolean html = name.endsWith(".html");
            String text = html ? "<html><body><h1>" + name + "</h1></body></html>" : "stand-in media " + name;
            send(ex, 200, html ? "text/html; charset=utf-8" : "application/octet-stream", text.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject userJson(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("password");
        u.add("mobile", u.remove("phone"));
        return u;
    }

    private JsonObject courseJson(JsonObject course, JsonObject user) {
        JsonObject c = course.deepCopy();
        JsonArray chapters = new JsonArray();
        for (JsonElement e : course.getAsJsonArray("chapters")) {
            JsonObject chapter = e.getAsJsonObject().deepCopy();
            chapter.addProperty("courseSectionSize", chapter.remove("sections").getAsJsonArray().size());
            chapters.add(chapter);
        }
        c.add("chapters", chapters);
        c.addProperty("isBuy", bought(course, user) ? 1 : 0);
        return c;
    }

    private static boolean bought(JsonObject course, JsonObject user) {
        return user != null && user.getAsJsonArray("courses").contains(course.get("id"));
    }

    private JsonObject courseOfChapter(String id) {
        for (JsonElement c : seed.getAsJsonArray("courses")) {
            if (find(c.getAsJsonObject().getAsJsonArray("chapters"), "id", id) != null) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject section(String id) {
        for (JsonElement c : seed.getAsJsonArray("courses")) {
            for (JsonElement chapter : c.getAsJsonObject().getAsJsonArray("chapters")) {
                JsonObject s = find(chapter.getAsJsonObject().getAsJsonArray("sections"), "id", id);
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().has(key) && str(e, key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject r = result("0", "成功");
        r.add("data", data);
        return r;
    }

    private static JsonObject result(String status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        return r;
    }

    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absolute(x, base));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), absolute(x.getValue(), base));
            }
            return o;
        }
        return e;
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> p = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                p.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
