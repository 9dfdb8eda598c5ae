package com.alvatix.stoneguest;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.server.Store;
import com.alvatix.stoneguest.server.StubServer;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the stub server, waiting for replies on the main looper, a stored login, fresh users, opening screens,
 * what they started, reading, typing and tapping views, the shop server's signed calls and RecyclerView rows.
 */
public class T {
    /** Starts the stub server once; also re-enables ButterKnife's clicks, which a test ending mid-debounce leaves off. */
    public static String server() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            StubServer.failing.clear();
            return StubServer.ensureStarted();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** From now until the next T.server() or the test's end, requests to a path ending with one of these fail (HTTP 503). */
    public static void fail(String... pathEnds) {
        server();
        StubServer.failing.addAll(java.util.Arrays.asList(pathEnds));
    }

    /** Idles the main looper until the condition holds (network replies are posted to it); fails after 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Idles until every request sent so far has been answered and its reply handled. */
    public static void settle() {
        idleUntil(() -> OkHttpUtils.client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * After a test: lets its replies arrive, then takes its windows down, so that replies and timers of its screens
     * (the code countdowns, the old home's notice ticker) touch no window while the next test is set up.
     */
    public static void quiet() {
        settle();
        StubServer.failing.clear();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) windows.removeView(windows.getRootView(name), true);
    }

    /** Stores a login as login/LoginActivity does. */
    public static void login(Context c, String userid) {
        MySharedPreference.save("userid", userid, c);
    }

    /** A new user on the stub server (password 123456, a fresh phone, extra fields as JSON), not logged in here. */
    public static JsonObject newUser(String fields) {
        server();
        JsonObject u = new JsonParser().parse(fields).getAsJsonObject();
        synchronized (Store.class) {
            u.addProperty("id", Store.nextId());
            u.addProperty("phone", freshPhone());
            u.addProperty("password", "123456");
            Store.users.add(u);
        }
        return u;
    }

    /** A new user on the stub server (extra fields as JSON), logged in on the device. */
    public static JsonObject newLoggedInUser(String fields) {
        JsonObject u = newUser(fields);
        login(RuntimeEnvironment.getApplication(), u.get("id").getAsString());
        return u;
    }

    /** An 11-digit phone number no user has yet. */
    public static String freshPhone() {
        String phone;
        do phone = "137" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
        while (Store.byPhone(phone) != null);
        return phone;
    }

    /** Opens the activity with this intent (null: a plain intent for it). */
    public static <A extends Activity> A open(Class<A> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent == null ? new Intent(RuntimeEnvironment.getApplication(), activity) : intent).setup().get();
    }

    /** Opens the activity with these string extras (key, value, key, value, ...). */
    public static <A extends Activity> A open(Class<A> activity, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        for (int k = 0; k < extras.length; k += 2) intent.putExtra(extras[k], extras[k + 1]);
        return open(activity, intent);
    }

    /** The next activity started so far, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity started, once one is started. */
    public static Intent started() {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /** Opens the next activity started, once it is started; it must be of this class. */
    public static <A extends Activity> A follow(Class<A> activity) {
        Intent intent = started();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return open(activity, intent);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a view, then lets the main looper run (ButterKnife ignores a second tap before that). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static String preference(String key) {
        return MySharedPreference.get(key, "", RuntimeEnvironment.getApplication());
    }

    /** A signed POST to the shop server as the app sends it (key, value, ...); the reply. */
    public static JsonObject callShopServer(String path, String... keysAndValues) throws Exception {
        String time = AppUtils.time(), key = AppUtils.key_app();
        StringBuilder b = new StringBuilder("terminal=2&key_app=" + key + "&timestamp=" + time + "&signature=" + AppUtils.signature(time, key));
        for (int i = 0; i < keysAndValues.length; i += 2)
            b.append('&').append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server() + "/duobao/index.php/Api/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(b.toString().getBytes("UTF-8"));
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    /** The first RecyclerView inside v, laid out `height` pixels high, or null. */
    public static RecyclerView recyclerView(View v, int height) {
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, height);
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recyclerView(((ViewGroup) v).getChildAt(i), height);
            if (r != null) return r;
        }
        return null;
    }

    /** The number of rows of the RecyclerView in v (0 while it has none). */
    public static int rowCount(View v) {
        RecyclerView r = recyclerView(v, 5000);
        return r == null || r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    /** Row i of the RecyclerView in v, once it has that many rows. */
    public static View row(View v, int i) {
        idleUntil(() -> rowCount(v) > i);
        return recyclerView(v, 5000).findViewHolderForAdapterPosition(i).itemView;
    }
}
