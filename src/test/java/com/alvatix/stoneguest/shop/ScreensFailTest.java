/*
 * Makes named server calls fail and checks that each screen still closes its loading dialog. It
 * also checks that buy and next-round actions stop without moving on, and that paging asks again
 * for the same page. The last test checks that the details countdown keeps the same speed after
 * the screen returns and freezes once the screen is destroyed. closes opens a screen and checks
 * its dialog, and drop measures how far the countdown falls in one second.
 */
package com.alvatix.stoneguest.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alvatix.stoneguest.Activity.AlculateActivity;
import com.alvatix.stoneguest.Activity.BaseActivity;
import com.alvatix.stoneguest.Activity.ConfirmsnatchActivity;
import com.alvatix.stoneguest.Activity.GoodshoppActivity;
import com.alvatix.stoneguest.Activity.GounaiActiviy;
import com.alvatix.stoneguest.Activity.IssueActivity;
import com.alvatix.stoneguest.Activity.OneMaincivity;
import com.alvatix.stoneguest.Activity.ParticipateActivity;
import com.alvatix.stoneguest.Activity.ShoppdetailsActivity;
import com.alvatix.stoneguest.Activity.ShopptypeActivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The browse and buy screens when their requests fail, and the announcing countdown once its screen is left. */
@RunWith(RobolectricTestRunner.class)
public class ScreensFailTest {
    @Before
    public void server() { T.server(); }

    @After
    public void quiet() { T.quiet(); }

    /** Opens the screen and lets its requests end: its loading dialog is gone. */
    static <A extends BaseActivity> A closes(Class<A> c, String... extras) {
        A a = T.open(c, extras);
        T.settle();
        // The class's simple name is the assertion message, so a failure names the screen that
        // kept its dialog.
        assertFalse(c.getSimpleName(), a.dialog_02.isShowing());
        return a;
    }

    @Test
    public void failedRequestsCloseTheLoadingDialog() throws Exception {
        // Fails every listed call at once, so each screen below meets a failure on whichever of
        // these calls it makes.
        T.fail("get_count", "get_sort_periods", "get_sort_recommend", "get_previous_record", "get_sort_list", "get_banner", "get_recommend",
                "get_user_accounts", "get_participation_record", "get_product_detail_ing", "get_announce_detail", "get_goods_next", "get_dbb", "packet_tail");
        closes(AlculateActivity.class, "id", "201");
        closes(GoodshoppActivity.class, "id", "1", "url", "数码");
        closes(GoodshoppActivity.class, "id", "you", "url", "优选商品");
        closes(IssueActivity.class, "id", "1");
        closes(ShopptypeActivity.class);
        closes(OneMaincivity.class);
        closes(GounaiActiviy.class, "id", "1");
        closes(ParticipateActivity.class, "id", "201");
        closes(ShoppdetailsActivity.class, "id", "301", "url", "3");
        ShoppdetailsActivity soon = closes(ShoppdetailsActivity.class, "id", "301", "url", "2");
        // With get_goods_next failing, the canyxd click must still close the dialog it opens.
        soon.findViewById(R.id.canyxd).performClick();
        T.settle();
        assertFalse(soon.dialog_02.isShowing());
        ConfirmsnatchActivity all = closes(ConfirmsnatchActivity.class, "id", "301", "num", "1", "type", "2", "title", "", "url", "");
        all.findViewById(R.id.button).performClick();
        // With packet_tail failing, the confirm button must lead to no next screen.
        assertNull(T.next());

        // A real round and a user with 10 dbb make add_history the only failing step of this buy.
        T.newLoggedInUser("{dbb: 10, stb: 0}");
        String id = S.selling().get("id").getAsString();
        T.fail("add_history");
        ConfirmsnatchActivity buy = closes(ConfirmsnatchActivity.class, "id", id, "num", "1", "type", "1", "title", "", "url", "");
        buy.findViewById(R.id.button).performClick();
        T.settle();
        assertFalse(buy.dialog_02.isShowing());
    }

    @Test
    public void loadMoreAfterAFailureAsksForTheSamePage() throws Exception {
        JsonObject u = T.newLoggedInUser("{dbb: 100, stb: 0}"), round = null;
        // Keeps the last round in the list with no shares sold and at least 5 left. If none
        // matches, round stays null and reading its id throws NullPointerException.
        for (JsonElement e : T.callShopServer("Index/get_recommend").getAsJsonArray("result"))
            if (e.getAsJsonObject().get("partake").getAsInt() == 0 && e.getAsJsonObject().get("remainder").getAsInt() >= 5) round = e.getAsJsonObject();
        String pid = round.get("id").getAsString();
        // Five buys of 1 give the round five participation records.
        for (int k = 0; k < 5; k++) T.callShopServer("Production/add_history", "uid", u.get("id").getAsString(), "sort", "1", "pid", pid, "buy_num", "1");
        View list = T.open(ParticipateActivity.class, "id", pid).findViewById(R.id.recy);
        // Row 3 must exist, so the first page has at least 4 rows before the failing load.
        T.row(list, 3);
        T.fail("get_participation_record");
        // Scrolling to the end while get_participation_record fails makes the load-more request
        // fail.
        T.recyclerView(list, 100).scrollBy(0, 5000);
        T.settle();
        T.server();
        // Scrolling up and back down asks for more again now that the call works.
        T.recyclerView(list, 100).scrollBy(0, -5000);
        T.recyclerView(list, 100).scrollBy(0, 5000);
        T.settle();
        // Exactly 5 rows: a page skipped after the failure would leave fewer, and a repeated page
        // would give more.
        assertEquals(5, T.rowCount(list));
    }

    @Test
    public void countdownRunsOnceAfterReturnAndStopsWhenClosed() throws Exception {
        JsonObject round = S.selling(), u = T.newLoggedInUser("{dbb: 1000, stb: 0}");
        T.callShopServer("Production/add_history", "uid", u.get("id").getAsString(), "sort", "1", "pid", round.get("id").getAsString(),
                "buy_num", round.get("remainder").getAsString());
        ActivityController<ShoppdetailsActivity> c = Robolectric.buildActivity(ShoppdetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShoppdetailsActivity.class).putExtra("id", round.get("id").getAsString()).putExtra("url", "2")).setup();
        T.settle();
        long once = drop(c.get());
        c.pause().stop().restart().start().resume();
        T.settle();
        // The drop after coming back must equal the first, so the return leaves the countdown's
        // speed unchanged.
        assertEquals(once, drop(c.get()));
        c.pause().stop().destroy();
        // Reads the text just after destroy. 100 ms later it must be unchanged, so the countdown
        // has stopped.
        String shown = T.text(c.get(), R.id.daojishi);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(shown, T.text(c.get(), R.id.daojishi));
    }

    /** How far the countdown goes down in a second, in hundredths. */
    static long drop(ShoppdetailsActivity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        long from = hundredths(T.text(a, R.id.daojishi));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The difference between two readings 1000 ms apart, in hundredths. A countdown keeping
        // real time drops about 100.
        return from - hundredths(T.text(a, R.id.daojishi));
    }

    static long hundredths(String t) {
        String[] p = t.split(":");
        // "03:20:50" gives (3*60 + 20)*100 + 50 = 20050 hundredths.
        return (Long.parseLong(p[0]) * 60 + Long.parseLong(p[1])) * 100 + Long.parseLong(p[2]);
    }
}
