/* Part of the stub server (see StubServer): the endpoints of one area of the app.
 * The older screens (area 6: home/, login/, mall/, more/, userinfor/), POST /api_2/<name>.php. Seed: data/old.json.
 * They share the users of Store with the newer screens: Personal.java's fields stb (the stone-coin balance, the old
 * "effectivegold"; the old screens show 100 coins as 1 元), real_name, idcard, email, isauthentication,
 * bank_id/bank_name/bank_num, password, cash (withdrawals); Loans.java's sign-in (sign_date, signs); their own fields
 * alipayname, alipayaccount. Orders and SMS codes are kept here. */
package com.alvatix.stoneguest.server;

import static com.alvatix.stoneguest.server.Personal.i;
import static com.alvatix.stoneguest.server.Personal.page;
import static com.alvatix.stoneguest.server.Personal.row;
import static com.alvatix.stoneguest.server.Personal.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Each handler is a lambda added in register(); route() gives it its /api_2 path, and user() adds
 * the login check and first-use setup, so handlers passed to user() always get a non-null user.
 */
public class Old {
    /**
     * Set by register() and read by the handlers on each request; no handler here changes the
     * seed.
     */
    static JsonObject seed;
    /** The last SMS code sent to each phone, checked by reg and edit_forgot_pass, never sent back (tests read it as the user reads the SMS). */
    public static final Map<String, String> codes = new HashMap<>();
    /**
     * Orders of all users in the order placed; an order's oid is the list size plus one when
     * placed, so the n-th order is oid n.
     */
    static final List<JsonObject> orders = new ArrayList<>();

