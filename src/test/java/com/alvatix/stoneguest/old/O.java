package com.alvatix.stoneguest.old;

import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the older screens' tests: a logged-in user as LoginActivity leaves it, toasts, stored values, balance. */
class O {
    /** A new user, logged in on the device as LoginActivity leaves it (userid and the balance). */
    static JsonObject login(String json) {
        JsonObject u = T.newLoggedInUser(json);
        if (u.has("stb")) save("effectivegold", u.get("stb").getAsString());
        return u;
    }

    static void waitToast(String text) {
        T.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void save(String key, String value) {
        MySharedPreference.save(key, value, RuntimeEnvironment.getApplication());
    }

    static int stb(JsonObject u) {
        return u.get("stb").getAsInt();
    }
}
