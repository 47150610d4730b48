// Stands in for the outside AI services the app calls: the Suno lyric/song API
// (/apiclouds/v1/suno/...), Baidu text and image review, ERNIE chat and Baidu OAuth. Lyrics and
// songs are plain stand-ins built from the request (lines from the idea; clips whose audio under
// /audio/ follows the title and style); review checks the words listed in settings.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AiServices {
    private final ReplacementServer server;
    private final Map<String, Task> tasks = new LinkedHashMap<>();

    private static final class Task {
        JsonObject bean;
        boolean unusable;
        int queries;
    }

    AiServices(ReplacementServer server) {
        this.server = server;
    }

    // ---- Suno ----

    void suno(String op, ReplacementServer.Call call) throws Exception {
        if (!sunoAuthorized(call)) {
            call.sendJson(200, suno(false, 401, "鉴权失败：x-apiid 或 x-token 无效", null));
            return;
        }
        JsonObject body = call.json();
        switch (op) {
            case "generateLyrics": {
                String idea = str(body, "idea").trim();
                if (idea.isEmpty()) {
                    call.sendJson(200, suno(false, 400, "灵感内容不能为空", null));
                    return;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("lyric", lyricOf(idea));
                data.put("title", titleOf(idea));
                call.sendJson(200, suno(true, 0, "success", data));
                return;
            }
            case "generate": {
                Task t = new Task();
                t.bean = body;
                t.unusable = !usable(body);
                String id = "task" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                synchronized (tasks) {
                    tasks.put(id, t);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", id);
                call.sendJson(200, suno(true, 0, "success", data));
                return;
            }
            case "query": {
                String id = str(body, "id");
                Task t;
                synchronized (tasks) {
                    t = tasks.get(id);
                    if (t != null) {
                        t.queries++;
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("musicbean_id", id);
                if (t == null || t.unusable) {
                    data.put("status", 40);
                    data.put("errMsg", t == null ? "任务不存在" : "请求内容不足，无法生成歌曲");
                } else if (t.queries == 1) {
                    data.put("status", 20);
                } else {
                    data.put("status", 30);
                    data.put("list", clips(id, t.bean, call.origin()));
                }
                call.sendJson(200, suno(true, 0, "success", data));
                return;
            }
            default:
                call.sendJson(404, suno(false, 404, "接口不存在", null));
        }
    }

    private boolean sunoAuthorized(ReplacementServer.Call call) {
        String appId = server.backend.config("AITOOL_SUNO_APPID");
        if (appId.isEmpty()) {
            appId = server.backend.config("AITOOL_MUSIC_APPID");
        }
        String sentId = call.header("x-apiid");
        return (appId.isEmpty() || appId.equals(sentId)) && server.backend.sunoTokenValid(call.header("x-token"));
    }

    private static Map<String, Object> suno(boolean success, int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        m.put("traceId", UUID.randomUUID().toString());
        return m;
    }

    /** Inspiration mode (10) needs an idea; custom mode (20) a lyric, or a style or title when instrumental. */
    private static boolean usable(JsonObject b) {
        String type = str(b, "inputType");
        boolean instrumental = b.has("makeInstrumental") && !b.get("makeInstrumental").isJsonNull()
                && b.get("makeInstrumental").getAsLong() == 1;
        if ("10".equals(type)) {
            return !str(b, "idea").trim().isEmpty();
        }
        if ("20".equals(type)) {
            return instrumental ? !(str(b, "style") + str(b, "title")).trim().isEmpty() : !str(b, "lyric").trim().isEmpty();
        }
        return false;
    }

    private static List<Map<String, Object>> clips(String id, JsonObject b, String origin) {
        String idea = str(b, "idea").trim();
        boolean instrumental = b.has("makeInstrumental") && !b.get("makeInstrumental").isJsonNull()
                && b.get("makeInstrumental").getAsLong() == 1;
        String title = str(b, "title").trim();
        if (title.isEmpty()) {
            title = !idea.isEmpty() ? titleOf(idea) : titleOf(str(b, "lyric") + " " + str(b, "style"));
        }
        String style = str(b, "style").trim();
        String lyric = instrumental ? "" : !str(b, "lyric").trim().isEmpty() ? str(b, "lyric") : lyricOf(idea);
        String mv = str(b, "mvVersion");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            String name = fileName(title, style) + "-" + i;
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("clipId", id + "-" + i);
            c.put("title", title);
            c.put("clipDuration", String.valueOf(Media.SECONDS));
            c.put("audioUrl", origin + "/audio/" + name + ".wav");
            c.put("coverUrl", origin + "/cover/" + name + ".png");
            c.put("lyric", lyric);
            c.put("style", style);
            c.put("mvVersion", mv);
            c.put("progress", "100%");
            c.put("state", "complete");
            list.add(c);
        }
        return list;
    }

    /** ASCII letters and digits of title and style, plus a hash of both (no dots, safe in a URL). */
    private static String fileName(String title, String style) {
        String ascii = (title + "-" + style).toLowerCase().replaceAll("[^a-z0-9-]", "").replaceAll("-+", "-");
        ascii = ascii.length() > 24 ? ascii.substring(0, 24) : ascii;
        String hash = Integer.toHexString((title + "|" + style).hashCode());
        return (ascii.replaceAll("^-|-$", "").isEmpty() ? "" : ascii.replaceAll("^-|-$", "") + "-") + hash;
    }

    private static List<String> phrases(String text) {
        List<String> out = new ArrayList<>();
        for (String p : text.split("[\\s,，。.!！?？;；、:：\"“”]+")) {
            int[] cps = p.codePoints().toArray();
            for (int i = 0; i < cps.length; i += 10) {
                out.add(new String(cps, i, Math.min(10, cps.length - i)));
            }
        }
        return out;
    }

    static String titleOf(String text) {
        List<String> p = phrases(text);
        return p.isEmpty() ? "" : p.get(0);
    }

    /** The idea's phrases one a line, then each phrase again with its first half repeated. */
    static String lyricOf(String idea) {
        List<String> p = phrases(idea);
        List<String> chorus = new ArrayList<>();
        for (String line : p) {
            int[] cps = line.codePoints().toArray();
            chorus.add(line + "，" + new String(cps, 0, (cps.length + 1) / 2));
        }
        return p.isEmpty() ? "" : String.join("\n", p) + "\n\n" + String.join("\n", chorus);
    }

    // ---- Baidu ----

    void textCensor(ReplacementServer.Call call) throws Exception {
        if (!server.backend.baiduTokenValid(call.query.get("access_token"))) {
            call.sendJson(200, baiduError(110, "Access token invalid or no longer valid"));
            return;
        }
        String raw = call.bodyText();
        String text = ReplacementServer.parseForm(raw).get("text");
        if (text == null || text.isEmpty()) {
            call.sendJson(200, baiduError(216100, "invalid param: text"));
            return;
        }
        List<String> hits = new ArrayList<>();
        for (String w : server.backend.censorWords()) {
            if (!w.isEmpty() && (text.contains(w) || raw.contains(w))) {
                hits.add(w);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("log_id", System.nanoTime());
        m.put("conclusion", hits.isEmpty() ? "合规" : "不合规");
        m.put("conclusionType", hits.isEmpty() ? 1 : 2);
        if (!hits.isEmpty()) {
            Map<String, Object> hit = new LinkedHashMap<>();
            hit.put("words", hits);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("conclusion", "不合规");
            d.put("conclusionType", 2);
            d.put("msg", "存在自定义文本不合规");
            d.put("hits", Collections.singletonList(hit));
            m.put("data", Collections.singletonList(d));
        }
        call.sendJson(200, m);
    }

    void imageCensor(ReplacementServer.Call call) throws Exception {
        if (!server.backend.baiduTokenValid(call.query.get("access_token"))) {
            call.sendJson(200, baiduError(110, "Access token invalid or no longer valid"));
            return;
        }
        String image = ReplacementServer.parseForm(call.bodyText()).get("image");
        try {
            if (image == null || Base64.getMimeDecoder().decode(image).length == 0) {
                throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException e) {
            call.sendJson(200, baiduError(216201, "image format error"));
            return;
        }
        // Any image that decodes to at least one byte is judged compliant here, whereas Baidu's
        // image review inspects the picture itself and can return a non-compliant verdict.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("log_id", System.nanoTime());
        m.put("conclusion", "合规");
        m.put("conclusionType", 1);
        call.sendJson(200, m);
    }

    /** ERNIE chat: the last user message comes back in pieces, as "data: {result, is_end}" lines when streamed. */
    void chat(ReplacementServer.Call call) throws Exception {
        if (!server.backend.baiduTokenValid(call.query.get("access_token"))) {
            call.sendJson(200, baiduError(110, "Access token invalid or no longer valid"));
            return;
        }
        JsonObject body = call.json();
        String content = "";
        JsonArray messages = body.has("messages") && body.get("messages").isJsonArray() ? body.getAsJsonArray("messages") : new JsonArray();
        for (JsonElement e : messages) {
            if (e.isJsonObject() && "user".equals(str(e.getAsJsonObject(), "role"))) {
                content = str(e.getAsJsonObject(), "content");
            }
        }
        if (content.trim().isEmpty()) {
            call.sendJson(200, baiduError(336003, "the messages field is empty"));
            return;
        }
        if (content.length() > 2000) {
            call.sendJson(200, baiduError(336103, "the max length of current question is 2000"));
            return;
        }
        // The reply is the last user message itself, cut into pieces of 20 code points, whereas
        // ERNIE writes a new answer to the conversation.
        List<String> pieces = new ArrayList<>();
        int[] cps = content.codePoints().toArray();
        for (int i = 0; i < cps.length; i += 20) {
            pieces.add(new String(cps, i, Math.min(20, cps.length - i)));
        }
        String id = "as-" + Long.toHexString(System.nanoTime());
        boolean stream = body.has("stream") && body.get("stream").getAsBoolean();
        if (!stream) {
            call.sendJson(200, chatPart(id, 0, String.join("", pieces), true));
            return;
        }
        try (OutputStream out = call.startStream("text/event-stream;charset=UTF-8")) {
            for (int i = 0; i < pieces.size(); i++) {
                String line = "data: " + ReplacementServer.GSON.toJson(chatPart(id, i, pieces.get(i), i == pieces.size() - 1)) + "\n\n";
                out.write(line.getBytes(StandardCharsets.UTF_8));
                out.flush();
                Thread.sleep(30);
            }
        }
    }

    private static Map<String, Object> chatPart(String id, int n, String result, boolean end) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("object", "chat.completion");
        m.put("created", System.currentTimeMillis() / 1000);
        m.put("sentence_id", n);
        m.put("is_end", end);
        m.put("result", result);
        return m;
    }

    void oauth(ReplacementServer.Call call) throws Exception {
        Map<String, String> q = call.query;
        if (!"client_credentials".equals(q.get("grant_type"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("error", "unsupported_grant_type");
            m.put("error_description", "The authorization grant type is not supported");
            call.sendJson(400, m);
            return;
        }
        // Only emptiness is checked: any non-empty client_id and client_secret get a token,
        // whereas Baidu's OAuth service refuses a pair it does not know.
        if (q.getOrDefault("client_id", "").isEmpty() || q.getOrDefault("client_secret", "").isEmpty()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("error", "invalid_client");
            m.put("error_description", "unknown client id");
            call.sendJson(401, m);
            return;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", server.backend.baiduToken());
        m.put("expires_in", server.setting("baiduTokenSeconds", 2592000));
        m.put("scope", "public brain_all_scope");
        call.sendJson(200, m);
    }

    private static Map<String, Object> baiduError(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("log_id", System.nanoTime());
        m.put("error_code", code);
        m.put("error_msg", msg);
        return m;
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
