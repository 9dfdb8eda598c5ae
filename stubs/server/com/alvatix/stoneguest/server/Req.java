/* Part of the stub server (see StubServer): one request's path, parameters and uploaded files. */
package com.alvatix.stoneguest.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();

    Req(String path) { this.path = path; }

    public String p(String k) { return params.get(k); }

    public String p(String k, String def) { String v = params.get(k); return v == null || v.isEmpty() ? def : v; }

    public int i(String k, int def) {
        try { return Integer.parseInt(p(k).trim()); } catch (Exception e) { return def; }
    }

    /** The user named by "userid" or "uid", or null. */
    public JsonObject user() { return Store.user(p("userid", p("uid"))); }

    void parseQuery(String q) throws Exception {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) params.put(StubServer.decode(kv.substring(0, e)), StubServer.decode(kv.substring(e + 1)));
        }
    }

    void parseMultipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            int n = head.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(name, bytes);
            else params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
