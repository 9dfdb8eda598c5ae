/* Part of the stub server (see StubServer): loans, investment projects, lucky wheel, sign-in, invitations, promotions. */
package com.alvatix.stoneguest.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * User fields used here (added when first needed): stb (the coin balance, as Personal.java keeps it), lucky_draws
 * (draw chances: title, range, status "0" unused / "1" used, pid, addtime), draws (prizes won: award_id, gift, image,
 * title, addtime, status "0" under review / "2" paid, stb spent, prize_stb won), sign_date + sign_days (last sign-in
 * day, streak), signs (title, stb, addtime), loan (rebate claims, as Personal.java lists them: id, loanid, project,
 * phone, money, time, stb, redstatus, remark, status "0" under review), inviter (id of the inviting user), regtime.
 */
class Loans {
    /**
     * The loans seed, set once by register(); the handlers and page() read their fixed rows and
     * settings (page_size, draw_cost, sign_stb) from it on every request.
     */
    static JsonObject seed;
    /**
     * winners is the wheel's winner list, seeded from lotteries and appended to by every draw of
     * any user; activities each carry a likers array of user ids.
     */
    static JsonArray winners, activities;
    /**
     * One generator shared by all draws.
     */
    static final Random random = new Random();

    /**
     * Must run before any request arrives: it fills the static fields that the handlers and page()
     * read, then adds this area's routes to StubServer.
     */
    static void register() throws Exception {
        seed = Store.seed("loans");
        winners = Store.list(seed, "lotteries");
        activities = Store.list(seed, "activities");
        // add replaces any likers the seed may hold, so like counts restart from none at each
        // registration.
        for (JsonElement a : activities) a.getAsJsonObject().add("likers", new JsonArray());

        StubServer.route("/Api/Index/get_loan_list", r -> {
            String type = r.p("type", "");
            // Type 1 sorts by max_money and type 2 by month_to; anything else keeps seed order,
            // and px 1 makes the sort descending.
            String key = type.equals("1") ? "max_money" : type.equals("2") ? "month_to" : null;
            // Loans get no terminal filter. Example: with page_size 10 and 25 loans, page 3
            // returns the last 5 with has_next 1.
            return Reply.ok(page(rows(seed.getAsJsonArray("loans"), null, key, "1".equals(r.p("px"))), r.i("page", 1)));
        });
        StubServer.route("/Api/Index/get_loan_detail", r -> {
            // A missing or unknown id finds nothing and gives fail -1.
            JsonObject l = find(seed.getAsJsonArray("loans"), r.p("id"));
            return l == null ? Reply.fail(-1, "借款产品不存在") : Reply.ok(l);
        });
        // Files a rebate claim for the logged-in user; the login check comes before the product
        // check, so a logged-out call with a bad loanid is still asked to log in.
        StubServer.route("/Api/User/add_user_loan", r -> {
            JsonObject u = r.user(), l = find(seed.getAsJsonArray("loans"), r.p("loanid"));
            if (u == null) return Reply.fail(-1, "请先登录");
            if (l == null) return Reply.fail(-1, "借款产品不存在");
            JsonObject c = new JsonObject();
            // The id is the user's claim count plus one, so the first claim is 1 and the second 2.
            c.addProperty("id", String.valueOf(arr(u, "loan").size() + 1));
            c.addProperty("loanid", l.get("id").getAsString());
            c.addProperty("project", l.get("platform").getAsString());
            c.addProperty("phone", r.p("phone", ""));
            c.addProperty("money", r.p("money", ""));
            c.addProperty("time", r.p("date", ""));
            // A new claim starts with no coins granted and status 0.
            c.addProperty("stb", "");
            c.addProperty("redstatus", "0");
            c.addProperty("remark", "");
            c.addProperty("status", "0");
            arr(u, "loan").add(c);
            return Reply.ok("");
        });

        // ordering: 0 all, 1/2 rebate up/down, 3/4 term up/down; b_terminal: 2 phone, 0 computer
        StubServer.route("/Api/Index/get_project_list", r -> {
            // Example: ordering 2 sorts by rebate descending and 3 by term ascending; any value
            // above 4 also sorts by term ascending, and 0 keeps seed order.
            int o = r.i("ordering", 0);
            // Only projects whose b_terminal equals the param are listed, phone ones (2) when it
            // is absent.
            return Reply.ok(page(rows(seed.getAsJsonArray("projects"), r.p("b_terminal", "2"), o == 0 ? null : o <= 2 ? "rebate" : "term", o == 2 || o == 4), r.i("page", 1)));
        });
        StubServer.route("/Api/Index/get_project_detail", r -> {
            JsonObject p = find(seed.getAsJsonArray("projects"), r.p("id"));
            return p == null ? Reply.fail(-1, "项目不存在") : Reply.ok(p);
        });
        // Both texts come straight from the seed, wrapped as a content field.
        StubServer.route("/Api/Index/get_risk_control", r -> Reply.ok(content(seed.get("risk_control").getAsString())));
        StubServer.route("/Api/Index/get_disclaimer", r -> Reply.ok(content(seed.get("disclaimer").getAsString())));
        // Hands back the project's url and name with the user's phone; no investment is recorded
        // here.
        StubServer.route("/Api/User/go_to_invest", r -> {
            JsonObject u = r.user(), p = find(seed.getAsJsonArray("projects"), r.p("project_id"));
            if (u == null) return Reply.fail(-1, "请先登录");
            if (p == null) return Reply.fail(-1, "项目不存在");
            Map<String, String> m = new HashMap<>();
            m.put("url", p.get("url").getAsString());
            m.put("name", p.get("name").getAsString());
            m.put("phone", u.get("phone").getAsString());
            return Reply.ok(m);
        });

        StubServer.route("/Api/Index/lucky_wheel_page", r -> {
            JsonObject u = r.user();
            if (u == null) return Reply.fail(-1, "请先登录");
            JsonObject w = new JsonObject();
            w.addProperty("rules", seed.get("rules").getAsString());
            // lottery_count counts only unused draw chances, not draws the user could buy with
            // coins.
            w.addProperty("lottery_count", String.valueOf(freeDraws(u).size()));
            w.addProperty("stb", String.valueOf(num(u, "stb")));
            w.add("lotteries", winners);
            w.add("awards", seed.getAsJsonArray("awards"));
            return Reply.ok(w);
        });
        StubServer.route("/Api/User/go_lottery", r -> {
            JsonObject u = r.user();
            if (u == null) return Reply.fail(-1, "请先登录");
            List<JsonObject> free = freeDraws(u);
            int cost = seed.get("draw_cost").getAsInt();
            // A free chance is spent before any coins: the oldest unused one is marked used and
            // the cost drops to 0. Only with none left is draw_cost taken from stb, and a balance
            // below it refuses the draw before an award is picked. Example: draw_cost 50 and stb
            // 120 leave 70.
            if (!free.isEmpty()) { free.get(0).addProperty("status", "1"); cost = 0; }
            else if (num(u, "stb") < cost) return Reply.fail(-1, "石头币不足");
            else u.addProperty("stb", num(u, "stb") - cost);
            JsonArray awards = seed.getAsJsonArray("awards");
            // Each award has the same chance, whatever its value.
            JsonObject a = awards.get(random.nextInt(awards.size())).getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("award_id", a.get("award_id").getAsString());
            d.addProperty("gift", a.get("name").getAsString());
            d.addProperty("image", a.get("image").getAsString());
            d.addProperty("title", "幸运转盘");
            d.addProperty("addtime", now());
            // An award with a positive stb is paid into the balance at once and recorded as paid
            // (2); any other award waits in review (0). Example: cost 50, prize 100 and balance
            // 120 end at 170.
            int prize = a.has("stb") ? a.get("stb").getAsInt() : 0;
            if (prize > 0) u.addProperty("stb", num(u, "stb") + prize);
            d.addProperty("status", prize > 0 ? "2" : "0");
            // Records what the draw cost, 0 for a free chance.
            d.addProperty("stb", String.valueOf(cost));
            d.addProperty("prize_stb", String.valueOf(prize));
            arr(u, "draws").add(d);
            String phone = u.get("phone").getAsString();
            JsonObject win = new JsonObject();
            // Keeps the first three digits and everything from the eighth on, so 12345678901
            // becomes 123****8901; phones shorter than seven characters stay whole.
            win.addProperty("phone", phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
            win.addProperty("award", a.get("name").getAsString());
            // Every draw, free or paid, joins the winners list that the wheel page shows to all
            // users.
            winners.add(win);
            Map<String, String> m = new HashMap<>();
            m.put("award_id", a.get("award_id").getAsString());
            return Reply.ok(m);
        });

        // status -16: signed today, -17: not yet; sign_num is the streak shown plus one (1..8)
        StubServer.route("/Api/User/get_user_sign", r -> {
            JsonObject u = r.user();
            if (u == null) return Reply.fail(-1, "请先登录");
            String last = str(u, "sign_date");
            // Dates are compared as LocalDate strings in the server's default time zone, the same
            // form add_user_sign stores.
            boolean today = last.equals(LocalDate.now().toString());
            // If signed today the streak is sign_days; if the last sign-in was yesterday it is
            // sign_days mod 7, so a finished 7-day run restarts at 0; otherwise 0. Example:
            // yesterday with sign_days 3 gives sign_num 4, with 7 gives 1.
            int shown = today ? num(u, "sign_days") : last.equals(LocalDate.now().minusDays(1).toString()) ? num(u, "sign_days") % 7 : 0;
            // The status rides in the fail code whether or not the user has signed; result is
            // added to that same map.
            Map<String, Object> m = Reply.fail(today ? -16 : -17, today ? "今天已签到" : "今天未签到");
            Map<String, String> res = new HashMap<>();
            res.put("sign_num", String.valueOf(shown + 1));
            m.put("result", res);
            return m;
        });
        StubServer.route("/Api/User/add_user_sign", r -> {
            JsonObject u = r.user();
            if (u == null) return Reply.fail(-1, "请先登录");
            String last = str(u, "sign_date");
            // One sign-in per day: this check runs before anything on the user changes.
            if (last.equals(LocalDate.now().toString())) return Reply.fail(-16, "今天已签到");
            // The new streak runs 1 to 7: continuing from yesterday adds one to sign_days mod 7,
            // and any gap restarts at 1. Example: sign_days 6 yesterday gives 7, 7 gives 1.
            int days = (last.equals(LocalDate.now().minusDays(1).toString()) ? num(u, "sign_days") % 7 : 0) + 1;
            u.addProperty("sign_date", LocalDate.now().toString());
            u.addProperty("sign_days", String.valueOf(days));
            // Every sign-in pays the same sign_stb, whatever the streak.
            int stb = seed.get("sign_stb").getAsInt();
            u.addProperty("stb", num(u, "stb") + stb);
            JsonObject s = new JsonObject();
            s.addProperty("title", "签到");
            s.addProperty("stb", String.valueOf(stb));
            s.addProperty("addtime", now());
            arr(u, "signs").add(s);
            // Reaching day 7 also grants one unused wheel chance, which go_lottery spends before
            // coins.
            if (days == 7) {
                JsonObject c = new JsonObject();
                c.addProperty("title", "连续签到7天");
                c.addProperty("range", "幸运转盘");
                c.addProperty("status", "0");
                c.addProperty("pid", "1");
                c.addProperty("addtime", now());
                arr(u, "lucky_draws").add(c);
            }
            return Reply.ok("");
        });

        StubServer.route("/Api/User/get_invitation_image", r -> {
            JsonObject u = r.user();
            if (u == null) return Reply.fail(-1, "请先登录");
            // Copied so the additions below leave the seed as it is; the user's id is appended to
            // url and the server base put before image.
            JsonObject inv = seed.getAsJsonObject("invitation").deepCopy();
            inv.addProperty("url", inv.get("url").getAsString() + u.get("id").getAsString());
            inv.addProperty("image", StubServer.base + inv.get("image").getAsString());
            return Reply.ok(inv);
        });
        StubServer.route("/Api/User/get_friend_register_history", r -> {
            JsonObject u = r.user();
            if (u == null) return Reply.fail(-1, "请先登录");
            JsonArray friends = new JsonArray();
            // Scans every user for an inviter equal to this user's id; users with no inviter read
            // as empty and are skipped.
            for (JsonObject f : Store.users) {
                if (!u.get("id").getAsString().equals(str(f, "inviter"))) continue;
                JsonObject row = new JsonObject();
                String phone = f.get("phone").getAsString();
                row.addProperty("phone", phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
                row.addProperty("addtime", str(f, "regtime"));
                friends.add(row);
            }
            Map<String, Object> res = page(friends, r.i("page", 1));
            // total_count counts all invited friends, not only those on this page.
            res.put("total_count", String.valueOf(friends.size()));
            return Reply.ok(res);
        });

        StubServer.route("/Api/User/get_activity_list", r -> {
            // No login is needed; userid only decides likesstatus.
            String uid = r.p("userid", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : activities) {
                JsonObject a = e.getAsJsonObject();
                // Only activities whose acttype equals the param are listed, 1 when it is absent.
                if (!a.get("acttype").getAsString().equals(r.p("acttype", "1"))) continue;
                // Each row is a copy, so removing likers and adding the counts leaves the stored
                // activity unchanged.
                JsonObject row = a.deepCopy();
                JsonArray likers = (JsonArray) row.remove("likers");
                row.addProperty("likesnum", String.valueOf(likers.size()));
                row.addProperty("likesstatus", contains(likers, uid) ? "1" : "0");
                // Written back as a string, since add_pageviews stores the count as a number.
                row.addProperty("pageviews", a.get("pageviews").getAsString());
                if (a.get("share_image").getAsString().startsWith("/")) row.addProperty("share_image", StubServer.base + a.get("share_image").getAsString());
                out.add(row);
            }
            return Reply.ok(out);
        });
        // type 1 like, 2 unlike; a user's like counts once
        StubServer.route("/Api/User/add_likes", r -> {
            JsonObject u = r.user(), a = find(activities, r.p("actid"));
            if (u == null) return Reply.fail(-1, "请先登录");
            if (a == null) return Reply.fail(-1, "活动不存在");
            JsonArray likers = a.getAsJsonArray("likers");
            String uid = u.get("id").getAsString();
            // Any type other than 1 unlikes; JsonArray.remove returns false when the id is not
            // among the likers, which gives the not-liked failure. Liking twice is refused before
            // adding, so an id appears at most once.
            if (r.p("type", "1").equals("1")) {
                if (contains(likers, uid)) return Reply.fail(-1, "您已点过赞");
                likers.add(uid);
            } else if (!likers.remove(new com.google.gson.JsonPrimitive(uid))) return Reply.fail(-1, "您还没有点赞");
            return Reply.ok("");
        });
        StubServer.route("/Api/User/add_pageviews", r -> {
            // No login is needed; each call adds one view, and getAsInt also reads a count the
            // seed holds as a numeric string.
            JsonObject a = find(activities, r.p("actid"));
            if (a == null) return Reply.fail(-1, "活动不存在");
            a.addProperty("pageviews", a.get("pageviews").getAsInt() + 1);
            return Reply.ok("");
        });
    }

    /** Rows of list (of b_terminal terminal when given), sorted by the number in key when given. */
    static JsonArray rows(JsonArray list, String terminal, String key, boolean desc) {
        // Keeps list order, so unsorted results follow the seed; with a terminal, rows whose
        // b_terminal differs are dropped.
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (terminal == null || terminal.equals(o.get("b_terminal").getAsString())) l.add(o);
        }
        if (key != null) {
            // The key's value is read as a double, so numeric strings sort by value rather than as
            // text; List.sort is stable, so equal values keep seed order.
            Comparator<JsonObject> c = Comparator.comparingDouble(o -> o.get(key).getAsDouble());
            l.sort(desc ? c.reversed() : c);
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : l) out.add(o);
        return out;
    }

    /** One page of rows: {data, has_next} where has_next "0" means another page follows (the app's convention). */
    static Map<String, Object> page(JsonArray all, int page) {
        // Pages start at 1; page 0 or below yields the first page because from is clamped to 0.
        int size = seed.get("page_size").getAsInt(), from = Math.max(0, (page - 1) * size);
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) data.add(all.get(i));
        Map<String, Object> m = new HashMap<>();
        m.put("data", data);
        // Example: page_size 10 and 25 rows: page 2 covers 10 to 19 with has_next 0, page 3 covers
        // 20 to 24 with 1, and page 4 is empty with 1.
        m.put("has_next", from + size < all.size() ? "0" : "1");
        return m;
    }