    /**
     * A failure to load the seed is rethrown unchecked, so none of this class's routes get added.
     */
    static void register() {
        try {
            seed = Store.seed("old");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        route("get_ad_list", r -> Reply.ok(seed.get("ads")));
        route("get_notice_list", r -> Reply.ok(seed.get("notices")));
        // rows with a null key keeps every platform; paging is done by Personal.page.
        route("get_platform_list", r -> Reply.ok(page(rows(seed.getAsJsonArray("platforms"), null, null), r.i("page", 1))));
        // Only goods whose type field equals the type param are listed.
        route("get_sorts_goods", r -> Reply.ok(page(rows(seed.getAsJsonArray("goods"), "type", r.p("type")), r.i("page", 1))));
        route("get_help_list", r -> Reply.ok(page(rows(seed.getAsJsonArray("help"), null, null), r.i("page", 1))));
        route("get_invitation_image", r -> Reply.ok(row("url", StubServer.base + s(seed, "invitation_image"))));
        // A known platformid gives a short generated HTML page; otherwise title names a page in
        // the seed's pages, and an unknown title fails with code 1.
        route("get_web_page", r -> {
            JsonObject p = find(seed.getAsJsonArray("platforms"), "platformid", r.p("platformid"));
            if (p != null)
                return Reply.ok(row("content", "<h3>" + s(p, "platformname") + "</h3><p>" + s(p, "rebategold") + "，期限" + s(p, "periods") + "期</p>"));
            JsonObject pages = seed.getAsJsonObject("pages");
            return pages.has(r.p("title", "")) ? Reply.ok(row("content", s(pages, r.p("title")))) : Reply.fail(1, "页面不存在");
        });
        route("get_goods_detail", r -> {
            JsonObject g = find(seed.getAsJsonArray("goods"), "gid", r.p("gid"));
            return g == null ? Reply.fail(1, "商品不存在") : Reply.ok(g);
        });
        // oid is looked up among all orders, and the orders list starts empty when the class
        // loads.
        route("get_order_detail", r -> {
            JsonObject o = find(orders, "oid", r.p("oid"));
            return o == null ? Reply.fail(1, "订单不存在") : Reply.ok(o);
        });

        // Codes here are for registration, so a registered phone is refused; a new request
        // replaces any earlier code for the phone.
        route("send_verify_code", r -> {
            if (Store.byPhone(r.p("phone")) != null) return Reply.fail(1, "该手机号已注册");
            code(r.p("phone"));
            return Reply.ok("");
        });
        // Checks run in order: phone free, code matches, passwords non-empty and equal. A new user
        // holds only id, phone and password; the rest is added by Personal.init on its first
        // user() route.
        route("reg", r -> {
            String phone = r.p("phone", "");
            if (Store.byPhone(phone) != null) return Reply.fail(1, "该手机号已注册");
            // A phone with no code sent fails the same way as a wrong code.
            if (!codes.containsKey(phone) || !codes.get(phone).equals(r.p("code"))) return Reply.fail(1, "验证码错误");
            if (r.p("password", "").isEmpty() || !r.p("password").equals(r.p("repwd"))) return Reply.fail(1, "两次输入的密码不一致");
            JsonObject u = row("id", Store.nextId(), "phone", phone, "password", r.p("password"));
            Store.users.add(u);
            // The used code is removed, so it can't be used again.
            codes.remove(phone);
            return msg("注册成功", row("userid", s(u, "id")));
        });
        // The password is compared as stored; the returned userid is the id that user() routes
        // look up.
        route("login", r -> {
            JsonObject u = Store.byPhone(r.p("phone"));
            if (u == null) return Reply.fail(1, "该手机号未注册");
            if (!s(u, "password").equals(r.p("password"))) return Reply.fail(1, "密码错误");
            return Reply.ok(row("userid", s(u, "id")));
        });
        // The reverse of send_verify_code: only registered phones get a code.
        route("forgot_pass", r -> {
            JsonObject u = Store.byPhone(r.p("phone"));
            if (u == null) return Reply.fail(1, "该手机号未注册");
            code(r.p("phone"));
            return Reply.ok(row("userid", s(u, "id")));
        });
        route("edit_forgot_pass", r -> {
            JsonObject u = Store.byPhone(r.p("phone"));
            if (u == null) return Reply.fail(1, "该手机号未注册");
            // With no code sent for the phone the stored value is null, which never equals the
            // given code, so the reset fails.
            if (!r.p("code", "").equals(codes.get(r.p("phone")))) return Reply.fail(1, "验证码错误");
            if (r.p("password", "").isEmpty() || !r.p("password").equals(r.p("repwd"))) return Reply.fail(1, "两次输入的密码不一致");
            u.addProperty("password", r.p("password"));
            codes.remove(r.p("phone"));
            return msg("密码修改成功", "");
        });

        user("get_user_info", (r, u) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            // cash sums the coins of the withdrawal records (feetype 4) and sign those of the
            // sign-ins (feetype 1); sumgold is the balance plus the coins withdrawn. Example:
            // balance 2000 after withdrawing 1500 gives sumgold 3500 and cashgold 1500.
            int cash = 0, sign = 0;
            for (JsonObject f : fees(u, "4")) cash += i(f, "gold");
            for (JsonObject f : fees(u, "1")) sign += i(f, "gold");
            m.put("nickname", s(u, "nickname"));
            m.put("logo", s(u, "logo"));
            m.put("userno", s(u, "id"));
            m.put("phone", s(u, "phone"));
            m.put("sumgold", String.valueOf(i(u, "stb") + cash));
            m.put("rebategold", "0");
            m.put("cashgold", String.valueOf(cash));
            m.put("effectivegold", String.valueOf(i(u, "stb")));
            m.put("taskgold", "0");
            m.put("invitationgold", "0");
            m.put("cashgold2", "0");
            m.put("signgold", String.valueOf(sign));
            m.put("invitationcode", s(u, "id"));
            // Compares Personal.today() with the sign_date that Loans stores.
            m.put("issign", Personal.today().equals(s(u, "sign_date")) ? "1" : "0");
            m.put("isauthentication", s(u, "isauthentication"));
            // The bank and Alipay flags only test that an id or account is present.
            m.put("ishasbank", s(u, "bank_id").isEmpty() ? "0" : "1");
            m.put("ishasalipay", s(u, "alipayaccount").isEmpty() ? "0" : "1");
            m.put("name", s(u, "real_name"));
            for (String k : new String[]{"idcard", "email"}) m.put(k, s(u, k));
            m.put("bankname", s(u, "bank_name"));
            m.put("bankno", s(u, "bank_num"));
            for (String k : new String[]{"alipayname", "alipayaccount"}) m.put(k, s(u, k));
            return Reply.ok(m);
        });
        // the one sign-in of the newer screens (Loans.java): once a day per user
        user("add_user_sign", (r, u) -> StubServer.routes.get("/Api/User/add_user_sign").handle(r));
        user("add_order", (r, u) -> {
            JsonObject g = find(seed.getAsJsonArray("goods"), "gid", r.p("gid"));
            if (g == null) return Reply.fail(1, "商品不存在");
            // Price and balance are both in coins, and a balance equal to the price is enough.
            // Example: balance 500 and price 300 leave 200.
            if (i(u, "stb") < i(g, "price")) return Reply.fail(1, "石头币不足，不可兑换");
            u.addProperty("stb", i(u, "stb") - i(g, "price"));
            JsonObject o = row("oid", String.valueOf(orders.size() + 1), "userid", s(u, "id"), "goods", s(g, "title"), "price", s(g, "price"),
                    "logo", s(g, "image"), "name", r.p("name", ""), "tel", r.p("tel", ""), "address", r.p("address", ""));
            orders.add(o);
            return msg("兑换成功", row("oid", s(o, "oid")));
        });
        user("user_get_cash", (r, u) -> {
            // gold is sent in yuan and turned into coins at 100 per yuan, so the 1500 minimum is
            // 15 yuan.
            int gold = r.i("gold", 0) * 100;
            if (gold < 1500) return Reply.fail(1, "每次提现需大于等于15元");
            // accounttype 2 needs a bound bank card, any other value an Alipay account.
            if (s(u, "2".equals(r.p("accounttype")) ? "bank_id" : "alipayaccount").isEmpty()) return Reply.fail(1, "请先绑定提现账户");
            if (gold > i(u, "stb")) return Reply.fail(1, "可提现余额不足");
            // Example: gold 20 is 2000 coins; a balance of 2500 leaves 500, and the record keeps
            // money 20 and stb 2000 with status 0.
            u.addProperty("stb", i(u, "stb") - gold);
            // The cash array is read without a check, so this depends on Personal.init having run
            // in user(); record ids come from the shared Personal.seq counter.
            u.getAsJsonArray("cash").add(row("id", String.valueOf(Personal.seq++), "project", "2".equals(r.p("accounttype")) ? "提现到银行卡" : "提现到支付宝",
                    "money", String.valueOf(gold / 100), "stb", String.valueOf(gold), "time", Personal.now(), "status", "0", "redstatus", "0", "remark", ""));
            return msg("提现申请已提交", "");
        });
        // A feetype other than 1 or 4 gives an empty list.
        user("get_user_fee", (r, u) -> Reply.ok(page(fees(u, r.p("feetype")), r.i("page", 1))));
        user("add_user_authentication", (r, u) -> {
            // Authentication happens once: later calls fail and keep the first name and idcard.
            // Email is optional.
            if ("1".equals(s(u, "isauthentication"))) return Reply.fail(1, "已实名认证");
            if (r.p("name", "").isEmpty() || r.p("idcard", "").isEmpty()) return Reply.fail(1, "请填写姓名和身份证");
            u.addProperty("real_name", r.p("name"));
            u.addProperty("idcard", r.p("idcard"));
            u.addProperty("email", r.p("email", ""));
            u.addProperty("isauthentication", "1");
            return msg("认证成功", "");
        });
        user("edit_user_pass", (r, u) -> {
            // The old password must match the stored one before anything changes.
            if (!s(u, "password").equals(r.p("oldpwd"))) return Reply.fail(1, "原密码错误");
            if (r.p("password", "").isEmpty() || !r.p("password").equals(r.p("repwd"))) return Reply.fail(1, "两次输入的密码不一致");
            u.addProperty("password", r.p("password"));
            return msg("密码修改成功", "");
        });
        // A new binding overwrites the previous name and account.
        user("add_user_alipay", (r, u) -> {
            if (r.p("name", "").isEmpty() || r.p("alipayaccount", "").isEmpty()) return Reply.fail(1, "请填写姓名和支付宝账号");
            u.addProperty("alipayname", r.p("name"));
            u.addProperty("alipayaccount", r.p("alipayaccount"));
            return msg("绑定成功", "");
        });
        user("add_user_bank", (r, u) -> {
            if (r.p("name", "").isEmpty() || r.p("bankname", "").isEmpty() || r.p("bankno", "").isEmpty()) return Reply.fail(1, "请填写完整的银行卡信息");
            // bank_id is taken from Personal.seq only on the first binding; later bindings keep it
            // and replace the name and number.
            if (s(u, "bank_id").isEmpty()) u.addProperty("bank_id", String.valueOf(Personal.seq++));
            u.addProperty("bank_name", r.p("bankname"));
            u.addProperty("bank_num", r.p("bankno"));
            return msg("绑定成功", "");
        });
        // The invitation code in the url is the user's id, the same value get_user_info shows as
        // invitationcode.
        user("get_invitation_url", (r, u) -> Reply.ok(row("url", s(seed, "invitation_url") + "?code=" + s(u, "id"), "logo", s(seed, "invitation_logo"))));
    }

