// Stands in for the app's backend (/xly/webcloud/...) and the outside AI services it calls (the
// Suno lyric/song API, Baidu text/image review, ERNIE chat and OAuth), plus the clip audio and
// cover files, all on this machine. Plain JDK HttpServer with Gson; start with main or start(port).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReplacementServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<Integer, ReplacementServer> RUNNING = new HashMap<>();
    private static final String STOPPER = "stubs.server.stopper.";

    private final int port;
    private final HttpServer http;
    private final ExecutorService pool;
    final JsonObject settings;
    final Backend backend;
    final AiServices ai;

    private ReplacementServer(int port, JsonObject settings) throws IOException {
        this.settings = settings;
        this.backend = new Backend(this);
        this.ai = new AiServices(this);
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.port = http.getAddress().getPort();
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the port (0 picks a free one), or returns the one already running there. */
    public static synchronized ReplacementServer start(int port) {
        ReplacementServer running = RUNNING.get(port);
        if (running != null) {
            return running;
        }
        // A server that another class loader started on this port (Robolectric loads the classes anew for each test
        // configuration) is stopped first, through the stopper it left in the JVM-wide system properties.
        Object other = System.getProperties().get(STOPPER + port);
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        try {
            ReplacementServer server = new ReplacementServer(port, loadSettings());
            RUNNING.put(server.port, server);
            System.getProperties().put(STOPPER + server.port, (Runnable) server::stop);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("replacement server cannot listen on port " + port, e);
        }
    }

    public synchronized void stop() {
        synchronized (ReplacementServer.class) {
            RUNNING.remove(port);
            System.getProperties().remove(STOPPER + port);
        }
        http.stop(0);
        pool.shutdownNow();
    }

    public int getPort() {
        return port;
    }

    /** The address the app should use, e.g. http://localhost:8765 */
    public String getBaseUrl() {
        return "http://localhost:" + port;
    }

    // ---- calls for tests (and manual testing) ----

    /** The stand-in for a completed payment: marks a PENDING order PAID and credits its amounts. */
    public boolean markPaid(String orderNo) {
        return backend.markPaid(orderNo);
    }

    /** The last SMS code sent to the phone, or null. */
    public String getSmsCode(String phone) {
        return backend.smsCode(phone);
    }

    /** Changes one entry of the config map that /config/configs and the login replies carry. */
    public void putConfig(String key, String value) {
        backend.putConfig(key, value);
    }

    /** The AI_TOOL_AMOUNT points that accounts registered from now on start with. */
    public void setNewUserAmount(int amount) {
        synchronized (backend) {
            settings.addProperty("newUserAmount", amount);
        }
    }

    /** The feedback kept so far, each as {userName, category, content, contact, createTime}. */
    public List<Map<String, Object>> getFeedbacks() {
        return backend.feedbacks();
    }

    /** The feature amounts of a user (e.g. AI_TOOL_AMOUNT), or null when there is no such user. */
    public Map<String, Integer> getUserAmounts(String userName) {
        return backend.amounts(userName);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        ReplacementServer server = start(port);
        System.out.println("Replacement server listening on " + server.getBaseUrl()
                + " (backend " + server.getBaseUrl() + "/xly/webcloud/, AI services, /audio/, /cover/)");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ---- settings ----

    private static JsonObject loadSettings() throws IOException {
        String prop = System.getProperty("stubs.server.settings");
        Path[] candidates = {
                prop == null ? null : Paths.get(prop),
                Paths.get("stubs", "server", "settings.json"),
                Paths.get("settings.json")};
        for (Path p : candidates) {
            if (p != null && Files.isRegularFile(p)) {
                return JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        try (InputStream in = ReplacementServer.class.getResourceAsStream("/stubs/server/settings.json")) {
            if (in != null) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        throw new IOException("settings.json not found (set -Dstubs.server.settings=<path> or run from the project root)");
    }

    int setting(String key, int def) {
        JsonElement e = settings.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        Call call = new Call(ex);
        try {
            String path = call.path;
            if (path.startsWith("/xly/webcloud/")) {
                backend.handle(path.substring("/xly/webcloud".length()), call);
            } else if (path.startsWith("/apiclouds/v1/suno/")) {
                ai.suno(path.substring("/apiclouds/v1/suno/".length()), call);
            } else if (path.equals("/rest/2.0/solution/v1/text_censor/v2/user_defined")) {
                ai.textCensor(call);
            } else if (path.equals("/rest/2.0/solution/v1/img_censor/v2/user_defined")) {
                ai.imageCensor(call);
            } else if (path.equals("/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/completions")) {
                ai.chat(call);
            } else if (path.equals("/oauth/2.0/token")) {
                ai.oauth(call);
            } else if (path.startsWith("/audio/") && path.endsWith(".wav")) {
                call.sendBytes(200, "audio/wav", Media.wav(fileName(path)));
            } else if (path.startsWith("/cover/") && path.endsWith(".png")) {
                call.sendBytes(200, "image/png", Media.png(fileName(path)));
            } else {
                call.sendJson(404, Backend.envelope(404, "接口不存在: " + path, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!call.sent) {
                call.sendJson(500, Backend.envelope(500, "服务器错误: " + e.getMessage(), null));
            }
        } finally {
            ex.close();
        }
    }

    private static String fileName(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.substring(0, name.lastIndexOf('.'));
    }

    /** One request: path, query, headers and body, and the reply helpers. */
    static final class Call {
        final HttpExchange ex;
        final String path;
        final Map<String, String> query;
        private byte[] body;
        boolean sent;

        Call(HttpExchange ex) {
            this.ex = ex;
            this.path = ex.getRequestURI().getPath();
            this.query = parseForm(ex.getRequestURI().getRawQuery());
        }

        String method() {
            return ex.getRequestMethod();
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The Host the client used, so that links in replies point back to this server. */
        String origin() {
            String host = header("Host");
            return "http://" + (host == null || host.isEmpty() ? "localhost:" + ex.getLocalAddress().getPort() : host);
        }

        byte[] body() throws IOException {
            if (body == null) {
                body = ex.getRequestBody().readAllBytes();
            }
            return body;
        }

        String bodyText() throws IOException {
            return new String(body(), StandardCharsets.UTF_8);
        }

        /** The body as a JSON object; an empty or broken body gives an empty object. */
        JsonObject json() throws IOException {
            try {
                JsonElement e = JsonParser.parseString(bodyText());
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        void sendJson(int status, Object value) throws IOException {
            sendBytes(status, "application/json;charset=UTF-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        void sendBytes(int status, String type, byte[] bytes) throws IOException {
            sent = true;
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }

        /** Starts a streamed (chunked) reply; the caller writes and flushes the parts. */
        OutputStream startStream(String type) throws IOException {
            sent = true;
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, 0);
            return ex.getResponseBody();
        }
    }

    /** a=1&b=2 into a map; a value that is not valid URL encoding is kept as sent. */
    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }
}
