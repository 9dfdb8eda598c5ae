package com.alvatix.stoneguest.loans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.server.Store;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the loans-area tests: a fresh logged-in user, opening screens, reading and tapping them. */
class LA {
    /** A new user on the stub server (extra fields as JSON), logged in on the device. */
    static JsonObject user(String json) {
        JsonObject u = stranger(json);
        T.login(RuntimeEnvironment.getApplication(), u.get("id").getAsString());
        return u;
    }

    /** A new user on the stub server, not logged in here. */
    static JsonObject stranger(String json) {
        T.server();
        JsonObject u = new JsonParser().parse(json).getAsJsonObject();
        synchronized (Store.class) {
            String id = Store.nextId();
            u.addProperty("id", id);
            u.addProperty("phone", "137000" + id);
            u.addProperty("password", "123456");
            Store.users.add(u);
        }
        return u;
    }

    static <A extends Activity> A open(Class<A> c, Intent i) {
        return Robolectric.buildActivity(c, i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i).setup().get();
    }

    static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** A tab fragment shown in a plain activity. */
    static Activity host(Fragment f) {
        Activity a = Robolectric.setupActivity(Activity.class);
        a.getFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Taps a view, then lets the main looper run (ButterKnife ignores a second tap before that). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The popup window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The rows of the list (without XListView's header and footer). */
    static Adapter rows(Activity a) {
        Adapter ad = ((ListView) a.findViewById(com.alvatix.stoneguest.R.id.list)).getAdapter();
        return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
    }

    /** XListView's "查看更多" footer. */
    static View more(Activity a) {
        ListView lv = (ListView) a.findViewById(com.alvatix.stoneguest.R.id.list);
        return lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).findViewById(com.alvatix.stoneguest.R.id.xlistview_footer_hint);
    }

    /** Row i of the list as the adapter draws it. */
    static View row(Activity a, int i) {
        return rows(a).getView(i, null, (ViewGroup) a.findViewById(com.alvatix.stoneguest.R.id.list));
    }

    /** Lets a request that shows nothing reach the server. */
    static void pause() {
        try { Thread.sleep(400); } catch (InterruptedException e) { throw new RuntimeException(e); }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