    static Map<String, Object> content(String text) {
        Map<String, Object> m = new HashMap<>();
        m.put("content", text);
        return m;
    }

    static JsonObject find(JsonArray list, String id) {
        // The first row whose id string equals id, or null; a null id matches none.
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /**
     * The user's unused draw chances (status 0), in the order they were added, so index 0 is the
     * oldest.
     */
    static List<JsonObject> freeDraws(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(u, "lucky_draws")) if (e.getAsJsonObject().get("status").getAsString().equals("0")) l.add(e.getAsJsonObject());
        return l;
    }

    static boolean contains(JsonArray a, String s) {
        for (JsonElement e : a) if (e.getAsString().equals(s)) return true;
        return false;
    }

    static JsonArray arr(JsonObject u, String key) {
        // Creates and stores the array when missing, so items added to the returned array stay on
        // the user.
        if (!u.has(key)) u.add(key, new JsonArray());
        return u.getAsJsonArray(key);
    }

    /**
     * A missing field reads as the empty string.
     */
    static String str(JsonObject u, String key) { return u.has(key) ? u.get(key).getAsString() : ""; }

    /**
     * A missing field reads as 0; a value stored as a number or as a numeric string both read.
     */
    static int num(JsonObject u, String key) { return u.has(key) ? u.get(key).getAsInt() : 0; }

    /**
     * Local date and time, with a space in place of T and the fraction of a second dropped.
     */
    static String now() { return LocalDateTime.now().withNano(0).toString().replace('T', ' '); }
}
