/* Stand-in for the app's backend server, which can't be had: in-memory state seeded from seed.json. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Every table is a list of JSON objects keyed by a string "id". Views turn stored rows into the
 * JSON shapes of the app's models.
 */
class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // Wire codes of the app's enums (model.enums.*).
    static final String STATUS_DELETE = "-1", STATUS_PENDING = "0", STATUS_NORMAL = "1",
            STATUS_FINISHED = "2", STATUS_PAUSED = "3";
    static final String SHARE_NO = "0", SHARE_UPLOAD = "1", SHARE_WAIT = "2", SHARE_OK = "3", SHARE_FAIL = "4";
    static final String TYPE_NEWBIE = "2";

    final String base;
    JsonObject seed;
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, String> usedCaptchas = new HashMap<>();
    final Map<String, StubServer.Upload> uploads = new HashMap<>();
    final Map<String, List<JsonObject>> tips = new HashMap<>();

    Store(String base) {
        this.base = base;
    }

    void seed() {
        tables.clear();
        tokens.clear();
        captchas.clear();
        usedCaptchas.clear();
        uploads.clear();
        tips.clear();
        InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) throw new IllegalStateException("stubserver/seed.json is not on the class path");
        String raw = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        // Each file the seed names under {server}/files/ is a placeholder image beside seed.json.
        java.util.regex.Matcher file = java.util.regex.Pattern.compile("\\{server}/files/([\\w.-]+)").matcher(raw);
        while (file.find()) {
            if (!uploads.containsKey(file.group(1))) uploads.put(file.group(1), seedFile(file.group(1)));
        }
        // Seed links name "{server}": this server's own address, so that the app calls no other host.
        String text = raw.replace("{server}", base);
        seed = JsonParser.parseString(text).getAsJsonObject();
        seed = resolveDates(seed).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                if (row.isJsonObject()) rows.add(row.getAsJsonObject());
            }
            tables.put(e.getKey(), rows);
        }
    }

    private static StubServer.Upload seedFile(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) throw new IllegalStateException("stubserver/" + name + " is not on the class path");
            StubServer.Upload u = new StubServer.Upload();
            u.name = name;
            u.contentType = "image/png";
            u.bytes = in.readAllBytes();
            return u;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seed dates are written relative to today: "@-2 10:30:00" is two days ago at 10:30. */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), resolveDates(m.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolveDates(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("@") && s.indexOf(' ') > 0) {
                int sp = s.indexOf(' ');
                LocalDate d = LocalDate.now().plusDays(Integer.parseInt(s.substring(1, sp).replace("+", "")));
                return new JsonPrimitive(d + " " + s.substring(sp + 1));
            }
        }
        return e;
    }

    // ---------------------------------------------------------------- small helpers

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int toInt(String v, int def) {
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String num(double v) {
        return new BigDecimal(String.valueOf(Math.round(v * 100) / 100.0)).stripTrailingZeros().toPlainString();
    }

    static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject find(String table, String id) {
        if (id == null) return null;
        for (JsonObject o : t(table)) {
            if (id.equals(s(o, "id"))) return o;
        }
        return null;
    }

    JsonObject findBy(String table, Predicate<JsonObject> p) {
        for (JsonObject o : t(table)) {
            if (p.test(o)) return o;
        }
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) {
            if (p.test(o)) out.add(o);
        }
        return out;
    }

    int count(String table, Predicate<JsonObject> p) {
        return where(table, p).size();
    }

    /** Adds a row with the next numeric id and a creation time. */
    JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonObject o : t(table)) max = Math.max(max, toInt(s(o, "id"), 0));
        row.addProperty("id", String.valueOf(max + 1));
        if (!row.has("created_at")) row.addProperty("created_at", now());
        t(table).add(row);
        return row;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) o.add((String) kv[i], null);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (size <= 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Comparator<JsonObject> newestFirst() {
        return Comparator.comparing((JsonObject o) -> s(o, "created_at") == null ? "" : s(o, "created_at")).reversed()
                .thenComparing(o -> -toInt(s(o, "id"), 0));
    }

    // ---------------------------------------------------------------- accounts

    JsonObject userByToken(String token) {
        if (token == null) return null;
        return find("accounts", tokens.get(token.trim()));
    }

    String issueToken(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(account, "id"));
        return token;
    }

    JsonObject accountByPhone(String phone) {
        return phone == null ? null : findBy("accounts", a -> phone.equals(s(a, "phone")));
    }

    double credit(JsonObject a) {
        return d(a, "credit");
    }

    /** Moves credits on one account and writes the transaction row the statistics sum. */
    void addCredit(JsonObject a, double amount, String kind, String taskId, String title) {
        a.addProperty("credit", Math.round((credit(a) + amount) * 100) / 100.0);
        insert("transactions", obj("user_id", s(a, "id"), "task_id", taskId, "type", amount >= 0 ? "get" : "use",
                "kind", kind, "credit", Math.abs(amount), "title", title));
    }

    /** The Account model's keys; the password and the private settings stay on the server. */
    JsonObject accountView(JsonObject a, String token) {
        JsonObject v = a.deepCopy();
        v.remove("password");
        v.remove("notif");
        v.remove("union_ids");
        v.remove("meiqia_unread");
        v.remove("inviter_id");
        String id = s(a, "id");
        v.addProperty("credit", num(credit(a)));
        v.addProperty("credit_transferable", num(credit(a)));
        v.addProperty("task_count", String.valueOf(count("tasks", t -> eq(id, s(t, "user_id")) && !STATUS_DELETE.equals(s(t, "status")))));
        v.addProperty("share_count", String.valueOf(count("shares", sh -> eq(id, s(sh, "user_id")) && "0".equals(s(sh, "result")))));
        if (!v.has("username")) v.addProperty("username", s(a, "phone"));
        v.addProperty("wechat", s(a, "wechat_openid") == null ? "0" : "1");
        v.addProperty("weibo", s(a, "weibo_openid") == null ? "0" : "1");
        v.addProperty("token", token);
        return v;
    }

    // ---------------------------------------------------------------- tasks

    double reward(JsonObject task) {
        double r = task.has("reward") ? d(task, "reward") : 1;
        return Math.round(r * (1 + toInt(s(task, "bonus"), 0) * 0.1) * 100) / 100.0;
    }

    JsonObject shareOf(String userId, String taskId) {
        if (userId == null) return null;
        return findBy("shares", sh -> eq(userId, s(sh, "user_id")) && eq(taskId, s(sh, "task_id")));
    }

    String categoryName(String id) {
        JsonObject c = find("categories", id);
        return c == null ? null : s(c, "name");
    }

    /** The SimpleTask/Task keys for one task as the viewer sees it. */
    JsonObject taskView(JsonObject t, JsonObject viewer) {
        String id = s(t, "id");
        String me = viewer == null ? null : s(viewer, "id");
        JsonObject owner = find("accounts", s(t, "user_id"));
        JsonObject share = shareOf(me, id);
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "title", "category", "bonus", "image", "url", "start_at", "end_at", "user_id",
                "status", "type", "platform", "share_limit", "note", "created_at", "updated_at", "paused_at", "resumed_at"}) {
            v.addProperty(k, s(t, k));
        }
        v.addProperty("category_name", categoryName(s(t, "category")));
        v.addProperty("nickname", owner == null ? null : s(owner, "nickname"));
        v.addProperty("avatar", owner == null ? null : s(owner, "avatar"));
        v.addProperty("is_influencer", owner == null ? 0 : toInt(s(owner, "is_influencer"), 0));
        v.addProperty("img_uploaded", owner == null ? 0 : toInt(s(owner, "img_uploaded"), 0));
        v.addProperty("wechat_public_account_operator", toInt(s(t, "wechat_public_account_operator"), 0));
        boolean mine = me != null && me.equals(s(t, "user_id"));
        v.addProperty("is_owner", mine ? 1 : 0);
        v.addProperty("is_mine", mine ? "1" : "0");
        v.addProperty("is_hot", toInt(s(t, "is_hot"), 0));
        v.addProperty("is_top", toInt(s(t, "is_top"), 0));
        v.add("pivot", obj("is_top", toInt(s(t, "is_top"), 0)));
        v.addProperty("remain_day", STATUS_FINISHED.equals(s(t, "status")) ? "已结束" : String.valueOf(remainDays(s(t, "end_at"))));
        double limit = d(t, "credit_limit"), used = d(t, "credit_used");
        v.addProperty("credit_limit", limit);
        v.addProperty("credit_used", used);
        v.addProperty("credit_remain", Math.max(0, Math.round((limit - used) * 100) / 100.0));
        v.addProperty("credit_expect", reward(t));
        v.addProperty("share_count", count("shares", sh -> eq(id, s(sh, "task_id")) && "0".equals(s(sh, "result"))));
        v.addProperty("read_count", toInt(s(t, "read_count"), 0));
        v.addProperty("browse_count", toInt(s(t, "browse_count"), 0));
        v.addProperty("exposure_count", toInt(s(t, "exposure_count"), 0));
        v.addProperty("share_status", share == null ? SHARE_NO : s(share, "status"));
        v.addProperty("share_result", share == null ? null : s(share, "result"));
        v.addProperty("share_id", share == null ? null : s(share, "id"));
        v.addProperty("share_read_count", share == null ? "0" : String.valueOf(count("events",
                e -> "read".equals(s(e, "kind")) && eq(id, s(e, "task_id")) && eq(me, s(e, "sharer_id")))));
        v.addProperty("already_get_credit", share == null ? 0 : d(share, "credit"));
        v.addProperty("is_taked", share == null ? "0" : "1");
        v.addProperty("is_liked", me != null && findBy("likes", l -> eq(me, s(l, "user_id")) && eq(id, s(l, "task_id"))) != null ? "1" : "0");
        v.addProperty("is_favourited", me != null && findBy("favourites", l -> eq(me, s(l, "user_id")) && eq(id, s(l, "task_id"))) != null ? "1" : "0");
        v.addProperty("like_count", String.valueOf(count("likes", l -> eq(id, s(l, "task_id")))));
        v.addProperty("favourite_count", String.valueOf(count("favourites", l -> eq(id, s(l, "task_id")))));
        v.addProperty("comment_count", String.valueOf(count("comments", c -> eq(id, s(c, "task_id")))));
        v.addProperty("share_url", base + "/s/" + id + "/" + (me == null ? "0" : me));
        JsonArray users = new JsonArray();
        for (JsonObject sh : where("shares", sh -> eq(id, s(sh, "task_id")) && "0".equals(s(sh, "result")))) {
            JsonObject u = find("accounts", s(sh, "user_id"));
            if (u != null && users.size() < 10) users.add(obj("id", toInt(s(u, "id"), 0), "nickname", s(u, "nickname"), "avatar", s(u, "avatar")));
        }
        v.add("share_users", users);
        return v;
    }

    static long remainDays(String endAt) {
        if (endAt == null || endAt.length() < 10) return 0;
        try {
            return Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(endAt.substring(0, 10))));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    JsonArray taskViews(List<JsonObject> tasks, JsonObject viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject t : tasks) a.add(taskView(t, viewer));
        return a;
    }

    /** A visit of a shared link: one read for the task and for the sharer. Returns the task link. */
    String readShareLink(String rest) {
        String[] parts = rest.split("/");
        JsonObject task = find("tasks", parts[0]);
        if (task == null) return base + "/h5/404";
        task.addProperty("read_count", toInt(s(task, "read_count"), 0) + 1);
        insert("events", obj("kind", "read", "task_id", s(task, "id"), "sharer_id", parts.length > 1 ? parts[1] : null));
        return s(task, "url") == null ? base + "/h5/task" : s(task, "url");
    }

    /** The task detail's brief page: the task's counts for its owner, the user's own reads and credits for a sharer. */
    String taskBrief(String taskId, String token) {
        JsonObject user = userByToken(token);
        JsonObject t = find("tasks", taskId);
        if (user == null || t == null) return null;
        JsonObject v = taskView(t, user);
        String[] cells = eq(s(user, "id"), s(t, "user_id"))
                ? new String[]{"阅读数", s(v, "read_count"), "分享人数", s(v, "share_count"), "曝光数", s(v, "exposure_count"), "影响力消耗数", num(d(v, "credit_used"))}
                : new String[]{"阅读数", s(v, "share_read_count"), "影响力获取数", num(d(v, "already_get_credit"))};
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i + 1 < cells.length; i += 2) rows.append("<tr><td>").append(cells[i]).append("</td><td>").append(cells[i + 1]).append("</td></tr>");
        return "<html><head><meta charset=\"utf-8\"></head><body><table>" + rows + "</table></body></html>";
    }

    void event(String kind, JsonObject task, JsonObject user) {
        task.addProperty(kind + "_count", toInt(s(task, kind + "_count"), 0) + 1);
        insert("events", obj("kind", kind, "task_id", s(task, "id"), "user_id", user == null ? null : s(user, "id")));
    }

    // ---------------------------------------------------------------- comments, notices, tips

    JsonObject commentView(JsonObject c, JsonObject viewer) {
        String id = s(c, "id");
        String me = viewer == null ? null : s(viewer, "id");
        JsonObject v = c.deepCopy();
        JsonObject author = find("accounts", s(c, "user_id"));
        v.addProperty("nickname", author == null ? null : s(author, "nickname"));
        v.addProperty("avatar", author == null ? null : s(author, "avatar"));
        JsonObject parent = find("comments", s(c, "parent_id"));
        if (parent != null) {
            JsonObject pa = find("accounts", s(parent, "user_id"));
            v.addProperty("parent_content", s(parent, "content"));
            v.addProperty("parent_nickname", pa == null ? null : s(pa, "nickname"));
            v.addProperty("parent_avatar", pa == null ? null : s(pa, "avatar"));
        }
        JsonObject task = find("tasks", s(c, "task_id"));
        v.addProperty("title", task == null ? null : s(task, "title"));
        v.addProperty("like_count", String.valueOf(count("comment_likes", l -> eq(id, s(l, "comment_id")))));
        v.addProperty("is_liked", me != null && findBy("comment_likes", l -> eq(id, s(l, "comment_id")) && eq(me, s(l, "user_id"))) != null ? "1" : "0");
        if (!v.has("updated_at")) v.addProperty("updated_at", s(c, "created_at"));
        return v;
    }

    /** Writes a notice for a user; type is comment, like or system, subType a NoticeSubType code. */
    void notice(String userId, String type, String subType, String title, String content, JsonObject payload) {
        insert("notices", obj("user_id", userId, "type", type, "sub_type", subType, "title", title,
                "content", content, "is_read", "0", "payload", payload));
    }

    JsonObject noticeView(JsonObject n) {
        JsonObject v = n.deepCopy();
        v.remove("user_id");
        v.addProperty("notice_type", s(n, "type"));
        if (!v.has("updated_at")) v.addProperty("updated_at", s(n, "created_at"));
        return v;
    }

    int unread(String userId, String type) {
        if ("meiqia".equals(type)) {
            JsonObject a = find("accounts", userId);
            return a == null ? 0 : toInt(s(a, "meiqia_unread"), 0);
        }
        return count("notices", n -> eq(userId, s(n, "user_id")) && "0".equals(s(n, "is_read"))
                && (type == null || type.equals(s(n, "type"))));
    }

    void pushTips(JsonObject user, JsonObject tip) {
        tips.computeIfAbsent(s(user, "id"), k -> new ArrayList<>()).add(tip);
    }

    JsonObject popTips(JsonObject user) {
        List<JsonObject> l = tips.get(s(user, "id"));
        return l == null || l.isEmpty() ? null : l.remove(0);
    }
}
