/*
 * Checks the coin detail screen against records made directly on the server. A top-up of 20
 * through User/add_dbb must show on the first tab as "+20夺宝币" with num 20. A purchase of 3 through
 * Production/add_history must show as "-3夺宝币" with num 3 after tbtext2 is clicked. The second test
 * adds 25 one-coin top-ups, pages through them, cycles the activity, and pages again; it expects
 * exactly 25 rows.
 */
package com.alvatix.stoneguest.records;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alvatix.stoneguest.Activity.ThedetailActivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 3: coin details list the user's real top-up as income and purchase as spending. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {
    @Before
    public void server() { T.server(); }

    @After
    public void quiet() { T.quiet(); }

    @Test
    public void incomeAndSpending() throws Exception {
        String uid = Rec.login(0);
        T.callShopServer("User/add_dbb", "uid", uid, "sort", "1", "num", "20");
        // The purchase uses the first recommended product's id, so this test needs the server to
        // list at least one.
        String pid = T.callShopServer("Index/get_sort_recommend", "p", "1").get("result").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        T.callShopServer("Production/add_history", "uid", uid, "sort", "1", "pid", pid, "buy_num", "3");
        ThedetailActivity a = T.open(ThedetailActivity.class, "id", "");
        View in = T.row(a.findViewById(R.id.framen), 0);
        assertEquals("+20夺宝币", T.text(in, R.id.duobaobi));
        assertEquals("20", T.text(in, R.id.num));
        a.findViewById(R.id.tbtext2).performClick();
        // Switching tabs loads the spending list after the click, so the test polls until row 0
        // shows the purchase.
        T.idleUntil(() -> T.text(T.row(a.findViewById(R.id.framen), 0), R.id.duobaobi).equals("-3夺宝币"));
        assertEquals("3", T.text(T.row(a.findViewById(R.id.framen), 0), R.id.num));
    }

    @Test
    public void loadingMoreAfterReturningAddsNoDuplicates() throws Exception {
        String uid = Rec.login(0);
        for (int i = 0; i < 25; i++) T.callShopServer("User/add_dbb", "uid", uid, "sort", "1", "num", "1");
        // The screen is built through an ActivityController rather than T.open, so the test can
        // drive the lifecycle itself below.
        ActivityController<ThedetailActivity> c = Robolectric.buildActivity(ThedetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ThedetailActivity.class).putExtra("id", "")).setup();
        View f = c.get().findViewById(R.id.framen);
        // Reaching row 9, scrolling to the end and then reaching row 19 means at least twenty of
        // the 25 records are in the list before the activity is cycled.
        T.row(f, 9);
        T.recyclerView(f, 300).scrollBy(0, 100000);
        T.row(f, 19);
        // A full pause, stop, restart, start and resume cycle; whatever the screen loads on return
        // must not be appended to rows already shown.
        c.pause().stop().restart().start().resume();
        T.recyclerView(f, 300).scrollBy(0, 100000);
        T.settle();
        // 25 is the number of top-ups made above, so any record loaded twice would push the count
        // higher.
        assertEquals(25, T.rowCount(f));
    }
}
