package com.alvatix.stoneguest.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.server.Store;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the personal-centre tests: a fresh logged-in user, opening screens, what they started. */
class P {
    /** A new user on the stub server (extra fields as JSON), logged in on the device. */
    static JsonObject user(String json) {
        T.server();
        JsonObject u = new JsonParser().parse(json).getAsJsonObject();
        synchronized (Store.class) {
            String id = Store.nextId();
            u.addProperty("id", id);
            u.addProperty("phone", "139000" + id);
            u.addProperty("password", "123456");
            Store.users.add(u);
        }
        T.login(RuntimeEnvironment.getApplication(), u.get("id").getAsString());
        return u;
    }

    static <A extends Activity> A open(Class<A> c, Intent i) {
        return Robolectric.buildActivity(c, i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i).setup().get();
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
        View v = a.findViewById(id);
        v.performClick();
    }

    static String pref(String key) {
        return MySharedPreference.get(key, "", RuntimeEnvironment.getApplication());
    }
}
