/* Stand-in for the app's backend server, which can't be had: a small working replacement written from this app's callers. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * HTTP server on the JDK's com.sun.net.httpserver. Every request answers the envelope
 * {"code","msg","data","tips","total_size"}; code 0 means success.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 18080;

    private static StubServer sInstance;
    private static Store sStore;

    private final HttpServer mServer;
    private final int mPort;
    final Store store;
    private final Map<String, Handler> mRoutes = new HashMap<>();
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r);
    }

    /** A failed call: answered with a non-zero code and a Chinese message. */
    static class ApiError extends RuntimeException {
        final int code;
        final JsonElement data;

        ApiError(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }

        ApiError(String msg) {
            this(1, msg, null);
        }
    }

    /** A success answer with more than plain data. */
    static class Res {
        String msg = "操作成功";
        Object data;
        Integer total;
        JsonObject tips;
        JsonObject extra;

        Res(Object data) {
            this.data = data;
        }
    }

    /** One parsed request: query, form fields, JSON body, multipart files and the caller. */
    static class Req {
        String method;
        String path;
        Map<String, String> params = new HashMap<>();
        JsonObject body;
        Map<String, Upload> files = new HashMap<>();
        String token;
        JsonObject user;

        String p(String key) {
            String v = params.get(key);
            if (v == null && body != null && body.has(key) && !body.get(key).isJsonNull()) {
                JsonElement e = body.get(key);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v;
        }

        /** First non-empty value among several key spellings. */
        String any(String... keys) {
            for (String k : keys) {
                String v = p(k);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        String need(String key, String msg) {
            String v = p(key);
            if (v == null || v.trim().isEmpty()) throw new ApiError(msg);
            return v.trim();
        }

        int page() {
            return Store.toInt(p("page"), 1);
        }

        int pageSize(int def) {
            return Store.toInt(p("page_size"), def);
        }

        JsonObject me() {
            if (user == null) throw new ApiError(401, "请先登录", null);
            return user;
        }
    }

    static class Upload {
        String name;
        String contentType;
        byte[] bytes;
    }

    private StubServer(int port) throws IOException {
        mPort = port;
        // A server started again after stop() keeps what it stored, as a real one that was down.
        if (sStore == null) {
            sStore = new Store("http://localhost:" + port);
            sStore.seed();
        }
        store = sStore;
        Routes.register(this);
        mServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        mServer.createContext("/", this::serve);
        mServer.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        mServer.start();
    }

    /** Starts the server once per JVM; later calls return the running instance. */
    public static synchronized StubServer start(int port) {
        if (sInstance == null) {
            try {
                sInstance = new StubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("stub server cannot listen on " + port, e);
            }
        }
        return sInstance;
    }

    /** Stops answering (the app then gets no HTTP response); a later start() listens again, with the same store. */
    public static synchronized void stop() {
        if (sInstance != null) {
            sInstance.mServer.stop(0);
            sInstance = null;
        }
    }

    public int getPort() {
        return mPort;
    }

    /** Drops every change and loads seed.json again. */
    public void reset() {
        synchronized (store) {
            store.seed();
        }
    }

    /** The last SMS code made for this phone, or null. */
    public String lastCaptcha(String phone) {
        synchronized (store) {
            return store.captchas.get(phone);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("stub server on http://localhost:" + port);
    }

    void route(String method, String path, Handler h) {
        mRoutes.put(method + " " + path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/files/") && "GET".equals(method)) {
                Upload u;
                synchronized (store) {
                    u = store.uploads.get(path.substring(7));
                }
                if (u == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, u.contentType, u.bytes);
                }
                return;
            }
            if (path.startsWith("/s/") && "GET".equals(method)) {
                String target;
                synchronized (store) {
                    target = store.readShareLink(path.substring(3));
                }
                ex.getResponseHeaders().add("Location", target);
                send(ex, 302, "text/plain", new byte[0]);
                return;
            }
            if (path.startsWith("/h5/") && "GET".equals(method)) {
                String html = "<html><head><meta charset=\"utf-8\"></head><body>" + path.substring(4) + "</body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/webapp/task/detail/") && "GET".equals(method)) {
                Map<String, String> query = new HashMap<>();
                decodeForm(ex.getRequestURI().getRawQuery(), query);
                String html;
                synchronized (store) {
                    html = store.taskBrief(path.substring(20), query.get("token"));
                }
                if (html == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Handler h = mRoutes.get(method + " " + path);
            JsonObject out;
            if (h == null) {
                out = envelope(404, "接口不存在", null, null, null);
            } else {
                Req r = parse(ex, method, path);
                synchronized (store) {
                    r.user = store.userByToken(r.token);
                    out = answer(h, r);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] b = GSON.toJson(envelope(500, "服务器错误", null, null, null)).getBytes(StandardCharsets.UTF_8);
            send(ex, 500, "application/json; charset=utf-8", b);
        }
    }

    private JsonObject answer(Handler h, Req r) {
        try {
            Object o = h.handle(r);
            Res res = o instanceof Res ? (Res) o : new Res(o);
            JsonObject env = envelope(0, res.msg, GSON.toJsonTree(res.data), res.tips, res.total);
            if (res.extra != null) {
                for (Map.Entry<String, JsonElement> e : res.extra.entrySet()) env.add(e.getKey(), e.getValue());
            }
            return env;
        } catch (ApiError e) {
            return envelope(e.code, e.getMessage(), e.data, null, null);
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data, JsonObject tips, Integer total) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        o.add("tips", tips);
        o.addProperty("total_size", total != null ? total : data != null && data.isJsonArray() ? data.getAsJsonArray().size() : 0);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // One connection per request: a kept-alive connection gone stale would lose the app's next POST.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Req parse(HttpExchange ex, String method, String path) throws IOException {
        Req r = new Req();
        r.method = method;
        r.path = path;
        r.token = ex.getRequestHeaders().getFirst("token");
        decodeForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) return r;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("application/json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.body = e.getAsJsonObject();
        } else if (type.startsWith("multipart/")) {
            int i = type.indexOf("boundary=");
            if (i >= 0) parseMultipart(body, type.substring(i + 9).replace("\"", ""), r);
        }
        return r;
    }

    private static void decodeForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Minimal multipart/form-data reader: plain parts become params, file parts uploads. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            if (name != null) {
                if (filename != null) {
                    Upload u = new Upload();
                    u.name = filename;
                    u.bytes = data;
                    u.contentType = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) u.contentType = line.substring(13).trim();
                    }
                    r.files.put(name, u);
                } else {
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        String k = " " + key + "=\"";
        int i = head.indexOf(k);
        if (i < 0) k = ";" + key + "=\"";
        i = head.indexOf(k);
        if (i < 0) return null;
        int e = head.indexOf('"', i + k.length());
        return e < 0 ? null : head.substring(i + k.length(), e);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
