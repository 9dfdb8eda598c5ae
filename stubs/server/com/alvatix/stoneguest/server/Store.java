/* Part of the stub server (see StubServer): the in-memory state, seeded from stubs/server/data/*.json. */
package com.alvatix.stoneguest.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Store {
    /** One user store for the older and the newer screens. */
    public static final List<JsonObject> users = new ArrayList<>();
    private static int lastId = 1000;

    static void load() throws Exception {
        for (JsonElement u : seed("users").getAsJsonArray("users")) users.add(u.getAsJsonObject());
    }

    /** The seed file stubs/server/data/NAME.json (folder set by -Dstoneguest.data, default stubs/server/data). */
    public static JsonObject seed(String name) throws Exception {
        File f = data(name + ".json");
        return new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The file of the data folder at this URL path (pages, images, the update package), or null: seeds are not served. */
    static byte[] file(String path) throws Exception {
        File f = data(path);
        return path.endsWith(".json") || path.contains("..") || !f.isFile() ? null : Files.readAllBytes(f.toPath());
    }

    static File data(String name) { return new File(System.getProperty("stoneguest.data", "stubs/server/data"), name); }

    public static JsonObject user(String id) {
        for (JsonObject u : users) if (id != null && id.equals(u.get("id").getAsString())) return u;
        return null;
    }

    public static JsonObject byPhone(String phone) {
        for (JsonObject u : users) if (phone != null && phone.equals(u.get("phone").getAsString())) return u;
        return null;
    }

    public static String nextId() {
        for (JsonObject u : users) lastId = Math.max(lastId, u.get("id").getAsInt());
        return String.valueOf(++lastId);
    }

    /** A copy of an array of the seed, for lists that the server changes. */
    public static JsonArray list(JsonObject seed, String key) { return seed.getAsJsonArray(key).deepCopy(); }
}