    /**
     * Gets the request and the logged-in user that user() found.
     */
    interface UserHandler { Object handle(Req r, JsonObject u) throws Exception; }

    /**
     * Example: get_ad_list is served at /api_2/get_ad_list.php.
     */
    static void route(String name, StubServer.Handler h) { StubServer.route("/api_2/" + name + ".php", h); }

    /** A route for a logged-in user (param userid); the user gets the personal area's fields on first use. */
    static void user(String name, UserHandler h) {
        // Without a known user the reply is fail code 1; a user lacking the packets field is
        // passed to Personal.init before the handler runs.
        route(name, r -> {
            JsonObject u = r.user();
            if (u == null) return Reply.fail(1, "请先登录");
            if (!u.has("packets")) Personal.init(u);
            return h.handle(r, u);
        });
    }

    /**
     * Reply.ok's map with a message field added.
     */
    static Map<String, Object> msg(String message, Object result) {
        Map<String, Object> m = Reply.ok(result);
        m.put("message", message);
        return m;
    }

    static String code(String phone) {
        // nextInt(900000) gives 0 to 899999, so codes are six digits from 100000 to 999999; a new
        // code replaces the phone's earlier one.
        String c = String.valueOf(100000 + new Random().nextInt(900000));
        codes.put(phone, c);
        return c;
    }

