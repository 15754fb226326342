/* Stand-in for the app's backend server, which can't be had: task, share and comment paths. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToDoubleFunction;

import static stubserver.Store.STATUS_DELETE;
import static stubserver.Store.STATUS_FINISHED;
import static stubserver.Store.STATUS_NORMAL;
import static stubserver.Store.STATUS_PAUSED;
import static stubserver.Store.d;
import static stubserver.Store.eq;
import static stubserver.Store.obj;
import static stubserver.Store.s;
import static stubserver.Store.toInt;

class TaskRoutes {

    static void register(StubServer srv) {
        Store db = srv.store;

        srv.route("GET", "/task/list", r -> {
            String newbie = r.p("newbie"), keyword = r.p("keyword"), category = r.p("category"), status = r.p("status");
            int days = toInt(r.p("time"), 0), reward = toInt(r.p("reward"), 0);
            String cat = categoryId(db, category);
            String since = days > 0 ? LocalDate.now().minusDays(days - 1).toString() : "";
            List<JsonObject> all = db.where("tasks", t -> {
                String st = s(t, "status");
                if (status != null && !status.isEmpty() ? !status.equals(st) : !(STATUS_NORMAL.equals(st) || STATUS_FINISHED.equals(st))) return false;
                if ("1".equals(newbie) && !Store.TYPE_NEWBIE.equals(s(t, "type"))) return false;
                if (keyword != null && !keyword.isEmpty() && !contains(s(t, "title"), keyword) && !contains(s(t, "note"), keyword)) return false;
                if (cat != null && !cat.equals(s(t, "category"))) return false;
                if (reward > 0 && toInt(s(t, "bonus"), 0) < reward) return false;
                return s(t, "created_at") != null && s(t, "created_at").compareTo(since) >= 0;
            });
            sortTasks(db, all, r.p("order"));
            List<JsonObject> page = Store.page(all, r.page(), r.pageSize(20));
            for (JsonObject t : page) db.event("exposure", t, r.user);
            return paged(db.taskViews(page, r.user), all.size());
        });

        srv.route("GET", "/task/orders", r -> db.seed.get("task_orders"));

        srv.route("GET", "/task/categories", r -> db.t("categories"));

        srv.route("GET", "/task/rank", r -> {
            String type = r.p("type") == null ? "0" : r.p("type");
            List<JsonObject> all = db.where("tasks", t -> (STATUS_NORMAL.equals(s(t, "status")) || STATUS_FINISHED.equals(s(t, "status")))
                    && (!"2".equals(type) || toInt(s(t, "wechat_public_account_operator"), 0) == 1));
            ToDoubleFunction<JsonObject> key = "1".equals(type) ? t -> toInt(s(t, "read_count"), 0)
                    : "2".equals(type) ? t -> toInt(s(t, "exposure_count"), 0) : t -> shareCount(db, t);
            all.sort(Comparator.comparingDouble(key).reversed().thenComparing(Store.newestFirst()));
            List<JsonObject> page = Store.page(all, r.page(), r.pageSize(20));
            return paged(db.taskViews(page, r.user), all.size());
        });

        srv.route("GET", "/task/recommendList", r -> {
            String id = r.p("account_id") != null && !r.p("account_id").isEmpty() ? r.p("account_id") : r.user == null ? null : s(r.user, "id");
            List<JsonObject> all = db.where("tasks", t -> STATUS_NORMAL.equals(s(t, "status")) && !eq(id, s(t, "user_id"))
                    && db.shareOf(id, s(t, "id")) == null);
            all.sort(Comparator.comparingInt((JsonObject t) -> -toInt(s(t, "is_hot"), 0))
                    .thenComparingDouble(t -> d(t, "credit_used") - d(t, "credit_limit")));
            List<JsonObject> page = Store.page(all, r.page(), r.pageSize(20));
            return paged(db.taskViews(page, r.user), all.size());
        });

        srv.route("GET", "/task/detail", r -> {
            JsonObject t = task(db, r.p("task_id"));
            if (r.user == null || !eq(s(r.user, "id"), s(t, "user_id"))) db.event("browse", t, r.user);
            return db.taskView(t, r.user);
        });

        srv.route("GET", "/task/related", r -> {
            JsonObject t = task(db, r.p("task_id"));
            List<JsonObject> all = db.where("tasks", x -> x != t && STATUS_NORMAL.equals(s(x, "status")) && eq(s(t, "category"), s(x, "category")));
            all.sort(Store.newestFirst());
            List<JsonObject> page = Store.page(all, 1, r.pageSize(5));
            return paged(db.taskViews(page, r.user), all.size());
        });

        srv.route("POST", "/task/take", r -> {
            JsonObject me = r.me();
            JsonObject t = task(db, r.p("task_id"));
            if (eq(s(me, "id"), s(t, "user_id"))) throw new StubServer.ApiError("不能领取自己的任务");
            if (!STATUS_NORMAL.equals(s(t, "status"))) throw new StubServer.ApiError("任务已暂停或结束");
            if (db.shareOf(s(me, "id"), s(t, "id")) != null) return AccountRoutes.msg(db.taskView(t, me), "已领取");
            db.insert("shares", obj("user_id", s(me, "id"), "task_id", s(t, "id"), "status", Store.SHARE_NO, "credit", 0));
            return AccountRoutes.msg(db.taskView(t, me), "领取成功");
        });

        srv.route("POST", "/task/pause", r -> setStatus(db, r, STATUS_NORMAL, STATUS_PAUSED, "paused_at", "任务已暂停"));
        srv.route("POST", "/task/resume", r -> setStatus(db, r, STATUS_PAUSED, STATUS_NORMAL, "resumed_at", "任务已恢复"));
        srv.route("POST", "/task/stop", r -> setStatus(db, r, null, STATUS_FINISHED, "updated_at", "任务已结束"));

        srv.route("POST", "/task/like", r -> {
            JsonObject me = r.me();
            JsonObject t = task(db, r.p("task_id"));
            String uid = s(me, "id");
            JsonObject like = db.findBy("likes", l -> eq(uid, s(l, "user_id")) && eq(s(t, "id"), s(l, "task_id")));
            if ("0".equals(r.p("operator"))) {
                db.t("likes").remove(like);
            } else if (like == null) {
                db.insert("likes", obj("user_id", uid, "task_id", s(t, "id")));
                if (!eq(uid, s(t, "user_id"))) {
                    db.notice(s(t, "user_id"), "like", "32", s(t, "title"), s(me, "nickname") + "赞了你的任务",
                            obj("task_title", s(t, "title"), "nickname", s(me, "nickname"), "avatar", s(me, "avatar"), "task_id", s(t, "id")));
                }
            }
            return obj("like_count", db.count("likes", l -> eq(s(t, "id"), s(l, "task_id"))));
        });

        srv.route("POST", "/task/favourite", r -> {
            JsonObject me = r.me();
            JsonObject t = task(db, r.p("task_id"));
            String uid = s(me, "id");
            JsonObject fav = db.findBy("favourites", l -> eq(uid, s(l, "user_id")) && eq(s(t, "id"), s(l, "task_id")));
            boolean add = !"0".equals(r.p("operator"));
            if (add == (fav != null)) throw new StubServer.ApiError("操作失败");
            if (add) db.insert("favourites", obj("user_id", uid, "task_id", s(t, "id")));
            else db.t("favourites").remove(fav);
            return obj("favourite_count", db.count("favourites", l -> eq(s(t, "id"), s(l, "task_id"))));
        });

        srv.route("POST", "/task/report", r -> {
            JsonObject t = task(db, r.p("task_id"));
            String type = r.need("type", "请选择举报类型");
            if (db.find("report_types", type) == null && (r.p("other") == null || r.p("other").isEmpty())) throw new StubServer.ApiError("请选择举报类型");
            db.insert("reports", obj("task_id", s(t, "id"), "user_id", r.user == null ? null : s(r.user, "id"), "type", type, "other", r.p("other")));
            return AccountRoutes.msg(null, "举报成功");
        });

        srv.route("GET", "/task/remain", r -> {
            String uid = s(r.me(), "id");
            int total = (int) d(db.seed.getAsJsonObject("settings"), "publish_per_day");
            int used = publishedToday(db, uid);
            return obj("id", uid, "total", total, "used", used, "remain", Math.max(0, total - used));
        });

        srv.route("POST", "/task/submit", r -> {
            JsonObject me = r.me();
            String uid = s(me, "id");
            int total = (int) d(db.seed.getAsJsonObject("settings"), "publish_per_day");
            if (publishedToday(db, uid) >= total) {
                throw new StubServer.ApiError("今日发布次数已用完");
            }
            JsonObject t = obj("user_id", uid, "status", STATUS_NORMAL, "type", "0", "platform", "0", "credit_used", 0,
                    "reward", 1, "read_count", 0, "browse_count", 0, "exposure_count", 0, "is_hot", 0, "is_top", 0,
                    "wechat_public_account_operator", toInt(s(me, "wechat_public_account_operator"), 0));
            applyParams(db, r, t, me, true);
            db.insert("tasks", t);
            t.addProperty("updated_at", s(t, "created_at"));
            return AccountRoutes.msg(db.taskView(t, me), "发布成功");
        });

        srv.route("POST", "/task/update", r -> {
            JsonObject me = r.me();
            JsonObject t = task(db, r.any("task_id", "taskId"));
            if (!eq(s(me, "id"), s(t, "user_id"))) throw new StubServer.ApiError("无权操作");
            applyParams(db, r, t, me, false);
            t.addProperty("updated_at", Store.now());
            return AccountRoutes.msg(db.taskView(t, me), "修改成功");
        });

        srv.route("GET", "/task/shared", r -> {
            String uid = s(r.me(), "id");
            List<JsonObject> shares = db.where("shares", sh -> eq(uid, s(sh, "user_id")));
            shares.sort(Store.newestFirst());
            JsonArray out = new JsonArray();
            for (JsonObject sh : Store.page(shares, r.page(), r.pageSize(20))) {
                JsonObject t = db.find("tasks", s(sh, "task_id"));
                if (t != null) out.add(db.taskView(t, r.user));
            }
            return paged(out, shares.size());
        });

        srv.route("GET", "/account/tasks", r -> {
            String uid = s(r.me(), "id");
            List<JsonObject> all = db.where("tasks", t -> eq(uid, s(t, "user_id")) && !STATUS_DELETE.equals(s(t, "status")));
            all.sort(Store.newestFirst());
            return paged(db.taskViews(Store.page(all, r.page(), r.pageSize(20)), r.user), all.size());
        });

        srv.route("GET", "/account/favourites", r -> {
            String uid = s(r.me(), "id");
            List<JsonObject> favs = db.where("favourites", f -> eq(uid, s(f, "user_id")));
            favs.sort(Store.newestFirst());
            JsonArray out = new JsonArray();
            for (JsonObject f : Store.page(favs, r.page(), r.pageSize(20))) {
                JsonObject t = db.find("tasks", s(f, "task_id"));
                if (t != null) out.add(db.taskView(t, r.user));
            }
            return paged(out, favs.size());
        });

        // ------------------------------------------------------------ sharing

        srv.route("POST", "/share/result", r -> {
            JsonObject me = r.me();
            JsonObject t = task(db, r.p("task_id"));
            String result = "0".equals(r.p("result")) ? "0" : "1";
            JsonObject share = db.shareOf(s(me, "id"), s(t, "id"));
            if (share == null) share = db.insert("shares", obj("user_id", s(me, "id"), "task_id", s(t, "id"), "status", Store.SHARE_NO, "credit", 0));
            if (!"0".equals(s(share, "result"))) share.addProperty("result", result);
            share.addProperty("method", r.p("method"));
            share.addProperty("shared_at", Store.now());
            if (!"0".equals(result)) return AccountRoutes.msg(null, "分享未成功");
            if ("1".equals(s(t, "type"))) {
                if (Store.SHARE_NO.equals(s(share, "status"))) share.addProperty("status", Store.SHARE_UPLOAD);
                return AccountRoutes.msg(null, "分享成功，请上传截图");
            }
            double got = credit(db, t, me, share);
            return AccountRoutes.msg(null, got > 0 ? "分享成功，获得" + Store.num(got) + "影响力" : "分享成功");
        });

        srv.route("POST", "/share/submit", r -> {
            JsonObject me = r.me();
            JsonObject t = task(db, r.p("task_id"));
            String photo = r.need("photo_id", "请上传截图");
            if (db.find("images", photo) == null) throw new StubServer.ApiError("图片不存在");
            JsonObject share = db.shareOf(s(me, "id"), s(t, "id"));
            if (share == null || !"0".equals(s(share, "result"))) throw new StubServer.ApiError("请先分享任务");
            share.addProperty("photo_id", photo);
            share.addProperty("status", Store.SHARE_WAIT);
            double got = credit(db, t, me, share);
            return AccountRoutes.msg(null, got > 0 ? "审核通过，获得" + Store.num(got) + "影响力" : "提交成功");
        });

        // ------------------------------------------------------------ comments

        srv.route("GET", "/task/comments", r -> {
            String taskId = r.need("task_id", "任务不存在");
            List<JsonObject> all = db.where("comments", c -> taskId.equals(s(c, "task_id")));
            all.sort(Store.newestFirst());
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.page(all, r.page(), r.pageSize(20))) out.add(db.commentView(c, r.user));
            return paged(out, all.size());
        });

        srv.route("POST", "/comment/submit", r -> {
            JsonObject me = r.me();
            JsonObject t = task(db, r.p("task_id"));
            String content = r.need("content", "评论内容不能为空");
            String parentId = r.p("parent_id");
            JsonObject parent = null;
            if (parentId != null && !parentId.isEmpty() && !"0".equals(parentId)) {
                parent = db.find("comments", parentId);
                if (parent == null) throw new StubServer.ApiError("回复的评论不存在");
            }
            JsonObject c = db.insert("comments", obj("task_id", s(t, "id"), "user_id", s(me, "id"), "parent_id", parent == null ? null : s(parent, "id"), "content", content));
            c.addProperty("updated_at", s(c, "created_at"));
            // The payload's content is what was commented on: the task's title, or the parent comment for a reply.
            JsonObject payload = obj("content", s(t, "title"), "task_title", s(t, "title"), "task_id", s(t, "id"), "comment_id", s(c, "id"),
                    "nickname", s(me, "nickname"), "avatar", s(me, "avatar"));
            if (parent != null && !eq(s(me, "id"), s(parent, "user_id"))) {
                JsonObject reply = payload.deepCopy();
                reply.addProperty("content", s(parent, "content"));
                db.notice(s(parent, "user_id"), "comment", "21", s(me, "nickname") + "回复了你的评论", content, reply);
            }
            if (!eq(s(me, "id"), s(t, "user_id")) && (parent == null || !eq(s(parent, "user_id"), s(t, "user_id")))) {
                db.notice(s(t, "user_id"), "comment", "22", s(me, "nickname") + "评论了你的任务", content, payload);
            }
            return AccountRoutes.msg(db.commentView(c, me), "评论成功");
        });

        srv.route("POST", "/comment/like", r -> {
            JsonObject me = r.me();
            JsonObject c = db.find("comments", r.need("comment_id", "评论不存在"));
            if (c == null) throw new StubServer.ApiError("评论不存在");
            String uid = s(me, "id");
            JsonObject like = db.findBy("comment_likes", l -> eq(uid, s(l, "user_id")) && eq(s(c, "id"), s(l, "comment_id")));
            if ("0".equals(r.p("operator"))) {
                db.t("comment_likes").remove(like);
            } else if (like == null) {
                db.insert("comment_likes", obj("user_id", uid, "comment_id", s(c, "id")));
                if (!eq(uid, s(c, "user_id"))) {
                    JsonObject t = db.find("tasks", s(c, "task_id"));
                    db.notice(s(c, "user_id"), "like", "31", s(c, "content"), s(me, "nickname") + "赞了你的评论",
                            obj("task_title", t == null ? null : s(t, "title"), "nickname", s(me, "nickname"), "avatar", s(me, "avatar"), "task_id", s(c, "task_id")));
                }
            }
            return obj("like_count", db.count("comment_likes", l -> eq(s(c, "id"), s(l, "comment_id"))));
        });
    }

    static StubServer.Res paged(JsonArray rows, int total) {
        StubServer.Res res = new StubServer.Res(rows);
        res.total = total;
        return res;
    }

    static JsonObject task(Store db, String id) {
        JsonObject t = db.find("tasks", id);
        if (t == null) t = db.find("articles", id); // a dry-goods article opens as a task too
        if (t == null || STATUS_DELETE.equals(s(t, "status"))) throw new StubServer.ApiError("任务不存在");
        return t;
    }

    private static int publishedToday(Store db, String uid) {
        return db.count("tasks", t -> eq(uid, s(t, "user_id")) && s(t, "created_at") != null && s(t, "created_at").startsWith(Store.today()));
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    private static int shareCount(Store db, JsonObject t) {
        return db.count("shares", sh -> eq(s(t, "id"), s(sh, "task_id")) && "0".equals(s(sh, "result")));
    }

    /** Category filter by id or name; empty, "0" and "全部" mean every category. */
    private static String categoryId(Store db, String category) {
        if (category == null || category.isEmpty() || "0".equals(category) || "全部".equals(category)) return null;
        JsonObject c = db.findBy("categories", x -> category.equals(s(x, "id")) || category.equals(s(x, "name")));
        return c == null ? "-" : s(c, "id");
    }

    /** Orders of /task/orders: 0 newest, 1 most shared, 2 most credits left, 3 highest bonus, 4 most read. */
    private static void sortTasks(Store db, List<JsonObject> tasks, String order) {
        Comparator<JsonObject> top = Comparator.comparingInt(t -> -toInt(s(t, "is_top"), 0));
        Comparator<JsonObject> by;
        switch (order == null ? "0" : order) {
            case "1": by = Comparator.comparingInt(t -> -shareCount(db, t)); break;
            case "2": by = Comparator.comparingDouble(t -> d(t, "credit_used") - d(t, "credit_limit")); break;
            case "3": by = Comparator.comparingInt(t -> -toInt(s(t, "bonus"), 0)); break;
            case "4": by = Comparator.comparingInt(t -> -toInt(s(t, "read_count"), 0)); break;
            default: by = (a, b) -> 0;
        }
        Comparator<JsonObject> finishedLast = Comparator.comparingInt(t -> STATUS_FINISHED.equals(s(t, "status")) ? 1 : 0);
        tasks.sort(finishedLast.thenComparing(top).thenComparing(by).thenComparing(Store.newestFirst()));
    }

    private static Object setStatus(Store db, StubServer.Req r, String from, String to, String stamp, String msg) {
        JsonObject me = r.me();
        JsonObject t = task(db, r.p("task_id"));
        if (!eq(s(me, "id"), s(t, "user_id"))) throw new StubServer.ApiError("无权操作");
        String st = s(t, "status");
        if (from != null ? !from.equals(st) : STATUS_FINISHED.equals(st)) throw new StubServer.ApiError("当前状态不能进行此操作");
        t.addProperty("status", to);
        t.addProperty(stamp, Store.now());
        return AccountRoutes.msg(db.taskView(t, me), msg);
    }

    /** Fills a task from the PublishTaskParams body (task_id, url, category, bonus, credit_limit, ...). */
    private static void applyParams(Store db, StubServer.Req r, JsonObject t, JsonObject me, boolean create) {
        String url = r.p("url");
        if (create || url != null) {
            if (url == null || !url.matches("https?://.+")) throw new StubServer.ApiError("请填写正确的链接");
            t.addProperty("url", url);
        }
        String category = r.p("category");
        if (create || category != null) {
            String id = categoryId(db, category);
            if (id == null || "-".equals(id)) throw new StubServer.ApiError("请选择任务分类");
            t.addProperty("category", id);
        }
        String bonus = r.p("bonus");
        if (bonus != null || create) {
            int b = toInt(bonus, 0);
            if (b < 0 || b > 10) throw new StubServer.ApiError("奖励比例不正确");
            t.addProperty("bonus", String.valueOf(b));
        }
        String limit = r.any("credit_limit", "creditLimit");
        if (limit != null || create) {
            double l = limit == null ? 0 : Double.parseDouble(limit);
            if (l <= 0 || l > 999) throw new StubServer.ApiError("影响力上限需在1到999之间");
            if (l < d(t, "credit_used")) throw new StubServer.ApiError("影响力上限不能低于已消耗的影响力");
            if (l - d(t, "credit_used") > Store.d(me, "credit")) throw new StubServer.ApiError("影响力不足");
            t.addProperty("credit_limit", l);
            if (STATUS_FINISHED.equals(s(t, "status")) && l > d(t, "credit_used")) t.addProperty("status", STATUS_NORMAL);
        }
        String shareLimit = r.any("share_limit", "shareLimit");
        if (shareLimit != null) t.addProperty("share_limit", String.valueOf(Math.max(0, toInt(shareLimit, 0))));
        String start = time(r.any("start_at", "startTime"));
        String end = time(r.any("end_at", "endTime"));
        if (start != null || create) t.addProperty("start_at", start != null ? start : Store.now());
        if (end != null || create) t.addProperty("end_at", end != null ? end : LocalDateTime.now().plusDays(7).format(Store.TIME));
        if (s(t, "end_at").compareTo(s(t, "start_at")) <= 0) throw new StubServer.ApiError("结束时间不能早于开始时间");
        String note = r.p("note");
        if (note != null) t.addProperty("note", note);
        if (create) {
            String n = note == null ? "" : note.trim().split("\n")[0];
            t.addProperty("title", !n.isEmpty() ? (n.length() > 30 ? n.substring(0, 30) : n) : "推广 " + url.replaceFirst("https?://", "").split("/")[0]);
        }
    }

    /** "yyyy-MM-dd HH:mm" from the app becomes "yyyy-MM-dd HH:mm:ss". */
    private static String time(String v) {
        if (v == null || v.isEmpty()) return null;
        if (!v.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}(:\\d{2})?)?")) throw new StubServer.ApiError("时间格式不正确");
        return v.length() == 10 ? v + " 00:00:00" : v.length() == 16 ? v + ":00" : v;
    }

    /**
     * Credits one share: the sharer gets the task's reward from its owner once, within the task's
     * credit limit and share limit. Returns the amount credited (0 when nothing was moved).
     */
    private static double credit(Store db, JsonObject t, JsonObject me, JsonObject share) {
        if (eq(s(me, "id"), s(t, "user_id")) || d(share, "credit") > 0) return 0;
        if (!STATUS_NORMAL.equals(s(t, "status"))) throw new StubServer.ApiError("任务已暂停或结束");
        int shareLimit = toInt(s(t, "share_limit"), 0);
        if (shareLimit > 0 && db.count("shares", sh -> eq(s(t, "id"), s(sh, "task_id")) && d(sh, "credit") > 0) >= shareLimit) {
            throw new StubServer.ApiError("分享名额已满");
        }
        double reward = db.reward(t);
        JsonObject owner = db.find("accounts", s(t, "user_id"));
        if (d(t, "credit_used") + reward > d(t, "credit_limit") + 1e-9) {
            t.addProperty("status", STATUS_FINISHED);
            throw new StubServer.ApiError("任务影响力已用完");
        }
        if (owner == null || db.credit(owner) < reward) throw new StubServer.ApiError("发布者影响力不足");
        db.addCredit(owner, -reward, "task", s(t, "id"), "任务消耗：" + s(t, "title"));
        db.addCredit(me, reward, "share", s(t, "id"), "分享任务：" + s(t, "title"));
        t.addProperty("credit_used", Math.round((d(t, "credit_used") + reward) * 100) / 100.0);
        if (d(t, "credit_used") + db.reward(t) > d(t, "credit_limit") + 1e-9) t.addProperty("status", STATUS_FINISHED);
        share.addProperty("credit", reward);
        share.addProperty("status", Store.SHARE_OK);
        db.notice(s(me, "id"), "system", "12", "分享成功", "分享任务获得" + Store.num(reward) + "影响力",
                obj("content", s(t, "title"), "task_id", s(t, "id"), "count", Store.num(reward)));
        JsonArray actions = new JsonArray();
        actions.add(obj("label", "查看我的分享", "path", "app://myShare", "type", "my_share"));
        actions.add(obj("label", "知道了", "path", "app://close", "type", "close"));
        db.pushTips(me, obj("title", "分享成功", "type", 1, "desc", "获得" + Store.num(reward) + "影响力",
                "options", "继续分享，获得更多影响力", "actions", actions, "slug", "share_" + s(share, "id")));
        return reward;
    }
}
