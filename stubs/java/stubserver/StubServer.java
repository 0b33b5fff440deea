// Stand-in for the service's HTTP server: keeps its data in memory (loaded from one seed file) and answers the app's calls.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by {@link Req#doctor()}; answered as {"code":-2,"msg":"请重新登录"}. */
    public static class NeedLogin extends RuntimeException {
        public NeedLogin() {
            super("请重新登录");
        }
    }

    private static class NotFound extends RuntimeException {
    }

    /** The in-memory store, loaded from the seed file. */
    public final JSONObject db;
    /** Uploaded files by path (e.g. "upload/1700000000000_a.jpg"), matched without regard to case. */
    public final Map<String, byte[]> files = new ConcurrentSkipListMap<>(String.CASE_INSENSITIVE_ORDER);
    /** Session token -> doctor iuid. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    private StubServer() throws IOException {
        db = loadSeed();
        // One line per area.
        LoginApi.register(this);
        MeetingApi.register(this);
        MineApi.register(this);
        HealthApi.register(this);
        IncomeApi.register(this);
        ShopApi.register(this);
        HomeApi.register(this);
        AskApi.register(this);
        SearchApi.register(this);
        ProfileApi.register(this);
        PrescriptionApi.register(this);
        DiagnoseApi.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::serve);
        // One worker: requests run one after another, so handlers need no locking of their own.
        s.executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        StubServer s = start(port);
        System.out.println("StubServer running at http://127.0.0.1:" + s.port() + "/");
    }

    private static JSONObject loadSeed() throws IOException {
        Path seed = Path.of(System.getProperty("stub.seed", "stubs/seed.json"));
        if (!Files.exists(seed)) {
            throw new IOException("seed file not found: " + seed.toAbsolutePath() + " (set -Dstub.seed)");
        }
        JSONObject db = JSON.parseObject(Files.readString(seed, StandardCharsets.UTF_8), Feature.OrderedField);
        if (db.getJSONObject("sms") == null) {
            db.put("sms", new JSONObject());
        }
        return db;
    }

    // ---- routes ----

    public void on(String path, Handler h) {
        routes.put(key(path), h);
    }

    /** Route key: query stripped, lower-cased, repeated "/" collapsed, leading "/" removed. */
    static String key(String path) {
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        path = path.toLowerCase().replaceAll("/+", "/");
        return path.startsWith("/") ? path.substring(1) : path;
    }

    // ---- helpers for handlers ----

    public static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 1);
        o.put("msg", "成功");
        o.put("data", data);
        return o;
    }

    public static JSONObject fail(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    /** The list db[name], created empty if missing. */
    public JSONArray list(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            db.put(name, a);
        }
        return a;
    }

    /** First object in db[list] whose key equals value (compared as strings), or null. */
    public JSONObject find(String list, String key, Object value) {
        if (value == null) return null;
        for (Object o : list(list)) {
            if (o instanceof JSONObject && value.toString().equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Opens a session for the doctor and returns its token. */
    public String newToken(JSONObject doctor) {
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, doctor.getString("iuid"));
        return t;
    }

    public void dropToken(String token) {
        if (token != null) sessions.remove(token);
    }

    /** Saves an upload under upload/<millis>_<name> and returns that path. */
    public String store(String name, byte[] data) {
        String safe = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "upload/" + System.currentTimeMillis() + "_" + safe;
        files.put(path, data);
        return path;
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        String k = key(requestPath(ex));
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Handler h = routes.get(k);
            Object res;
            if (h != null) {
                Req r = new Req(this, ex, k);
                synchronized (db) {
                    res = h.handle(r);
                }
            } else if (k.startsWith("img/") || k.startsWith("upload/")) {
                byte[] stored = files.get(k);
                res = stored != null ? stored : placeholderPng(k);
            } else {
                throw new NotFound();
            }
            if (res instanceof byte[]) {
                out = (byte[]) res;
                type = contentType(k);
            } else if (res instanceof String) {
                String s = (String) res;
                out = s.getBytes(StandardCharsets.UTF_8);
                String t = s.trim();
                if (t.startsWith("<")) type = "text/html; charset=utf-8";
                else if (!t.startsWith("{") && !t.startsWith("[")) type = "text/plain; charset=utf-8";
            } else {
                out = json(res);
            }
        } catch (NotFound e) {
            status = 404;
            out = ("not found: /" + k).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } catch (NeedLogin e) {
            out = json(fail(-2, "请重新登录"));
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        System.out.println(ex.getRequestMethod() + " /" + k + " -> " + status + " (" + out.length + " B)");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The decoded path as sent. Not URI.getPath(): for "//Mine/x" (BASE_URL ending in "/" plus
     * "/Mine/x") it takes "Mine" for a host.
     */
    private static String requestPath(HttpExchange ex) {
        String p = ex.getRequestURI().toString();
        if (p.startsWith("http://") || p.startsWith("https://")) {
            int slash = p.indexOf('/', p.indexOf("//") + 2);
            p = slash < 0 ? "/" : p.substring(slash);
        }
        int q = p.indexOf('?');
        if (q >= 0) p = p.substring(0, q);
        return URLDecoder.decode(p.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static byte[] json(Object o) {
        // No "$ref" entries: the app's Gson parsers would not understand them.
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "apk": return "application/vnd.android.package-archive";
            case "zip": return "application/zip";
            case "json": return "application/json; charset=utf-8";
            case "html": return "text/html; charset=utf-8";
            case "txt": return "text/plain; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    /** A 48x48 PNG of one colour taken from the path's hash. */
    static byte[] placeholderPng(String path) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }

    // ---- request ----

    public static class Req {
        private final StubServer server;
        private final HttpExchange ex;
        private final String path;
        private final byte[] raw;
        private final Map<String, String> params = new HashMap<>();
        private final Map<String, byte[]> fileData = new HashMap<>();
        private final Map<String, String> fileNames = new HashMap<>();

        Req(StubServer server, HttpExchange ex, String path) throws IOException {
            this.server = server;
            this.ex = ex;
            this.path = path;
            this.raw = ex.getRequestBody().readAllBytes();
            parseForm(ex.getRequestURI().getRawQuery());
            String ct = header("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(body());
            } else if (ct != null && ct.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(ct);
            }
        }

        /** The route key of this request, e.g. "mine/loginactionh5". */
        public String path() {
            return path;
        }

        public String method() {
            return ex.getRequestMethod();
        }

        /** A query, url-encoded form or multipart field; null when absent. */
        public String param(String name) {
            return params.get(name);
        }

        public Map<String, String> params() {
            return params;
        }

        public byte[] file(String field) {
            return fileData.get(field);
        }

        public String fileName(String field) {
            return fileNames.get(field);
        }

        public String body() {
            return new String(raw, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The session token from the "token" header, else from the cookie "token=<t>". */
        public String token() {
            String t = header("token");
            if (t != null && !t.isEmpty() && server.sessions.containsKey(t)) return t;
            String cookie = header("Cookie");
            if (cookie != null) {
                for (String c : cookie.split(";")) {
                    c = c.trim();
                    if (c.startsWith("token=")) return c.substring(6);
                }
            }
            return t;
        }

        /** The logged-in doctor; throws NeedLogin when there is no valid session. */
        public JSONObject doctor() {
            String iuid = token() == null ? null : server.sessions.get(token());
            JSONObject d = server.find("doctors", "iuid", iuid);
            if (d == null) throw new NeedLogin();
            return d;
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(String contentType) {
            int b = contentType.indexOf("boundary=");
            if (b < 0) return;
            String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(raw, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break; // closing delimiter
                start += 2; // CRLF after the delimiter
                int next = indexOf(raw, delim, start);
                if (next < 0) break;
                int hEnd = indexOf(raw, headEnd, start);
                if (hEnd < 0 || hEnd > next) break;
                String headers = new String(raw, start, hEnd - start, StandardCharsets.UTF_8);
                int dataStart = hEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
                byte[] data = java.util.Arrays.copyOfRange(raw, dataStart, dataEnd);
                String name = attr(headers, "name");
                String fileName = attr(headers, "filename");
                if (name != null) {
                    if (fileName != null) {
                        fileData.put(name, data);
                        fileNames.put(name, fileName);
                    } else {
                        params.putIfAbsent(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        /** The value of ` key="..."` in a part's Content-Disposition header. */
        private static String attr(String headers, String key) {
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition")) continue;
                for (String piece : line.split(";")) {
                    piece = piece.trim();
                    if (piece.startsWith(key + "=")) return piece.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