    /** Coin records, newest first: feetype 1 the sign-ins (Loans.java), 4 the withdrawals (Personal.java). */
    static List<JsonObject> fees(JsonObject u, String type) {
        List<JsonObject> out = new ArrayList<>();
        // Any other feetype, or a user without the array, gives an empty list.
        String key = "1".equals(type) ? "signs" : "4".equals(type) ? "cash" : null;
        if (key != null && u.has(key))
            for (JsonElement e : u.getAsJsonArray(key)) {
                JsonObject f = e.getAsJsonObject();
                // Inserting each record at index 0 reverses the stored order; gold comes from stb,
                // and title and time from the field names of signs or cash.
                out.add(0, row("title", s(f, key.equals("signs") ? "title" : "project"), "gold", s(f, "stb"), "invitationuserphone", "",
                        "createtime", s(f, key.equals("signs") ? "addtime" : "time")));
            }
        return out;
    }

    /**
     * A null key keeps every row in array order; otherwise only rows whose key field equals value.
     */
    static List<JsonObject> rows(JsonArray a, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (key == null || s(e.getAsJsonObject(), key).equals(value)) out.add(e.getAsJsonObject());
        return out;
    }

    /**
     * A null value matches nothing; otherwise the first row whose key field equals it, or null.
     */
    static JsonObject find(Iterable<? extends JsonElement> a, String key, String value) {
        for (JsonElement e : a) if (value != null && value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }
}
