/* Part of the stub server (see StubServer): the one-yuan shop's browse and buy side (area 4). Seed: data/shop.json.
 * Goods are sold in rounds (periods) of `count` shares, one shop coin a share. Buying assigns lucky numbers
 * 10000001.. in order; a round that sells out counts down DRAW_MS, and its winner is the holder of
 * 10000001 + (sum of its purchases' time numbers + the lottery number) % count, as AlculateActivity shows.
 * Fields on the user JsonObject: dbb (shop coins, default 0); stb (stone coins, defaults from Personal).
 * Read by Records: purchases(uid), topups(uid), round(id), drawn(round), describe(round, row), balance(user). */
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

class Shop {
    static final String I = "/duobao/index.php/Api/Index/", U = "/duobao/index.php/Api/User/", P = "/duobao/index.php/Api/Production/";
    static final int SIZE = 4;
    static final long DRAW_MS = 180000;
    static JsonObject seed;
    /** Rounds: id, gid, title, image, imgs, introduction, sort_id, recommend, count, partake; once sold out
     * full_at (ms), numbers, numbers_date, lucky, winner (uid). */
    static final List<JsonObject> rounds = new ArrayList<>();
    /** Purchases, oldest first: id, uid, pid (round id), gid, buy_num, accounts (array of lucky numbers), add_time, time_num. */
    static final List<JsonObject> orders = new ArrayList<>();
    /** Top-ups, oldest first: id, uid, num (shop coins bought), money (yuan), add_time. */
    static final List<JsonObject> topups = new ArrayList<>();
    static int lastId = 5000;

