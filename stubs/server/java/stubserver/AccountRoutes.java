/* Stand-in for the app's backend server, which can't be had: account, login, SMS code and message paths. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

import static stubserver.Store.eq;
import static stubserver.Store.obj;
import static stubserver.Store.s;

class AccountRoutes {

    private static final Random RANDOM = new Random();

    static void register(StubServer srv) {
        Store db = srv.store;

        srv.route("GET", "/account/captcha", r -> {
            String phone = r.need("phone", "请输入手机号");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            db.captchas.put(phone, code);
            db.usedCaptchas.remove(phone);
            // Prints the code to standard output rather than sending a text message, so a tester
            // reads it from the server's console.
            System.out.println("[sms] " + (r.p("country") == null ? "" : "+" + r.p("country") + " ") + phone + " 验证码 " + code);
            return msg(null, "验证码已发送");
        });

        srv.route("GET", "/account/checkPhone", r -> {
            JsonObject a = db.accountByPhone(r.need("phone", "请输入手机号"));
            if (a == null) return obj("wechat", "0");
            throw new StubServer.ApiError(1, "该手机号已注册", obj("wechat", s(a, "wechat_openid") == null ? "0" : "1"));
        });

        srv.route("POST", "/account/login", r -> {
            String name = r.need("username", "请输入账号");
            String password = r.need("password", "请输入密码");
            JsonObject a = db.findBy("accounts", x -> name.equals(s(x, "phone")) || name.equals(s(x, "account")) || name.equals(s(x, "email"))
                    || name.equals(s(x, "username")));
            if (a == null) throw new StubServer.ApiError("账号不存在");
            if (!password.equals(s(a, "password"))) throw new StubServer.ApiError("密码错误");
            return msg(db.accountView(a, db.issueToken(a)), "登录成功");
        });

        srv.route("POST", "/account/register", r -> {
            String phone = r.need("phone", "请输入手机号");
            String password = r.need("password", "请输入密码");
            if (password.length() < 6) throw new StubServer.ApiError("密码至少6位");
            if (db.accountByPhone(phone) != null) throw new StubServer.ApiError("该手机号已注册");
            JsonObject inviter = null;
            String invite = r.p("invite_code");
            if (invite != null && !invite.isEmpty()) {
                inviter = db.findBy("accounts", x -> invite.equalsIgnoreCase(s(x, "invite_code")));
                if (inviter == null) throw new StubServer.ApiError("邀请码无效");
            }
            String way = oauthWay(db, r.p("union_id"));
            bindUnion(db, null, r.p("union_id"), way);
            checkCaptcha(db, phone, r.p("captcha"));
            JsonObject a = newAccount(db, phone, r.p("country"), password);
            bindUnion(db, a, r.p("union_id"), way);
            if (inviter != null) {
                a.addProperty("inviter_id", s(inviter, "id"));
                double bonus = Store.d(db.seed.getAsJsonObject("settings"), "invite_bonus");
                db.addCredit(inviter, bonus, "invite", null, "邀请好友奖励");
                db.notice(s(inviter, "id"), "system", "13", "邀请成功", "好友" + s(a, "nickname") + "已注册，获得" + Store.num(bonus) + "影响力", obj("content", "邀请好友奖励"));
            }
            return msg(db.accountView(a, db.issueToken(a)), "注册成功");
        });

        srv.route("POST", "/account/fastLogin", r -> {
            String phone = r.need("phone", "请输入手机号");
            JsonObject a = db.accountByPhone(phone);
            String way = oauthWay(db, r.p("union_id"));
            bindUnion(db, a, r.p("union_id"), way);
            checkCaptcha(db, phone, r.p("captcha"));
            if (a == null) a = newAccount(db, phone, r.p("country"), null);
            bindUnion(db, a, r.p("union_id"), way);
            return msg(db.accountView(a, db.issueToken(a)), "登录成功");
        });

        srv.route("POST", "/account/resetPassword", r -> {
            String phone = r.need("phone", "请输入手机号");
            JsonObject a = db.accountByPhone(phone);
            if (a == null) throw new StubServer.ApiError("账号不存在");
            String password = r.need("password", "请输入新密码");
            if (password.length() < 6) throw new StubServer.ApiError("密码至少6位");
            checkCaptcha(db, phone, r.p("captcha"));
            a.addProperty("password", password);
            return msg(db.accountView(a, db.issueToken(a)), "密码已重置");
        });

        srv.route("POST", "/account/updatePassword", r -> {
            JsonObject a = r.me();
            if (s(a, "password") != null && !s(a, "password").equals(r.p("old_password"))) throw new StubServer.ApiError("原密码错误");
            String password = r.need("password", "请输入新密码");
            if (password.length() < 6) throw new StubServer.ApiError("密码至少6位");
            a.addProperty("password", password);
            return msg(db.accountView(a, r.token), "密码修改成功");
        });

        srv.route("POST", "/account/oauth", r -> {
            String union = r.need("union_id", "授权失败");
            JsonObject a = db.findBy("accounts", x -> union.equals(s(x, "wechat_openid")) || union.equals(s(x, "weibo_openid")));
            if (a == null) {
                // Register and fast login send the union id alone: the way asked here decides their binding.
                db.insert("oauths", obj("union_id", union, "way", r.any("register_way", "bind_way")));
                throw new StubServer.ApiError(1, "请先绑定手机号", null);
            }
            return msg(db.accountView(a, db.issueToken(a)), "登录成功");
        });

        srv.route("POST", "/account/bindSocial", r -> {
            JsonObject a = r.me();
            String union = r.need("union_id", "授权失败");
            String way = r.any("bind_way", "register_way");
            String field = socialField(way);
            JsonObject other = db.findBy("accounts", x -> union.equals(s(x, field)));
            if (other != null && other != a) throw new StubServer.ApiError("该账号已被其他用户绑定");
            a.addProperty(field, union);
            return msg(db.accountView(a, r.token), "绑定成功");
        });

        srv.route("POST", "/account/unBindSocial", r -> {
            JsonObject a = r.me();
            String field = socialField(r.need("bind_way", "请选择解绑方式"));
            if (s(a, field) == null) throw new StubServer.ApiError("尚未绑定");
            a.add(field, null);
            return msg(null, "解绑成功");
        });

        srv.route("POST", "/account/bindPhone", r -> {
            JsonObject a = r.me();
            String phone = r.need("phone", "请输入手机号");
            JsonObject other = db.accountByPhone(phone);
            if (other != null && other != a) throw new StubServer.ApiError("该手机号已注册");
            String password = r.p("password");
            if (password != null && !password.isEmpty() && password.length() < 6) throw new StubServer.ApiError("密码至少6位");
            checkCaptcha(db, phone, r.p("captcha"));
            if (password != null && !password.isEmpty()) a.addProperty("password", password);
            a.addProperty("phone", phone);
            if (r.p("country") != null) a.addProperty("country", r.p("country"));
            return msg(db.accountView(a, r.token), "绑定成功");
        });

        srv.route("POST", "/account/bindEmail", r -> {
            String email = r.need("email", "请输入邮箱");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new StubServer.ApiError("邮箱格式不正确");
            JsonObject a = r.me();
            a.addProperty("email", email);
            return msg(db.accountView(a, r.token), "绑定成功");
        });

        srv.route("POST", "/account/update", r -> {
            JsonObject a = r.me();
            boolean completes = "1".equals(r.p("initial_complete")) && !"1".equals(s(a, "initial_complete"));
            for (String k : new String[]{"nickname", "company", "career", "industry", "area", "wechat_public_account", "label", "topic", "initial_complete"}) {
                String v = r.p(k);
                if (v != null) a.addProperty(k, v);
            }
            if (completes) db.addCredit(a, Store.d(db.seed.getAsJsonObject("settings"), "complete_bonus"), "complete", null, "完善资料奖励");
            if (r.p("nickname") != null && r.p("nickname").trim().isEmpty()) throw new StubServer.ApiError("昵称不能为空");
            String photo = r.p("photo_id");
            if (photo != null && !photo.isEmpty()) {
                JsonObject img = db.find("images", photo);
                if (img == null) throw new StubServer.ApiError("图片不存在");
                a.addProperty("avatar", s(img, "url"));
            }
            a.addProperty("updated_at", Store.now());
            return db.accountView(a, r.token);
        });

        srv.route("GET", "/account/detail", r -> {
            String account = r.p("account");
            if (account != null) {
                JsonObject a = db.findBy("accounts", x -> account.equals(s(x, "account")) || account.equals(s(x, "phone")));
                if (a == null) throw new StubServer.ApiError("账号不存在");
                return obj("id", s(a, "id"), "nickname", s(a, "nickname"), "avatar", s(a, "avatar"), "account", s(a, "account"));
            }
            String id = r.p("user_id");
            if (id == null || id.isEmpty()) return db.accountView(r.me(), r.token);
            JsonObject a = db.find("accounts", id);
            if (a == null) throw new StubServer.ApiError("用户不存在");
            if (a == r.user) return db.accountView(a, r.token);
            JsonObject v = db.accountView(a, null);
            for (String k : new String[]{"phone", "email", "credit", "credit_transferable", "invite_code", "inviter_id"}) v.remove(k);
            return v;
        });

        srv.route("GET", "/account/notification", r -> notif(r.me()));

        srv.route("POST", "/account/setNotification", r -> {
            JsonObject n = notif(r.me());
            for (String k : new String[]{"comment", "like", "system", "email", "wechat"}) {
                if (r.p(k) != null) n.addProperty(k, r.p(k));
            }
            return msg(null, "设置成功");
        });

        srv.route("GET", "/account/inviteUrl", r -> {
            String code = s(r.me(), "invite_code");
            return obj("invite_code", code, "invite_url", db.base + "/h5/invite/" + code, "share_url", db.base + "/h5/invite/" + code);
        });

        srv.route("POST", "/account/friendCheck", r -> {
            JsonObject a = r.me();
            String photo = r.need("photo_id", "请上传截图");
            if (db.find("images", photo) == null) throw new StubServer.ApiError("图片不存在");
            String channel = r.p("channel") == null ? "wechat" : r.p("channel");
            db.insert("friend_checks", obj("user_id", s(a, "id"), "photo_id", photo, "channel", channel, "status", "0"));
            a.addProperty("img_uploaded", 1);
            return msg(null, "提交成功，请等待审核");
        });

        srv.route("POST", "/system/feedback", r -> {
            String content = r.need("content", "请填写反馈内容");
            db.insert("feedbacks", obj("user_id", r.user == null ? null : s(r.user, "id"), "content", content, "contact", r.p("contact")));
            return msg(null, "感谢您的反馈");
        });

        srv.route("POST", "/system/devicetoken", r -> {
            String channel = r.p("channel_id");
            JsonObject row = db.findBy("device_tokens", x -> eq(channel, s(x, "channel_id")));
            if (row == null) row = db.insert("device_tokens", obj("channel_id", channel));
            row.addProperty("user_id", r.user == null ? null : s(r.user, "id"));
            row.addProperty("device_type", r.p("device_type"));
            row.addProperty("device", r.p("device"));
            row.addProperty("os", r.p("os"));
            return null;
        });

        // ------------------------------------------------------------ notices and messages

        srv.route("GET", "/account/notices", r -> {
            String me = s(r.me(), "id");
            String type = r.p("type");
            List<JsonObject> all = db.where("notices", n -> eq(me, s(n, "user_id")) && (type == null || type.isEmpty()
                    || ("unread".equals(type) ? "0".equals(s(n, "is_read")) : type.equals(s(n, "type")))));
            all.sort(Store.newestFirst());
            JsonArray out = new JsonArray();
            for (JsonObject n : Store.page(all, r.page(), r.pageSize(20))) out.add(db.noticeView(n));
            StubServer.Res res = new StubServer.Res(out);
            res.total = all.size();
            res.extra = obj("unread", db.unread(me, "unread".equals(type) ? null : type));
            return res;
        });

        srv.route("GET", "/message/summary", r -> {
            if (r.user == null) return obj("comment", "0", "like", "0", "system", "0", "meiqia", "0", "unread", "0");
            String me = s(r.me(), "id");
            int c = db.unread(me, "comment"), l = db.unread(me, "like"), sy = db.unread(me, "system"), m = db.unread(me, "meiqia");
            return obj("comment", String.valueOf(c), "like", String.valueOf(l), "system", String.valueOf(sy),
                    "meiqia", String.valueOf(m), "unread", String.valueOf(c + l + sy + m));
        });

        srv.route("POST", "/message/read", r -> {
            JsonObject a = r.me();
            String me = s(a, "id");
            String mid = r.p("mid");
            String type = r.p("type");
            if (mid != null) {
                JsonObject n = db.find("notices", mid);
                if (n == null || !eq(me, s(n, "user_id"))) throw new StubServer.ApiError("消息不存在");
                n.addProperty("is_read", "1");
            } else if ("meiqia".equals(type)) {
                a.addProperty("meiqia_unread", 0);
            } else {
                for (JsonObject n : db.where("notices", n -> eq(me, s(n, "user_id")) && (type == null || "unread".equals(type) || type.equals(s(n, "type"))))) {
                    n.addProperty("is_read", "1");
                }
            }
            return null;
        });

        srv.route("POST", "/notice/read", r -> {
            JsonObject n = db.find("notices", r.need("message_id", "消息不存在"));
            if (n == null || !eq(s(r.me(), "id"), s(n, "user_id"))) throw new StubServer.ApiError("消息不存在");
            n.addProperty("is_read", "1");
            return null;
        });
    }

    static StubServer.Res msg(Object data, String msg) {
        StubServer.Res res = new StubServer.Res(data);
        res.msg = msg;
        return res;
    }

    /** An SMS code is good once, for the phone it was sent to. */
    private static void checkCaptcha(Store db, String phone, String code) {
        if (code == null || code.isEmpty()) throw new StubServer.ApiError("请输入验证码");
        if (!code.equals(db.captchas.get(phone)) || code.equals(db.usedCaptchas.get(phone))) throw new StubServer.ApiError("验证码错误");
        db.usedCaptchas.put(phone, code);
    }

    private static String socialField(String way) {
        String w = way == null ? "" : way.toLowerCase();
        return w.contains("weibo") || w.contains("sina") ? "weibo_openid" : "wechat_openid";
    }

    /** The social way that /account/oauth was last asked with for this union id; WeChat when none was. */
    private static String oauthWay(Store db, String union) {
        String way = "wechat";
        for (JsonObject o : db.where("oauths", x -> union != null && union.equals(s(x, "union_id")))) way = s(o, "way");
        return way;
    }

    private static void bindUnion(Store db, JsonObject a, String union, String way) {
        if (union == null || union.isEmpty()) return;
        String field = socialField(way);
        JsonObject other = db.findBy("accounts", x -> union.equals(s(x, field)));
        if (other != null && other != a) throw new StubServer.ApiError("该账号已被其他用户绑定");
        if (a != null) a.addProperty(field, union);
    }

    private static JsonObject newAccount(Store db, String phone, String country, String password) {
        int n = db.t("accounts").size() + 1;
        String tail = phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
        JsonObject a = db.insert("accounts", obj("phone", phone, "country", country == null ? "86" : country,
                "password", password, "nickname", "用户" + tail, "credit", 0, "status", "1",
                "is_influencer", 0, "img_uploaded", 0, "wechat_count", 0, "qq_count", 0, "weibo_count", 0,
                "meiqia_unread", 0));
        a.addProperty("account", String.valueOf(100000 + Store.toInt(s(a, "id"), n)));
        a.addProperty("invite_code", "BT" + s(a, "account"));
        a.addProperty("updated_at", s(a, "created_at"));
        return a;
    }

    private static JsonObject notif(JsonObject a) {
        if (!a.has("notif") || !a.get("notif").isJsonObject()) {
            a.add("notif", obj("comment", "1", "like", "1", "system", "1", "email", "0", "wechat", "0"));
        }
        return a.getAsJsonObject("notif");
    }
}
