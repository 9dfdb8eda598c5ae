/* Part of the stub server (see StubServer): the home tab (ads, notices, platforms, version), news, customer service. */
package com.alvatix.stoneguest.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

class Launch {
    static void register() throws Exception {
        JsonObject seed = Store.seed("launch");
        StubServer.route("/Api/Index/get_ad_list", r -> Reply.ok(onServer(seed.get("ads"))));
        StubServer.route("/Api/Index/get_notice_list", r -> Reply.ok(seed.get("notices")));
        StubServer.route("/Api/Index/get_platform_apptj", r -> Reply.ok(seed.get("platforms")));
        StubServer.route("/Api/Index/get_services", r -> Reply.ok(seed.get("services")));
        StubServer.route("/Api/Index/get_news_list", r -> Reply.ok(seed.get("news")));
        StubServer.route("/Api/Index/get_news_detail", r -> {
            for (JsonElement n : seed.getAsJsonArray("news"))
                if (n.getAsJsonObject().get("id").getAsString().equals(r.p("id"))) return Reply.ok(n);
            return Reply.fail(-1, "公告不存在");
        });
        // An update exists when the app's version is older than the latest one.
        StubServer.route("/Api/Index/inspect_version", r -> {
            JsonObject v = seed.getAsJsonObject("version");
            if (compare(r.p("version", "0"), v.get("version").getAsString()) >= 0) return Reply.fail(-25, "已是最新版本");
            return Reply.ok(onServer(v));
        });
    }

    /** A copy whose "url" values that start with "/" point at this server. */
    static JsonElement onServer(JsonElement e) {
        JsonElement c = e.deepCopy();
        for (JsonElement o : c.isJsonArray() ? c.getAsJsonArray() : Collections.singletonList(c)) {
            String url = o.getAsJsonObject().get("url").getAsString();
            if (url.startsWith("/")) o.getAsJsonObject().addProperty("url", StubServer.base + url);
        }
        return c;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