    static void register() throws Exception {
        seed = Store.seed("shop");
        for (JsonElement e : seed.getAsJsonArray("users")) Store.users.add(e.getAsJsonObject());
        for (JsonElement e : Store.list(seed, "rounds")) rounds.add(open(e.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("buys")) {
            JsonObject b = e.getAsJsonObject();
            buy(Store.user(b.get("uid").getAsString()), round(b.get("pid").getAsString()), b.get("num").getAsInt(), b.get("ago").getAsLong());
        }

        StubServer.route(I + "get_banner", r -> Reply.ok(seed.get("banners")));
        StubServer.route(I + "get_recommend", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject o : selling()) if ("1".equals(s(o, "recommend"))) l.add(card(o));
            return Reply.ok(l);
        });
        StubServer.route(I + "get_sort_list", r -> Reply.ok(seed.get("sorts")));
        StubServer.route(I + "get_sort_recommend", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject o : selling()) if ("1".equals(s(o, "recommend"))) l.add(card(o));
            return Reply.ok(page(l, r.i("p", 1)));
        });
        StubServer.route(I + "get_sort_periods", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject o : selling()) if (s(o, "sort_id").equals(r.p("sort"))) l.add(card(o));
            return Reply.ok(page(l, r.i("p", 1)));
        });
        StubServer.route(I + "get_newest_list", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject o : sold(false)) {
                JsonObject d = with(copy(o, "id", "title", "image"), "participants_count", s(o, "count"));
                d.addProperty("full_time", left(o));
                l.add(d);
            }
            return Reply.ok(page(l, r.i("p", 1)));
        });
        StubServer.route(I + "get_past_list", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject o : sold(true)) l.add(winner(o, copy(o, "id", "title", "image")));
            return Reply.ok(page(l, r.i("p", 1)));
        });

        StubServer.route(P + "get_product_detail_ing", r -> {
            JsonObject o = round(r.p("pid"));
            return o == null ? Reply.fail(1, "该期不存在") : Reply.ok(detail(o));
        });
        StubServer.route(P + "get_announce_detail", r -> {
            JsonObject o = round(r.p("pid"));
            if (o == null) return Reply.fail(1, "该期不存在");
            JsonObject d = detail(o);
            d.addProperty("full_time", left(o));
            return Reply.ok(d);
        });
        StubServer.route(P + "get_dbed_detail", r -> {
            JsonObject o = round(r.p("pid"));
            if (o == null || !drawn(o)) return Reply.fail(1, "本期尚未揭晓");
            JsonObject d = winner(o, detail(o));
            JsonObject u = r.user();
            List<String> mine = new ArrayList<>();
            for (JsonObject b : orders)
                if (u != null && s(b, "pid").equals(s(o, "id")) && s(b, "uid").equals(s(u, "id")))
                    for (JsonElement a : b.getAsJsonArray("accounts")) mine.add(a.getAsString());
            d.addProperty("is_buy", u == null ? "0" : mine.isEmpty() ? "1" : mine.get(0));
            return Reply.ok(d);
        });
        StubServer.route(P + "get_goods_next", r -> {
            for (JsonObject o : selling()) if (s(o, "gid").equals(r.p("gid"))) return Reply.ok(s(o, "id"));
            return Reply.ok("-1");
        });
        StubServer.route(P + "get_previous_record", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject o : sold(true)) if (s(o, "gid").equals(r.p("gid"))) l.add(winner(o, copy(o, "id")));
            return Reply.ok(page(l, r.i("p", 1)));
        });
        StubServer.route(P + "get_participation_record", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject b : orders)
                if (s(b, "pid").equals(r.p("pid"))) {
                    JsonObject u = Store.user(s(b, "uid"));
                    l.add(0, with(new JsonObject(), "buy_count", s(b, "buy_num"), "city", "本地", "ip", "127.0.0.1", "phone", mask(u),
                            "add_time", s(b, "add_time"), "headimg", s(u, "headimg")));
                }
            return Reply.ok(page(l, r.i("p", 1)));
        });
        StubServer.route(P + "get_count", r -> {
            JsonObject o = round(r.p("pid"));
            if (o == null) return Reply.fail(1, "该期不存在");
            List<Object> l = new ArrayList<>();
            long sum = 0;
            for (JsonObject b : orders)
                if (s(b, "pid").equals(s(o, "id"))) {
                    sum += b.get("time_num").getAsLong();
                    l.add(with(new JsonObject(), "add_time", s(b, "add_time"), "phone", mask(Store.user(s(b, "uid"))), "time_num", s(b, "time_num")));
                }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("time_sum", String.valueOf(sum));
            m.put("lucky_num", drawn(o) ? s(o, "lucky") : "0");
            m.put("numbers", s(o, "numbers"));
            m.put("numbers_date", s(o, "numbers_date"));
            m.put("data", l);
            return Reply.ok(m);
        });
        StubServer.route(P + "packet_tail", r -> {
            JsonObject o = round(r.p("id"));
            if (o == null) return Reply.fail(1, "该期不存在");
            return full(o) ? Reply.fail(1, "本期已满员") : Reply.ok(String.valueOf(i(o, "count") - i(o, "partake")));
        });
        StubServer.route(P + "add_history", r -> {
            JsonObject u = r.user(), o = round(r.p("pid"));
            int n = r.i("buy_num", 0);
            if (u == null) return Reply.fail(1, "请先登录");
            if (o == null) return Reply.fail(1, "该期不存在");
            if (full(o)) return Reply.fail(1, "本期已满员，请参与下一期");
            if (n < 1) return Reply.fail(1, "请选择购买人次");
            if (n > i(o, "count") - i(o, "partake")) return Reply.fail(1, "本期仅剩" + (i(o, "count") - i(o, "partake")) + "人次");
            if (n > balance(u)) return Reply.fail(1, "你的夺宝币不足！");
            u.addProperty("dbb", balance(u) - n);
            return Reply.ok(s(buy(u, o, n, 0), "id"));
        });

        StubServer.route(U + "get_dbb", r -> r.user() == null ? Reply.fail(1, "请先登录") : Reply.ok(String.valueOf(balance(r.user()))));
        StubServer.route(U + "get_stb", r -> Reply.ok(copy(seed, "cz_money")));
        StubServer.route(U + "get_recharge_list", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", seed.get("amounts"));
            m.put("banner", seed.get("topup_banners"));
            return Reply.ok(m);
        });
        StubServer.route(U + "add_dbb", r -> {
            JsonObject u = r.user();
            int n = r.i("num", 0);
            if (u == null) return Reply.fail(1, "请先登录");
            if (!u.has("stb")) Personal.init(u);
            if (n < 1) return Reply.fail(1, "请选择充值数量");
            if (i(u, "stb") < Math.max(n, i(seed, "cz_money"))) return Reply.fail(1, "您的石头币余额不足");
            u.addProperty("stb", i(u, "stb") - n);
            u.addProperty("dbb", balance(u) + n);
            topups.add(with(new JsonObject(), "id", String.valueOf(++lastId), "uid", s(u, "id"), "num", String.valueOf(n),
                    "money", String.valueOf(n), "add_time", time("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())));
            return Reply.ok(String.valueOf(balance(u)));
        });
        StubServer.route(U + "get_dbb_recharge", r -> {
            JsonObject u = r.user();
            if (u == null) return Reply.fail(1, "请先登录");
            List<Object> l = new ArrayList<>();
            int sum = 0;
            for (JsonObject t : topups(s(u, "id"))) {
                sum += i(t, "num");
                l.add(0, with(new JsonObject(), "headimg", s(u, "headimg"), "dbb", s(t, "num"), "pid", "石头币兑换", "money", s(t, "money") + "元",
                        "add_time", s(t, "add_time"), "sid", "夺宝币充值"));
            }
            Map<String, Object> m = page(l, r.i("p", 1));
            m.put("dbb_num", String.valueOf(sum));
            return Reply.ok(m);
        });
    }

    /** Sells n shares of round o to u; the round that sells out is drawn and its goods gets a new round. */
    static JsonObject buy(JsonObject u, JsonObject o, int n, long agoMs) {
        long now = System.currentTimeMillis() - agoMs;
        JsonArray acc = new JsonArray();
        for (int k = 1; k <= n; k++) acc.add(String.valueOf(10000000 + i(o, "partake") + k));
        o.addProperty("partake", i(o, "partake") + n);
        JsonObject b = with(new JsonObject(), "id", String.valueOf(++lastId), "uid", s(u, "id"), "pid", s(o, "id"), "gid", s(o, "gid"),
                "buy_num", String.valueOf(n), "add_time", time("yyyy-MM-dd HH:mm:ss.SSS", now), "time_num", time("HHmmssSSS", now));
        b.add("accounts", acc);
        orders.add(b);
        if (full(o)) {
            long sum = 0;
            for (JsonObject x : orders) if (s(x, "pid").equals(s(o, "id"))) sum += x.get("time_num").getAsLong();
            long numbers = now / 1000 % 100000;
            String lucky = String.valueOf(10000001 + (sum + numbers) % i(o, "count"));
            o.addProperty("full_at", now);
            o.addProperty("numbers", String.format("%05d", numbers));
            o.addProperty("numbers_date", time("yyyyMMdd-HHmm", now));
            o.addProperty("lucky", lucky);
            for (JsonObject x : orders)
                if (s(x, "pid").equals(s(o, "id")) && x.getAsJsonArray("accounts").toString().contains("\"" + lucky + "\"")) o.addProperty("winner", s(x, "uid"));
            JsonObject next = with(new JsonObject(), "gid", s(o, "gid"), "id", String.valueOf(++lastId));
            rounds.add(open(next));
        }
        return b;
    }

    /** A round of its goods (seed "goods" by gid), with nothing sold. */
    static JsonObject open(JsonObject o) {
        for (JsonElement g : seed.getAsJsonArray("goods"))
            if (s(g.getAsJsonObject(), "id").equals(s(o, "gid")))
                for (Map.Entry<String, JsonElement> e : g.getAsJsonObject().entrySet())
                    if (!e.getKey().equals("id")) o.add(e.getKey(), e.getValue().deepCopy());
        o.addProperty("partake", 0);
        return o;
    }

    static List<JsonObject> selling() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rounds) if (!full(o)) l.add(o);
        return l;
    }

    /** Sold-out rounds, drawn or counting down, the latest sold out first. */
    static List<JsonObject> sold(boolean drawn) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rounds) if (full(o) && drawn(o) == drawn) l.add(o);
        l.sort((a, b) -> Long.compare(b.get("full_at").getAsLong(), a.get("full_at").getAsLong()));
        return l;
    }

    static JsonObject card(JsonObject o) {
        return with(copy(o, "id", "title", "image", "count", "partake"), "remainder", String.valueOf(i(o, "count") - i(o, "partake")));
    }

    static JsonObject detail(JsonObject o) {
        JsonObject d = with(copy(o, "id", "gid", "title", "introduction", "sort_id", "image", "partake"),
                "participants_count", s(o, "count"), "rest", String.valueOf(i(o, "count") - i(o, "partake")));
        d.add("imgs", o.get("imgs"));
        return d;
    }

    /** Adds the winner's fields of a drawn round to d. */
    static JsonObject winner(JsonObject o, JsonObject d) {
        JsonObject u = Store.user(s(o, "winner"));
        int n = 0;
        for (JsonObject b : orders) if (s(b, "pid").equals(s(o, "id")) && s(b, "uid").equals(s(o, "winner"))) n += i(b, "buy_num");
        d.addProperty("account", s(o, "lucky"));
        d.addProperty("announce_time", time("yyyy-MM-dd HH:mm:ss", o.get("full_at").getAsLong() + DRAW_MS));
        d.addProperty("phone", mask(u));
        d.addProperty("buy_count", String.valueOf(n));
        d.addProperty("headimg", s(u, "headimg"));
        return d;
    }

    // --- read by Records (the records helper's side) ---
    static int balance(JsonObject u) { return i(u, "dbb"); }

    static List<JsonObject> purchases(String uid) { return mine(orders, uid); }

    static List<JsonObject> topups(String uid) { return mine(topups, uid); }

    static JsonObject round(String id) {
        for (JsonObject o : rounds) if (s(o, "id").equals(id)) return o;
        return null;
    }

    static boolean full(JsonObject o) { return i(o, "partake") >= i(o, "count"); }

    static boolean drawn(JsonObject o) { return full(o) && System.currentTimeMillis() >= o.get("full_at").getAsLong() + DRAW_MS; }

    /** Seconds until a sold-out round is drawn. */
    static int left(JsonObject o) {
        return full(o) ? (int) Math.max(0, (o.get("full_at").getAsLong() + DRAW_MS - System.currentTimeMillis()) / 1000) : 0;
    }

    /** A round's state for a records row: count, completed, remainder, status ("1" counting down), and once drawn
     * the winner's account, phone, announce_time and winner (uid). */
    static void describe(JsonObject o, JsonObject row) {
        row.addProperty("count", s(o, "count"));
        row.addProperty("completed", s(o, "partake"));
        row.addProperty("remainder", i(o, "count") - i(o, "partake"));
        row.addProperty("status", full(o) && !drawn(o) ? "1" : "0");
        if (drawn(o)) winner(o, row).addProperty("winner", s(o, "winner"));
    }

    // --- helpers ---
    static List<JsonObject> mine(List<JsonObject> l, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) if (s(o, "uid").equals(uid)) out.add(o);
        return out;
    }

    /** One page of SIZE rows; is_all 1 on the last page. */
    static Map<String, Object> page(List<Object> l, int p) {
        int from = Math.min(l.size(), (Math.max(p, 1) - 1) * SIZE), to = Math.min(l.size(), from + SIZE);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_all", to >= l.size() ? 1 : 0);
        m.put("data", l.subList(from, to));
        return m;
    }

    /** A new object with these fields of o, as text. */
    static JsonObject copy(JsonObject o, String... keys) {
        JsonObject d = new JsonObject();
        for (String k : keys) d.addProperty(k, s(o, k));
        return d;
    }

    /** d with the given key, value pairs set. */
    static JsonObject with(JsonObject d, String... kv) {
        for (int k = 0; k < kv.length; k += 2) d.addProperty(kv[k], kv[k + 1]);
        return d;
    }

    static String mask(JsonObject u) {
        String p = s(u, "phone");
        return p.length() == 11 ? p.substring(0, 3) + "****" + p.substring(7) : p;
    }

    static String s(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    static int i(JsonObject o, String k) {
        try { return Integer.parseInt(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static String time(String f, long ms) { return new SimpleDateFormat(f).format(new Date(ms)); }
}
