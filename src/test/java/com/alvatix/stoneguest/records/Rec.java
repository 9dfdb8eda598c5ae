package com.alvatix.stoneguest.records;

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
import java.net.URLEncoder;

/** The records tests' helpers: a fresh logged-in user, a signed call to the shop server, screens and list rows. */
class Rec {
    /** A fresh user with shop coins and stone coins, logged in. */
    static String login(int dbb) {
        JsonObject u = new JsonObject();
        synchronized (Store.class) {
            u.addProperty("id", Store.nextId());
            u.addProperty("phone", "1390" + u.get("id").getAsString());
            u.addProperty("nickname", "测试" + u.get("id").getAsString());
            u.addProperty("dbb", dbb);
            u.addProperty("stb", 1000);
            Store.users.add(u);
        }
        T.login(RuntimeEnvironment.getApplication(), u.get("id").getAsString());
        return u.get("id").getAsString();
    }

    /** A signed POST to the shop server as the app sends it; the reply's result. */
    static JsonElement call(String path, String... kv) throws Exception {
        String time = AppUtils.time(), key = AppUtils.key_app();
        StringBuilder b = new StringBuilder("terminal=2&key_app=" + key + "&timestamp=" + time + "&signature=" + AppUtils.signature(time, key));
        for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(T.server() + "/duobao/index.php/Api/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(b.toString().getBytes("UTF-8"));
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject().get("result");
    }

    static <A extends Activity> A open(Class<A> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Opens the screen that the last tap on `from` started. */
    static <A extends Activity> A next(Activity from, Class<A> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The list inside a view (laid out), or null. */
    static RecyclerView list(View v) {
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 5000);
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    static int count(View v) {
        return list(v).getAdapter() == null ? 0 : list(v).getAdapter().getItemCount();
    }

    /** Row i of the list in v, once the list has that many rows. */
    static View row(View v, int i) {
        T.idleUntil(() -> count(v) > i);
        return list(v).findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}
