package com.alvatix.stoneguest.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.server.Store;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/** The shop tests' helpers: a fresh user, a signed call to the shop server, screens, list rows and texts. */
class S {
    /** A fresh user with these shop and stone coins, logged in; its JsonObject on the server. */
    static JsonObject login(int dbb, int stb) {
        JsonObject u = new JsonObject();
        synchronized (Store.class) {
            u.addProperty("id", Store.nextId());
            u.addProperty("phone", "1370" + u.get("id").getAsString());
            u.addProperty("dbb", dbb);
            u.addProperty("stb", stb);
            Store.users.add(u);
        }
        T.login(RuntimeEnvironment.getApplication(), u.get("id").getAsString());
        return u;
    }

    /** A signed POST to the shop server as the app sends it; the reply. */
    static JsonObject call(String path, String... kv) throws Exception {
        String time = AppUtils.time(), key = AppUtils.key_app();
        StringBuilder b = new StringBuilder("terminal=2&key_app=" + key + "&timestamp=" + time + "&signature=" + AppUtils.signature(time, key));
        for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(kv[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(T.server() + "/duobao/index.php/Api/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(b.toString().getBytes("UTF-8"));
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    /** The first on-sale round of the recommended list. */
    static JsonObject selling() throws Exception {
        return call("Index/get_recommend").getAsJsonArray("result").get(0).getAsJsonObject();
    }

    static <A extends Activity> A open(Class<A> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The screen that the last tap on `from` started, once it is started. */
    static Intent started(Activity from) {
        T.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen that the last tap on `from` started. */
    static <A extends Activity> A next(Activity from, Class<A> c) {
        Intent i = started(from);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The first list inside v, laid out `height` pixels high. */
    static RecyclerView list(View v, int height) {
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, height);
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i), height);
            if (r != null) return r;
        }
        return null;
    }

    static int count(View v) {
        RecyclerView r = list(v, 5000);
        return r == null || r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    /** Row i of the list in v, once the list has that many rows. */
    static View row(View v, int i) {
        T.idleUntil(() -> count(v) > i);
        return list(v, 5000).findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Waits until the view's text is not empty, and returns it. */
    static String shown(Activity a, int id) {
        T.idleUntil(() -> !text(a, id).isEmpty());
        return text(a, id);
    }
}
