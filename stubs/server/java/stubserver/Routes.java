/* Stand-in for the app's backend server, which can't be had: common paths (mall, credits, uploads, lists) and statistics. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static stubserver.Store.d;
import static stubserver.Store.eq;
import static stubserver.Store.obj;
import static stubserver.Store.s;
import static stubserver.Store.toInt;

class Routes {

    static void register(StubServer srv) {
        AccountRoutes.register(srv);
        TaskRoutes.register(srv);
        Store db = srv.store;

        srv.route("GET", "/industries", r -> db.t("industries"));
        srv.route("GET", "/labels", r -> db.t("labels"));
        srv.route("GET", "/topics", r -> db.t("topics"));
        srv.route("GET", "/report/type", r -> db.t("report_types"));
        srv.route("GET", "/instructions", r -> db.t("instructions"));
        srv.route("GET", "/carousel/list", r -> db.t("carousels"));
        srv.route("GET", "/mall/carousel", r -> db.t("mall_carousels"));
        srv.route("GET", "/drygood/tags", r -> db.t("drygood_tags"));
        srv.route("GET", "/random", r -> db.seed.get("random"));
        srv.route("GET", "/system/promotion", r -> db.seed.get("promotion"));

        srv.route("GET", "/drygood", r -> {
            String tag = r.p("tag_id");
            List<JsonObject> all = db.where("articles", a -> tag == null || tag.isEmpty() || tag.equals(s(a, "tag_id")));
            all.sort(Store.newestFirst());
            JsonArray out = new JsonArray();
            for (JsonObject a : Store.page(all, r.page(), r.pageSize(20))) {
                JsonObject v = a.deepCopy();
                JsonObject tagRow = db.find("drygood_tags", s(a, "tag_id"));
                v.addProperty("category_name", tagRow == null ? null : s(tagRow, "name"));
                v.add("pivot", obj("is_top", toInt(s(a, "is_top"), 0)));
                for (String[] kv : new String[][]{{"status", Store.STATUS_NORMAL}, {"type", "0"}, {"bonus", "0"}, {"share_status", Store.SHARE_NO}, {"platform", "2"}}) {
                    if (!v.has(kv[0])) v.addProperty(kv[0], kv[1]);
                }
                out.add(v);
            }
            return TaskRoutes.paged(out, all.size());
        });

        srv.route("GET", "/mall/products", r -> {
            List<JsonObject> all = db.t("products");
            return TaskRoutes.paged(toArray(Store.page(all, r.page(), r.pageSize(20))), all.size());
        });

        srv.route("GET", "/mall/product", r -> product(db, r.p("product_id")));

        srv.route("POST", "/mall/redeem", r -> {
            JsonObject me = r.me();
            JsonObject p = product(db, r.p("product_id"));
            if (toInt(s(p, "stock"), 0) <= 0) throw new StubServer.ApiError("商品已兑换完");
            double price = d(p, "credit");
            if (db.credit(me) < price) throw new StubServer.ApiError("影响力不足");
            db.addCredit(me, -price, "redeem", null, "兑换商品：" + s(p, "name"));
            p.addProperty("stock", toInt(s(p, "stock"), 0) - 1);
            db.insert("redemptions", obj("user_id", s(me, "id"), "product_id", s(p, "id"), "credit", price));
            db.notice(s(me, "id"), "system", "13", "兑换成功", "您已成功兑换" + s(p, "name"), obj("content", s(p, "name")));
            return AccountRoutes.msg(obj("credit", Store.num(db.credit(me))), "兑换成功");
        });

        srv.route("POST", "/account/recharge", r -> {
            JsonObject me = r.me();
            String code = r.need("recharge_code", "请输入充值码");
            JsonObject rc = db.findBy("recharge_codes", x -> code.equalsIgnoreCase(s(x, "code")));
            if (rc == null) throw new StubServer.ApiError("充值码无效");
            if (s(rc, "used_by") != null) throw new StubServer.ApiError("充值码已使用");
            double credit = d(rc, "credit");
            db.addCredit(me, credit, "recharge", null, "充值码充值");
            rc.addProperty("used_by", s(me, "id"));
            rc.addProperty("used_at", Store.now());
            return AccountRoutes.msg(db.accountView(me, r.token), "充值成功，获得" + Store.num(credit) + "影响力");
        });

        srv.route("POST", "/credit/transfer", r -> {
            JsonObject me = r.me();
            String account = r.need("account", "请输入对方账号");
            JsonObject to = db.findBy("accounts", x -> account.equals(s(x, "account")) || account.equals(s(x, "phone")));
            if (to == null) throw new StubServer.ApiError("账号不存在");
            if (to == me) throw new StubServer.ApiError("不能转给自己");
            double credit;
            try {
                credit = Math.round(Double.parseDouble(r.need("credit", "请输入转账数量")) * 100) / 100.0;
            } catch (NumberFormatException e) {
                throw new StubServer.ApiError("转账数量无效");
            }
            if (credit <= 0) throw new StubServer.ApiError("转账数量无效");
            if (db.credit(me) < credit) throw new StubServer.ApiError("影响力不足");
            String message = r.p("message");
            db.addCredit(me, -credit, "transfer_out", null, "转给" + s(to, "nickname"));
            db.addCredit(to, credit, "transfer_in", null, "来自" + s(me, "nickname") + "的转账");
            db.insert("transfers", obj("from_id", s(me, "id"), "to_id", s(to, "id"), "credit", credit, "message", message));
            db.notice(s(to, "id"), "system", "13", "收到转账", s(me, "nickname") + "转给你" + Store.num(credit) + "影响力"
                    + (message == null || message.isEmpty() ? "" : "：" + message), obj("content", message, "nickname", s(me, "nickname"), "avatar", s(me, "avatar")));
            return AccountRoutes.msg(Store.num(db.credit(me)), "转账成功");
        });

        srv.route("POST", "/image/upload", r -> {
            StubServer.Upload u = r.files.get("photo");
            if (u == null || u.bytes.length == 0) throw new StubServer.ApiError("请选择图片");
            JsonObject img = db.insert("images", obj("user_id", r.user == null ? null : s(r.user, "id")));
            String ext = u.name != null && u.name.lastIndexOf('.') >= 0 ? u.name.substring(u.name.lastIndexOf('.')) : ".jpg";
            String name = "img" + s(img, "id") + ext.replaceAll("[^.A-Za-z0-9]", "");
            db.uploads.put(name, u);
            img.addProperty("name", name);
            img.addProperty("url", db.base + "/files/" + name);
            return AccountRoutes.msg(obj("photo_id", s(img, "id"), "url", s(img, "url")), "上传成功");
        });

        srv.route("POST", "/tooltips/callback", r -> {
            JsonObject row = db.insert("tooltip_actions", obj("user_id", r.user == null ? null : s(r.user, "id"),
                    "slug", r.p("slug"), "action", toInt(r.p("action"), 0)));
            return obj("id", s(row, "id"));
        });

        srv.route("POST", "/heartbeat", r -> {
            db.insert("heartbeats", obj("user_id", r.user == null ? r.p("user_id") : s(r.user, "id"), "channel_id", r.p("channel_id"),
                    "app_version", r.p("app_version"), "platform", r.p("platform"), "action", r.p("action"), "path", r.p("path"),
                    "from", r.p("from"), "to", r.p("to"), "lat", r.p("lat"), "lng", r.p("lng")));
            StubServer.Res res = new StubServer.Res(new JsonArray());
            if (r.user != null) res.tips = db.popTips(r.user);
            return res;
        });

        srv.route("POST", "/bindmeiqia", r -> {
            JsonObject me = r.me();
            String id = r.need("meiqia_client_id", "客服账号为空");
            me.addProperty("meiqia_client_id", id);
            return id;
        });

        // ------------------------------------------------------------ credits and statistics

        srv.route("GET", "/account/credits", r -> {
            String uid = s(r.me(), "id");
            String today = Store.today();
            double latestGain = 0, totalGain = 0, latestConsume = 0, totalConsume = 0;
            for (JsonObject t : db.where("transactions", x -> eq(uid, s(x, "user_id")))) {
                boolean isToday = s(t, "created_at") != null && s(t, "created_at").startsWith(today);
                if ("get".equals(s(t, "type"))) {
                    totalGain += d(t, "credit");
                    if (isToday) latestGain += d(t, "credit");
                } else {
                    totalConsume += d(t, "credit");
                    if (isToday) latestConsume += d(t, "credit");
                }
            }
            return obj("current", db.credit(r.user), "latest_gain", round(latestGain), "total_gain", round(totalGain), "latest_consume", round(latestConsume), "total_consume", round(totalConsume));
        });

        srv.route("GET", "/task/statistic", r -> {
            String uid = r.p("account_id") != null && !r.p("account_id").isEmpty() ? r.p("account_id") : s(r.me(), "id");
            if (db.find("accounts", uid) == null) throw new StubServer.ApiError("用户不存在");
            JsonObject o = new JsonObject();
            for (String type : new String[]{"credit_get", "credit_used", "finish_task", "share_read", "share_get", "read_get"}) {
                double sum = 0;
                for (JsonObject p : filter(userSeries(db, uid, type), "1", null, null)) sum += d(p, "credit");
                if (type.startsWith("credit")) o.addProperty(type, round(sum));
                else o.addProperty(type, (int) sum);
            }
            return o;
        });

        srv.route("GET", "/account/transaction/chart", r ->
                chart(filter(userSeries(db, s(r.me(), "id"), r.p("type")), r.p("today"), r.p("start_at"), r.p("end_at")),
                        r.p("today"), r.p("start_at"), r.p("end_at")));

        srv.route("GET", "/account/transaction/detail", r ->
                detail(filter(userSeries(db, s(r.me(), "id"), r.p("type")), r.p("today"), r.p("start_at"), r.p("end_at")), r));

        srv.route("GET", "/account/transactions", r ->
                detail(filter(userSeries(db, s(r.me(), "id"), r.p("type")), null, r.p("start_date"), r.p("end_date")), r));

        srv.route("GET", "/task/transactions", r -> {
            JsonObject t = TaskRoutes.task(db, r.p("task_id"));
            String me = r.user == null ? null : s(r.user, "id");
            String sharer = me == null || ownedBy(db, s(t, "id"), me) ? null : me;
            List<JsonObject> rows = filter(taskSeries(db, s(t, "id"), r.p("type"), sharer), r.p("today"), r.p("start_date"), r.p("end_date"));
            return chart(rows, r.p("today"), r.p("start_date"), r.p("end_date"));
        });
    }

    private static JsonObject product(Store db, String id) {
        JsonObject p = db.find("products", id);
        if (p == null) throw new StubServer.ApiError("商品不存在");
        return p;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static JsonObject point(JsonObject src, String at, double value, String title) {
        return obj("id", s(src, "id"), "created_at", at, "credit", value, "title", title);
    }

    private static String taskTitle(Store db, String taskId) {
        JsonObject t = db.find("tasks", taskId);
        return t == null ? null : s(t, "title");
    }

    /**
     * The rows behind one TaskStatisticType of a user ({id, created_at, credit, title}); no type
     * means every credit transaction, signed.
     */
    static List<JsonObject> userSeries(Store db, String uid, String type) {
        List<JsonObject> out = new ArrayList<>();
        String ty = type == null ? "" : type;
        switch (ty) {
            case "finish_task":
                for (JsonObject sh : db.where("shares", x -> eq(uid, s(x, "user_id")) && "0".equals(s(x, "result")))) {
                    out.add(point(sh, s(sh, "shared_at") != null ? s(sh, "shared_at") : s(sh, "created_at"), 1, taskTitle(db, s(sh, "task_id"))));
                }
                break;
            case "share_get":
                for (JsonObject sh : db.where("shares", x -> "0".equals(s(x, "result")) && ownedBy(db, s(x, "task_id"), uid))) {
                    JsonObject u = db.find("accounts", s(sh, "user_id"));
                    out.add(point(sh, s(sh, "shared_at") != null ? s(sh, "shared_at") : s(sh, "created_at"), 1,
                            (u == null ? "" : s(u, "nickname")) + "分享了" + taskTitle(db, s(sh, "task_id"))));
                }
                break;
            case "share_read":
            case "read_get":
                for (JsonObject e : db.where("events", x -> "read".equals(s(x, "kind"))
                        && ("share_read".equals(ty) ? eq(uid, s(x, "sharer_id")) : ownedBy(db, s(x, "task_id"), uid)))) {
                    out.add(point(e, s(e, "created_at"), 1, taskTitle(db, s(e, "task_id"))));
                }
                break;
            default:
                for (JsonObject t : db.where("transactions", x -> eq(uid, s(x, "user_id")))) {
                    boolean get = "get".equals(s(t, "type"));
                    if ("credit_get".equals(ty) && !get || "credit_used".equals(ty) && get) continue;
                    out.add(point(t, s(t, "created_at"), ty.isEmpty() && !get ? -d(t, "credit") : d(t, "credit"), s(t, "title")));
                }
        }
        return out;
    }

    /**
     * The rows behind one TaskChartType of a task: 0 read, 1 share, 2 exposure, 3 browse, 4 credit used, 5 credit paid out, 6 read.
     * For a sharer (not null) the reads and credits are only those of that sharer.
     */
    static List<JsonObject> taskSeries(Store db, String taskId, String type, String sharer) {
        List<JsonObject> out = new ArrayList<>();
        String ty = type == null ? "0" : type;
        if ("1".equals(ty)) {
            for (JsonObject sh : db.where("shares", x -> eq(taskId, s(x, "task_id")) && "0".equals(s(x, "result")))) {
                out.add(point(sh, s(sh, "shared_at") != null ? s(sh, "shared_at") : s(sh, "created_at"), 1, null));
            }
        } else if ("4".equals(ty) || "5".equals(ty)) {
            String kind = "4".equals(ty) ? "use" : "get";
            for (JsonObject t : db.where("transactions", x -> eq(taskId, s(x, "task_id")) && kind.equals(s(x, "type"))
                    && (sharer == null || eq(sharer, s(x, "user_id"))))) {
                out.add(point(t, s(t, "created_at"), d(t, "credit"), s(t, "title")));
            }
        } else {
            String kind = "2".equals(ty) ? "exposure" : "3".equals(ty) ? "browse" : "read";
            for (JsonObject e : db.where("events", x -> eq(taskId, s(x, "task_id")) && kind.equals(s(x, "kind"))
                    && (sharer == null || !"read".equals(kind) || eq(sharer, s(x, "sharer_id"))))) {
                out.add(point(e, s(e, "created_at"), 1, null));
            }
        }
        return out;
    }

    private static boolean ownedBy(Store db, String taskId, String uid) {
        JsonObject t = db.find("tasks", taskId);
        return t != null && eq(uid, s(t, "user_id"));
    }

    private static String day(String time) {
        return time == null || time.length() < 10 ? null : time.substring(0, 10);
    }

    /** today="1": the day of start (or today); otherwise the days between start and end, each bound optional. */
    static List<JsonObject> filter(List<JsonObject> rows, String today, String start, String end) {
        List<JsonObject> out = new ArrayList<>();
        String from = "1".equals(today) ? (day(start) != null ? day(start) : Store.today()) : day(start);
        String to = "1".equals(today) ? from : day(end);
        for (JsonObject p : rows) {
            String at = day(s(p, "created_at"));
            if (at == null || from != null && at.compareTo(from) < 0 || to != null && at.compareTo(to) > 0) continue;
            out.add(p);
        }
        out.sort(Store.newestFirst());
        return out;
    }

    /** Sums rows per hour of one day (today="1") or per day of the range; every bucket is listed. */
    static JsonArray chart(List<JsonObject> rows, String today, String start, String end) {
        TreeMap<String, Double> buckets = new TreeMap<>();
        if ("1".equals(today)) {
            String date = day(start) != null ? day(start) : Store.today();
            for (int h = 0; h < 24; h++) buckets.put(String.format("%s %02d:00:00", date, h), 0.0);
            for (JsonObject p : rows) buckets.merge(s(p, "created_at").substring(0, 13) + ":00:00", d(p, "credit"), Double::sum);
        } else {
            LocalDate last = day(end) != null ? LocalDate.parse(day(end)) : LocalDate.now();
            if (last.isAfter(LocalDate.now())) last = LocalDate.now();
            LocalDate first = day(start) != null ? LocalDate.parse(day(start)) : last.minusDays(6);
            for (JsonObject p : rows) {
                LocalDate at = LocalDate.parse(day(s(p, "created_at")));
                if (day(start) == null && at.isBefore(first)) first = at;
            }
            if (first.isBefore(last.minusDays(89))) first = last.minusDays(89);
            for (LocalDate x = first; !x.isAfter(last); x = x.plusDays(1)) buckets.put(x + " 00:00:00", 0.0);
            for (JsonObject p : rows) {
                String k = day(s(p, "created_at")) + " 00:00:00";
                if (buckets.containsKey(k)) buckets.merge(k, d(p, "credit"), Double::sum);
            }
        }
        JsonArray out = new JsonArray();
        for (java.util.Map.Entry<String, Double> e : buckets.entrySet()) out.add(obj("date", e.getKey(), "value", round(e.getValue())));
        return out;
    }

    private static StubServer.Res detail(List<JsonObject> rows, StubServer.Req r) {
        return TaskRoutes.paged(toArray(Store.page(rows, r.page(), r.pageSize(20))), rows.size());
    }
}
