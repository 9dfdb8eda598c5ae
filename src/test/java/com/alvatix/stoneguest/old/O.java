package com.alvatix.stoneguest.old;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.server.Store;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the older screens' tests: a fresh user, opening screens, typing, tapping, what was started. */
class O {
    /** A new user on the stub server (password 123456, extra fields as JSON). */
    static JsonObject user(String json) {
        T.server();
        JsonObject u = new JsonParser().parse(json).getAsJsonObject();
        synchronized (Store.class) {
            u.addProperty("id", Store.nextId());
            u.addProperty("phone", phone());
            u.addProperty("password", "123456");
            Store.users.add(u);
        }
        return u;
    }

    /** A new user, logged in on the device as LoginActivity leaves it (userid and the balance). */
    static JsonObject login(String json) {
        JsonObject u = user(json);
        T.login(RuntimeEnvironment.getApplication(), u.get("id").getAsString());
        if (u.has("stb")) save("effectivegold", u.get("stb").getAsString());
        return u;
    }

    static String phone() {
        return "137" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
    }

    static <A extends Activity> A open(Class<A> c, Intent i) {
        return Robolectric.buildActivity(c, i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i).setup().get();
    }

    /** The next activity started, opened. */
    static Activity follow(Class<? extends Activity> c) {
        Intent i = next();
        if (i == null || !i.getComponent().getClassName().equals(c.getName())) throw new AssertionError("not started: " + c + ", got " + i);
        return open(c, i);
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void waitToast(String text) {
        T.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String pref(String key) {
        return MySharedPreference.get(key, "", RuntimeEnvironment.getApplication());
    }

    static void save(String key, String value) {
        MySharedPreference.save(key, value, RuntimeEnvironment.getApplication());
    }

    static int stb(JsonObject u) {
        return u.get("stb").getAsInt();
    }
}
