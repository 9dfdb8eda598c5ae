/* Part of the stub server (see StubServer): the one-yuan shop's "my records" side (addresses, records, coin details,
 * prizes won and their delivery, share posts). Purchases and top-ups are read from Shop. */
package com.alvatix.stoneguest.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Records {
    static final String U = "/duobao/index.php/Api/User/", I = "/duobao/index.php/Api/Index/", P = "/duobao/index.php/Api/Production/";
    static final int SIZE = 10;
    static final List<JsonObject> addresses = new ArrayList<>(), orders = new ArrayList<>(), posts = new ArrayList<>();
    /** Uploaded share photos, by the URL path the posts give them. */
    static final Map<String, byte[]> photos = new HashMap<>();
    static int lastId = 2000;

    static void register() throws Exception {
        JsonObject seed = Store.seed("records");
        for (JsonElement e : seed.getAsJsonArray("users")) Store.users.add(e.getAsJsonObject());
        for (JsonElement e : Store.list(seed, "addresses")) addresses.add(e.getAsJsonObject());
        for (JsonElement e : Store.list(seed, "orders")) orders.add(e.getAsJsonObject());
        for (JsonElement e : Store.list(seed, "posts")) posts.add(e.getAsJsonObject());

        StubServer.route(U + "get_info", r -> {
            JsonObject u = r.user();
            if (u == null) return Reply.fail(1, "请先登录");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dbb", Shop.balance(u));
            m.put("t_name", s(u, "nickname", s(u, "phone", "")));
            m.put("headimg", s(u, "headimg", ""));
            return Reply.ok(m);
        });

        // addresses
        StubServer.route(U + "get_addresses", r -> r.user() == null ? Reply.fail(1, "请先登录") : Reply.ok(mine(addresses, r)));
        StubServer.route(U + "get_address", r -> {
            JsonObject a = find(addresses, r, r.p("id"));
            return a == null ? Reply.fail(1, "地址不存在") : Reply.ok(a);
        });
        StubServer.route(U + "add_address", r -> {
            if (r.user() == null) return Reply.fail(1, "请先登录");
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(++lastId));
            a.addProperty("uid", r.p("uid"));
            addresses.add(a);
            return saveAddress(r, a);
        });
        StubServer.route(U + "update_address", r -> {
            JsonObject a = find(addresses, r, r.p("id"));
            return a == null ? Reply.fail(1, "地址不存在") : saveAddress(r, a);
        });
        StubServer.route(U + "choose_address", r -> {
            JsonObject a = find(addresses, r, r.p("id"));
            if (a == null) return Reply.fail(1, "地址不存在");
            for (JsonObject o : mine(addresses, r)) o.addProperty("type", "0");
            a.addProperty("type", "1");
            return Reply.of(0, "修改成功");
        });
        StubServer.route(U + "del_address", r -> {
            JsonObject a = find(addresses, r, r.p("id"));
            if (a == null) return Reply.fail(1, "地址不存在");
            addresses.remove(a);
            return Reply.of(0, "删除成功");
        });

        // records of the user's rounds, from Shop's purchases
        StubServer.route(U + "get_user_dbing", r -> rounds(r, false));
        StubServer.route(U + "get_user_dbed", r -> rounds(r, true));
        StubServer.route(U + "get_user_accounts", r -> {
            String pid = null;
            for (JsonObject b : Shop.purchases(r.p("uid"))) if (s(b, "id", "").equals(r.p("hid"))) pid = s(b, "pid", "");
            if (pid == null) return Reply.fail(1, "没有该夺宝记录");
            JsonArray all = numbers(r.p("uid"), pid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("count_num", String.valueOf(all.size()));
            m.put("title", s(Shop.round(pid), "title", ""));
            m.put("pid", pid);
            m.put("account", all);
            return Reply.ok(m);
        });
        StubServer.route(P + "get_periods_accounts", r -> Reply.ok(numbers(r.p("uid"), r.p("id"))));

        // coin details: income from the user's top-ups, spending from the user's purchases
        StubServer.route(U + "get_dbb_income", r -> coins(r, Shop.topups(r.p("uid")), true));
        StubServer.route(U + "get_dbb_expenditure", r -> coins(r, Shop.purchases(r.p("uid")), false));

        // prizes won and their delivery
        StubServer.route(U + "get_lottery_list", r -> {
            if (r.user() == null) return Reply.fail(1, "请先登录");
            List<Object> rows = new ArrayList<>();
            for (JsonObject o : won(r)) {
                JsonObject row = o.deepCopy();
                row.addProperty("phone", Shop.mask(r.user()));
                rows.add(row);
            }
            return Reply.ok(page(rows, r.i("page", 1)));
        });
        StubServer.route(U + "save_order_address", r -> {
            JsonObject o = find(orders, r, r.p("id")), a = find(addresses, r, r.p("addressid"));
            if (o == null || a == null || !"0".equals(s(o, "status", ""))) return Reply.fail(1, "无法提交收货地址");
            o.addProperty("addressid", s(a, "id", ""));
            o.addProperty("status", "1");
            return Reply.ok(state(o));
        });
        StubServer.route(U + "get_exchange_award", r -> {
            JsonObject o = find(orders, r, r.p("id"));
            return o == null ? Reply.fail(1, "订单不存在") : Reply.ok(o);
        });
        StubServer.route(U + "get_expressage", r -> {
            JsonObject o = find(orders, r, r.p("id"));
            if (o == null || !o.has("expressage_number")) return Reply.fail(1, "暂无物流信息");
            return Reply.ok(o);
        });
        StubServer.route(U + "confirm_receipt", r -> {
            JsonObject o = find(orders, r, r.p("id"));
            if (o == null) return Reply.fail(1, "订单不存在");
            if (!"2".equals(s(o, "status", ""))) {
                Map<String, Object> m = Reply.fail(1, "该奖品不能确认收货");
                m.put("result", state(o));
                return m;
            }
            o.addProperty("status", "3");
            return Reply.ok(state(o));
        });

        // share posts
        StubServer.route(U + "save_evaluate", r -> {
            JsonObject o = find(orders, r, r.p("id"));
            if (o == null) return Reply.fail(1, "订单不存在");
            JsonObject p = new JsonObject();
            String id = String.valueOf(++lastId);
            p.addProperty("id", id);
            p.addProperty("uid", r.p("uid"));
            p.addProperty("phone", Shop.mask(r.user()));
            p.addProperty("headimg", s(r.user(), "headimg", ""));
            p.addProperty("share_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            p.addProperty("content", r.p("content", ""));
            for (String k : new String[]{"title", "period_id", "gid", "account", "announce_time", "buy_count"}) p.addProperty(k, s(o, k, ""));
            JsonArray images = new JsonArray();
            for (String f : new String[]{"file1", "file2", "file3"}) {
                if (!r.files.containsKey(f)) continue;
                String path = "/duobao/upload/" + id + "_" + f + ".jpg";
                photos.put(path, r.files.get(f));
                images.add(StubServer.base + path);
            }
            p.add("images", images);
            posts.add(0, p);
            o.addProperty("status", "4");
            return Reply.ok(id);
        });
        StubServer.route(U + "get_share_order", r -> Reply.ok(page(new ArrayList<Object>(mine(posts, r)), r.i("page", 1))));
        StubServer.route(I + "get_share_list", r -> Reply.ok(page(new ArrayList<Object>(posts), r.i("page", 1))));
        StubServer.route(P + "get_this_share", r -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject p : posts) if (s(p, "gid", "").equals(r.p("gid"))) rows.add(p);
            return Reply.ok(page(rows, r.i("p", 1)));
        });
        StubServer.route(U + "get_share_detail", r -> post(r.p("id")));
        StubServer.route(I + "get_share_detail", r -> post(r.p("sid")));
    }

    /** The user's lucky numbers in one round. */
    static JsonArray numbers(String uid, String pid) {
        JsonArray all = new JsonArray();
        for (JsonObject b : Shop.purchases(uid)) if (s(b, "pid", "").equals(pid)) all.addAll(b.getAsJsonArray("accounts"));
        return all;
    }

    /** The user's prizes: the seeded ones and one for each drawn Shop round the user won (a physical prize, status 0). */
    static List<JsonObject> won(Req r) {
        String uid = r.p("uid", "");
        for (JsonObject b : Shop.purchases(uid)) {
            JsonObject round = Shop.round(s(b, "pid", ""));
            if (round == null || !Shop.drawn(round) || !uid.equals(s(round, "winner", ""))) continue;
            boolean known = false;
            for (JsonObject o : orders) known |= s(o, "period_id", "").equals(s(round, "id", "")) && s(o, "uid", "").equals(uid);
            if (known) continue;
            JsonObject row = new JsonObject();
            Shop.describe(round, row);
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(++lastId));
            o.addProperty("uid", uid);
            o.addProperty("hid", s(b, "id", ""));
            o.addProperty("period_id", s(round, "id", ""));
            for (String k : new String[]{"gid", "title", "image"}) o.addProperty(k, s(round, k, ""));
            for (String k : new String[]{"account", "buy_count", "announce_time"}) o.addProperty(k, s(row, k, ""));
            o.addProperty("sort_id", "0");
            o.addProperty("status", "0");
            orders.add(o);
        }
        return mine(orders, r);
    }

    static Object post(String id) {
        for (JsonObject p : posts) if (s(p, "id", "").equals(id)) return Reply.ok(p);
        return Reply.fail(1, "晒单不存在");
    }

    static Object saveAddress(Req r, JsonObject a) {
        if ("1".equals(r.p("type"))) for (JsonObject o : mine(addresses, r)) o.addProperty("type", "0");
        for (String k : new String[]{"name", "phone", "address"}) a.addProperty(k, r.p(k, ""));
        a.addProperty("type", "1".equals(r.p("type")) ? "1" : "0");
        return Reply.of(0, "保存成功");
    }

    /** The user's rounds, one row per round however many times they bought: still selling, or drawn. */
    static Object rounds(Req r, boolean drawn) {
        if (r.user() == null) return Reply.fail(1, "请先登录");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        Map<String, Integer> mineCount = new HashMap<>();
        for (JsonObject b : Shop.purchases(r.p("uid"))) {
            JsonObject round = Shop.round(s(b, "pid", ""));
            if (round == null || Shop.drawn(round) != drawn) continue;
            JsonObject row = rows.get(s(b, "pid", ""));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", s(b, "pid", ""));
                row.addProperty("hid", s(b, "id", ""));
                row.addProperty("title", s(round, "title", ""));
                row.addProperty("image", s(round, "image", ""));
                Shop.describe(round, row);
                rows.put(s(b, "pid", ""), row);
            }
            int n = mineCount.getOrDefault(s(b, "pid", ""), 0) + Integer.parseInt(s(b, "buy_num", "0"));
            mineCount.put(s(b, "pid", ""), n);
            row.addProperty("buy_count", String.valueOf(n));
        }
        return Reply.ok(page(new ArrayList<Object>(rows.values()), r.i("page", 1)));
    }

    static Object coins(Req r, List<JsonObject> list, boolean income) {
        if (r.user() == null) return Reply.fail(1, "请先登录");
        int total = 0;
        List<Object> rows = new ArrayList<>();
        for (JsonObject e : list) {
            String dbb = s(e, income ? "num" : "buy_num", "0");
            total += Integer.parseInt(dbb);
            JsonObject row = new JsonObject();
            row.addProperty("headimg", s(r.user(), "headimg", ""));
            row.addProperty("dbb", dbb);
            row.addProperty("pid", "石头币兑换");
            row.addProperty("money", s(e, "money", dbb) + "元");
            row.addProperty("add_time", s(e, "add_time", ""));
            row.addProperty("sid", "夺宝币充值");
            rows.add(0, row);
        }
        Map<String, Object> m = page(rows, r.i("p", 1));
        m.put("is_all", (Integer) m.get("is_all") == 1 ? 1 : 0);
        m.put("dbb_num", String.valueOf(total));
        return Reply.ok(m);
    }

    static Map<String, Object> state(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", s(o, "status", ""));
        return m;
    }

    /** One page of rows; is_all is 1 on the last page. */
    static Map<String, Object> page(List<Object> rows, int page) {
        int from = Math.min(rows.size(), (Math.max(page, 1) - 1) * SIZE), to = Math.min(rows.size(), from + SIZE);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_all", to >= rows.size() ? 1 : 0);
        m.put("data", rows.subList(from, to));
        return m;
    }

    static List<JsonObject> mine(List<JsonObject> list, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (s(o, "uid", "").equals(r.p("uid"))) out.add(o);
        return out;
    }

    static JsonObject find(List<JsonObject> list, Req r, String id) {
        for (JsonObject o : mine(list, r)) if (s(o, "id", "").equals(id)) return o;
        return null;
    }

    static String s(JsonObject o, String k, String def) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? def : o.get(k).getAsString();
    }
}
