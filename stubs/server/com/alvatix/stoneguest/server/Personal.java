/* Part of the stub server (see StubServer): the endpoints of one area of the app.
 * Personal centre (area 3): user info, real-name authentication, bank card, profile, password, red packets, stone coins
 * earned and spent, draw details, messages, withdrawal and records. Seed: data/personal.json. 100 coins are 1 元.
 * Fields on the user JsonObject (added lazily): stb (coin balance, int), isauthentication, real_name, idcard, qq, email,
 * bank_id, bank_name, bank_num, logo, address, linkman, tel, password; packets, messages, invest, loan, cash (arrays).
 * Written by the loans area (Loans.java): stb, sign_date, signs, draws, lucky_draws, loan (rebate claims); by the older
 * registration: inviter. */
package com.alvatix.stoneguest.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Personal {
    interface UserHandler { Object handle(Req r, JsonObject u) throws Exception; }

    static JsonObject seed;
    static int seq = 1;

    static void register() {
        try {
            seed = Store.seed("personal");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        String U = "/Api/User/", I = "/Api/Index/";
        user(U + "get_user_info", (r, u) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("issign", today().equals(s(u, "sign_date")) ? "1" : "0");
            for (String k : new String[]{"isauthentication", "real_name", "idcard", "email", "qq", "bank_name", "bank_num", "bank_id", "logo", "phone"})
                m.put(k, s(u, k));
            m.put("sumstb", String.valueOf(earned(u, null)));
            m.put("balancestb", s(u, "stb"));
            for (String k : new String[]{"address", "linkman", "tel"}) m.put(k, s(u, k));
            return Reply.ok(m);
        });
        user(U + "get_u_vip", (r, u) -> Reply.ok(seed.get("vip")));
        user(U + "add_user_authentication", (r, u) -> {
            if ("1".equals(s(u, "isauthentication"))) return Reply.fail(1, "已实名认证");
            if (r.p("name", "").isEmpty() || r.p("idcard", "").isEmpty()) return Reply.fail(1, "请填写姓名和身份证");
            u.addProperty("real_name", r.p("name"));
            u.addProperty("idcard", r.p("idcard"));
            u.addProperty("qq", r.p("qq", ""));
            u.addProperty("email", r.p("email", ""));
            u.addProperty("isauthentication", "1");
            return Reply.ok("");
        });
        user(U + "edit_user_info2", (r, u) -> {
            u.addProperty("qq", r.p("qq", ""));
            u.addProperty("email", r.p("email", ""));
            return Reply.ok("");
        });
        user(U + "edit_user_info", (r, u) -> {
            u.addProperty("address", r.p("address", ""));
            u.addProperty("linkman", r.p("name", ""));
            u.addProperty("tel", r.p("tel", ""));
            return Reply.ok("");
        });
        user(U + "edit_user_pass", (r, u) -> {
            if (!s(u, "password").equals(r.p("oldpwd"))) return Reply.fail(1, "旧密码错误");
            if (!r.p("password", "").equals(r.p("repwd"))) return Reply.fail(1, "两次输入的密码不一致");
            u.addProperty("password", r.p("password"));
            return Reply.ok("");
        });
        user(U + "add_user_bank", (r, u) -> {
            if (!s(u, "bank_id").isEmpty()) return Reply.fail(1, "已绑定银行卡");
            u.addProperty("bank_id", String.valueOf(seq++));
            return bank(r, u);
        });
        user(U + "edit_user_bank", (r, u) -> {
            if (s(u, "bank_id").isEmpty() || !s(u, "bank_id").equals(r.p("bank_id"))) return Reply.fail(1, "银行卡不存在");
            return bank(r, u);
        });
        user(U + "get_red_packets", (r, u) -> {
            int count = 0, money = 0;
            for (JsonElement p : u.getAsJsonArray("packets"))
                if ("0".equals(s(p.getAsJsonObject(), "status"))) { count++; money += i(p.getAsJsonObject(), "money"); }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("remain_count", String.valueOf(count));
            m.put("remain_money", String.valueOf(money));
            m.put("data", u.getAsJsonArray("packets"));
            return Reply.ok(m);
        });
        user(U + "get_packet_stb", (r, u) -> {
            JsonObject p = find(u.getAsJsonArray("packets"), r.p("id"));
            if (p == null) return Reply.fail(1, "红包不存在");
            if ("1".equals(s(p, "status"))) return Reply.fail(1, "红包未激活");
            if (!"0".equals(s(p, "status"))) return Reply.fail(1, "红包已兑换");
            p.addProperty("status", "2");
            p.addProperty("addtime", now());
            u.addProperty("stb", i(u, "stb") + i(p, "money"));
            return Reply.of(0, "兑换成功，获得" + s(p, "money") + "石头币");
        });
        user(U + "get_total", (r, u) -> {
            List<JsonObject> rows = earnings(u, r.p("type", "1"));
            Map<String, Object> m = page(rows, r.i("page", 1));
            m.put("total", String.valueOf(earned(u, r.p("type", "1"))));
            return Reply.ok(m);
        });
        user(U + "get_balance", (r, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            if ("1".equals(r.p("type"))) {
                for (JsonElement e : u.getAsJsonArray("cash")) {
                    JsonObject c = e.getAsJsonObject(), o = new JsonObject();
                    o.addProperty("sorts", s(c, "project"));
                    for (String k : new String[]{"status", "money", "stb"}) o.addProperty(k, s(c, k));
                    o.addProperty("addtime", s(c, "time"));
                    rows.add(o);
                }
            } else if ("2".equals(r.p("type"))) {
                for (JsonObject d : list(u, "draws")) if (i(d, "stb") > 0) rows.add(row("title", "幸运转盘", "num", "1", "stb", s(d, "stb"), "addtime", s(d, "addtime")));
            }
            int total = 0;
            for (JsonObject o : rows) total += i(o, "stb");
            Map<String, Object> m = page(rows, r.i("page", 1));
            m.put("total", String.valueOf(total));
            m.put("total_out", s(u, "stb"));
            return Reply.ok(m);
        });
        user(U + "get_lucky_draw", (r, u) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            List<JsonObject> c = list(u, "lucky_draws");
            int unused = 0;
            for (JsonObject o : c) if ("0".equals(s(o, "status"))) unused++;
            m.put("drawnum", String.valueOf(unused));
            m.put("data", c);
            return Reply.ok(m);
        });
        user(U + "get_draw_list", (r, u) -> {
            List<JsonObject> won = new ArrayList<>();
            for (JsonObject d : list(u, "draws"))
                won.add(row("image", s(d, "image"), "gift", s(d, "gift"), "title", "幸运转盘", "addtime", s(d, "addtime"), "status", s(d, "status")));
            return Reply.ok(won);
        });
        user(U + "get_push_message_list", (r, u) -> {
            List<JsonObject> all = new ArrayList<>();
            int unread = 0;
            for (JsonElement e : u.getAsJsonArray("messages")) {
                all.add(0, e.getAsJsonObject());
                if ("0".equals(s(e.getAsJsonObject(), "status"))) unread++;
            }
            Map<String, Object> m = page(all, r.i("page", 1));
            m.put("new_count", String.valueOf(unread));
            return Reply.ok(m);
        });
        StubServer.route(I + "get_push_message_detail", r -> {
            for (JsonObject u : Store.users) {
                JsonObject msg = u.has("messages") ? find(u.getAsJsonArray("messages"), r.p("id")) : null;
                if (msg != null) {
                    msg.addProperty("status", "1");
                    return Reply.ok(msg);
                }
            }
            return Reply.fail(1, "消息不存在");
        });
        user(U + "cash_page", (r, u) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("valid_cash", String.valueOf(i(u, "stb") / 100));
            JsonArray banks = new JsonArray();
            if (!s(u, "bank_id").isEmpty())
                banks.add(row("account_name", s(u, "bank_name"), "username", s(u, "real_name"), "account_number", s(u, "bank_num"), "account_id", s(u, "bank_id")));
            m.put("banks", banks);
            return Reply.ok(m);
        });
        user(U + "user_get_cash", (r, u) -> {
            int min = seed.getAsJsonObject("vip").get("money").getAsInt(), money = r.i("money", 0);
            if (!"1".equals(s(u, "isauthentication"))) return Reply.fail(1, "请先实名认证");
            if (s(u, "bank_id").isEmpty() || !s(u, "bank_id").equals(r.p("account_id"))) return Reply.fail(1, "请先绑定银行卡账号");
            if (money < min) return Reply.fail(1, "每次提现需大于等于" + min + "元");
            if (money * 100 > i(u, "stb")) return Reply.fail(1, "可提现金额不足");
            u.addProperty("stb", i(u, "stb") - money * 100);
            u.getAsJsonArray("cash").add(row("id", String.valueOf(seq++), "project", "提现到银行卡", "money", String.valueOf(money),
                    "stb", String.valueOf(money * 100), "time", now(), "status", "0", "redstatus", "0", "remark", ""));
            return Reply.of(0, "提现申请已提交");
        });
        user(U + "get_invest_history", (r, u) -> Reply.ok(page(state(u.getAsJsonArray("invest"), r.p("type")), r.i("page", 1))));
        user(U + "get_loan_history", (r, u) -> Reply.ok(page(state(u.getAsJsonArray("loan"), r.p("type")), r.i("page", 1))));
        user(U + "get_cash_history", (r, u) -> Reply.ok(page(state(u.getAsJsonArray("cash"), r.p("type")), r.i("page", 1))));
        user(U + "get_redpackets_share", (r, u) -> {
            JsonObject rec = find(u.getAsJsonArray("invest"), r.p("sid"));
            if (rec == null || !"1".equals(s(rec, "redstatus"))) return Reply.fail(1, "红包不存在");
            JsonObject share = seed.getAsJsonObject("share").deepCopy();
            share.addProperty("url", s(share, "url") + "?sid=" + r.p("sid") + "&userid=" + s(u, "id"));
            return Reply.ok(share);
        });
    }

    /** A route for a signed-in user: the user gets this area's fields on first use. */
    static void user(String path, UserHandler h) {
        StubServer.route(path, r -> {
            JsonObject u = r.user();
            if (u == null) return Reply.fail(1, "用户不存在");
            init(u);
            return h.handle(r, u);
        });
    }

    static void init(JsonObject u) {
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("user").entrySet())
            if (!u.has(e.getKey())) u.add(e.getKey(), e.getValue().deepCopy());
        for (String list : new String[]{"packets", "messages", "invest", "loan"}) {
            if (u.has(list)) continue;
            JsonArray a = Store.list(seed, list);
            for (JsonElement e : a) {
                e.getAsJsonObject().addProperty("id", String.valueOf(seq++));
                if (list.equals("messages")) e.getAsJsonObject().addProperty("status", "0");
            }
            u.add(list, a);
        }
        if (!u.has("cash")) u.add("cash", new JsonArray());
    }

    static Object bank(Req r, JsonObject u) {
        if (!"1".equals(s(u, "isauthentication"))) return Reply.fail(1, "请先实名认证");
        if (!s(u, "real_name").equals(r.p("name"))) return Reply.fail(1, "持卡人须与实名认证一致");
        u.addProperty("bank_name", r.p("bankname", ""));
        u.addProperty("bank_num", r.p("bankno", ""));
        return Reply.ok("");
    }

    /** Coins earned, by kind: 1 rebates (approved investments and loans, draw prizes), 2 red packets, 3 invitations, 4 sign-ins. */
    static List<JsonObject> earnings(JsonObject u, String type) {
        List<JsonObject> rows = new ArrayList<>();
        if ("1".equals(type)) {
            for (JsonObject o : state(u.getAsJsonArray("invest"), "1"))
                if (i(o, "stb") > 0) rows.add(row("title", s(o, "project"), "money", s(o, "money"), "stb", s(o, "stb"), "addtime", s(o, "time"), "sorts", "1"));
            for (JsonObject o : state(u.getAsJsonArray("loan"), "1"))
                if (i(o, "stb") > 0) rows.add(row("title", s(o, "project"), "money", s(o, "money"), "stb", s(o, "stb"), "addtime", s(o, "time"), "sorts", "2"));
            for (JsonObject d : list(u, "draws"))
                if (i(d, "prize_stb") > 0) rows.add(row("title", s(d, "gift"), "money", "", "stb", s(d, "prize_stb"), "addtime", s(d, "addtime"), "sorts", "3"));
        } else if ("2".equals(type)) {
            for (JsonElement e : u.getAsJsonArray("packets")) {
                JsonObject p = e.getAsJsonObject();
                if ("2".equals(s(p, "status"))) rows.add(row("title", s(p, "name"), "stb", s(p, "money"), "addtime", s(p, "addtime")));
            }
        } else if ("3".equals(type)) {
            for (JsonObject f : Store.users)
                if (s(u, "id").equals(s(f, "inviter")))
                    rows.add(row("title", "邀请好友", "stb", seed.get("invite_stb").getAsString(), "subheading", s(f, "phone"), "addtime", s(f, "regtime")));
        } else {
            rows.addAll(list(u, "signs"));
        }
        return rows;
    }

    static int earned(JsonObject u, String type) {
        int sum = 0;
        for (String t : type == null ? new String[]{"1", "2", "3", "4"} : new String[]{type})
            for (JsonObject o : earnings(u, t)) sum += i(o, "stb");
        return sum;
    }

    /** The rows of the user's array key (newest first), none when absent. */
    static List<JsonObject> list(JsonObject u, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (u.has(key)) for (JsonElement e : u.getAsJsonArray(key)) out.add(0, e.getAsJsonObject());
        return out;
    }

    // ---- helpers ----
    static List<JsonObject> state(JsonArray a, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (s(e.getAsJsonObject(), "status").equals(status)) out.add(0, e.getAsJsonObject());
        return out;
    }

    /** Ten rows a page; has_next "0" means there is another page, as the app reads it. */
    static Map<String, Object> page(List<JsonObject> rows, int page) {
        Map<String, Object> m = new LinkedHashMap<>();
        int from = Math.max(0, (page - 1) * 10), to = Math.min(rows.size(), from + 10);
        m.put("has_next", to < rows.size() ? "0" : "1");
        m.put("data", from < to ? rows.subList(from, to) : new ArrayList<>());
        return m;
    }

    static JsonObject find(JsonArray a, String id) {
        for (JsonElement e : a) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.addProperty(kv[k], kv[k + 1]);
        return o;
    }

    static String s(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    static int i(JsonObject o, String k) {
        try { return (int) Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

}
