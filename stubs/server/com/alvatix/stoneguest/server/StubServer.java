/*
 * Stand-in for the app's API servers (both hosts of config/AppHttpUrl and Utils/OneshoppHttp, and the older
 * screens' api_2/*.php). A small in-memory HTTP server on loopback, seeded from stubs/server/data/*.json; it also
 * serves the files that its links point at (uploaded share photos, and the other files of stubs/server/data).
 * Run alone: see README ("Server alone"). Tests start it in-process with StubServer.ensureStarted().
 */
package com.alvatix.stoneguest.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {
    public interface Handler { Object handle(Req r) throws Exception; }

    /** The request secrets, as the client has them (Utils/AppUtils and the older screens' SHA256 constants). */
    static final String SECRET = "YOUR_SIGNING_SECRET";
    static final List<String> OLD_SECRETS = Arrays.asList("YOUR_APP_KEY", "YOUR_SIGN_KEY", "YOUR_SIGN_SECRET", "SIGN_SECRET_PLACEHOLDER");

    static final Map<String, Handler> routes = new HashMap<>();
    /** Tests: a request whose path ends with one of these fails with HTTP 503, as a server error or lost network would. */
    public static final Set<String> failing = ConcurrentHashMap.newKeySet();
    static String base;

    public static void route(String path, Handler h) { routes.put(path, h); }

    public static void main(String[] args) throws Exception {
        System.out.println("stub server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /** Starts the server once per JVM on a free loopback port and points the app at it. */
    public static synchronized String ensureStarted() throws Exception {
        String url = System.getProperty("stoneguest.server");
        if (url == null) {
            url = start(0);
            System.setProperty("stoneguest.server", url);
        }
        return url;
    }

    public static synchronized String start(int port) throws Exception {
        Store.load();
        Old.register(); Launch.register(); Loans.register(); Personal.register(); Shop.register(); Records.register();
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", StubServer::serve);
        s.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        s.start();
        base = "http://127.0.0.1:" + s.getAddress().getPort();
        return base;
    }

    private static void serve(HttpExchange ex) {
        Object out;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] file = Records.photos.containsKey(path) ? Records.photos.get(path) : Store.file(path);
            if (file != null) {
                send(ex, Objects.toString(URLConnection.guessContentTypeFromName(path), "application/octet-stream"), file);
                return;
            }
            for (String f : failing) if (path.endsWith(f)) { ex.sendResponseHeaders(503, -1); ex.close(); return; }
            Req r = new Req(path);
            r.parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = read(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) r.parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            else r.parseQuery(new String(body, StandardCharsets.UTF_8));
            Handler h = routes.get(r.path);
            if (h == null) out = Reply.fail(404, "no such path: " + r.path);
            else if (!signed(r)) out = Reply.fail(-1, "签名错误");
            else synchronized (Store.class) { out = h.handle(r); }
        } catch (Exception e) {
            e.printStackTrace();
            out = Reply.fail(500, String.valueOf(e));
        }
        try {
            send(ex, "application/json; charset=utf-8", (out instanceof String ? (String) out : new Gson().toJson(out)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void send(HttpExchange ex, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    /** Newer screens: MD5(key_app + secret + timestamp); older ones: SHA256(constant + timestamp). */
    static boolean signed(Req r) throws Exception {
        String sig = r.p("signature"), ts = r.p("timestamp");
        if (sig == null || ts == null) return false;
        if (r.p("key_app") != null && sig.equals(hex("MD5", r.p("key_app") + SECRET + ts))) return true;
        for (String s : OLD_SECRETS) if (sig.equalsIgnoreCase(hex("SHA-256", s + ts))) return true;
        return false;
    }

    static String hex(String alg, String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    static String decode(String s) throws Exception { return URLDecoder.decode(s, "UTF-8"); }
}
