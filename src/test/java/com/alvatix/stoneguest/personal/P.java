package com.alvatix.stoneguest.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.server.Store;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the personal-centre tests: a fresh logged-in user, opening screens, what they started. */
class P {
    /** A new user on the stub server (extra fields as JSON), logged in on the device. */
    static JsonObject user(String json) {
        T.server();
        JsonObject u = new JsonParser().parse(json).getAsJsonObject();
        synchronized (Store.class) {
            String id = Store.nextId();
            u.addProperty("id", id);
            u.addProperty("phone", "1390000" + id);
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

    /** Taps the view and lets the main looper run (ButterKnife re-enables clicks through a posted runnable). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String pref(String key) {
        return MySharedPreference.get(key, "", RuntimeEnvironment.getApplication());
    }

    /** The shown view whose text is s, or null. */
    static View find(Activity a, String s) {
        return find(a.getWindow().getDecorView(), s);
    }

    static View find(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the list row that shows the text s. */
    static void tapRow(Activity a, String s) {
        View v = find(a, s);
        while (!(v.getParent() instanceof ListView)) v = (View) v.getParent();
        v.performClick();
    }

    /** The message of the latest MyDialog. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(com.alvatix.stoneguest.R.id.dialogMsg)).getText().toString();
    }
}
