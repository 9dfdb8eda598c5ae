/*
 * Checks three things in the shop's RecyclerView lists. Per-row parts must be reset when holders
 * are reused, countdown rows must keep one timer each, and paged lists must resume at the right
 * page after a failed load or after the screen stops and restarts. Rows are rebound by hand with
 * rebound, and more scrolls to the end until a row count is reached. idle moves the paused main
 * looper's clock so timers can be checked in fixed steps. Rounds are sold through the shop
 * server's calls first, so the lists have known content.
 */
package com.alvatix.stoneguest.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alvatix.stoneguest.Activity.LatestActivity;
import com.alvatix.stoneguest.Activity.OneMaincivity;
import com.alvatix.stoneguest.Activity.ShopptypeActivity;
import com.alvatix.stoneguest.Activity.TopupActivity;
import com.alvatix.stoneguest.Adpter.IssueAdpter;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.bean.WangqiBean;
import com.alvatix.stoneguest.ui.PullViewPage;
import com.alvatix.stoneguest.ui.guide.GuideActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The shop's lists when rows are reused, screens are left and come back, or a page fails; the banner pager. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @Before
    public void server() { T.server(); }

    @After
    public void quiet() { T.quiet(); }

    @Test
    public void reusedRowsShowOnlyTheirOwnParts() {
        View home = T.open(OneMaincivity.class).findViewById(R.id.recy);
        // Row 3 is read before rebound looks holders up by adapter position, which gives null for
        // a row that is not laid out.
        T.row(home, 3);
        // Each rebind moves a holder to a row with other content. A part shown or hidden for the
        // old row must be set again for the new one, e.g. the holder of row 3 bound to row 1 must
        // show card.
        assertEquals(View.VISIBLE, rebound(home, 3, 1).findViewById(R.id.card).getVisibility());
        assertEquals(View.GONE, rebound(home, 1, 2).findViewById(R.id.you).getVisibility());
        Activity kinds = T.open(ShopptypeActivity.class);
        T.row(kinds.findViewById(R.id.recy), 1);
        assertEquals(View.GONE, rebound(kinds.findViewById(R.id.recy), 0, 1).findViewById(R.id.top).getVisibility());
        View amounts = T.open(TopupActivity.class).findViewById(R.id.framen);
        T.row(amounts, 1);
        assertEquals(View.VISIBLE, rebound(amounts, 1, 0).findViewById(R.id.lin3).getVisibility());

        // "[{},{}]" gives two beans with every field unset, enough for IssueAdpter to bind rows 0
        // and 1 without the server.
        List<WangqiBean.ResultBean.DataBean> l = new Gson().fromJson("[{},{}]", new TypeToken<List<WangqiBean.ResultBean.DataBean>>() {}.getType());
        IssueAdpter issues = new IssueAdpter(l, kinds);
        IssueAdpter.Myhld h = issues.createViewHolder(new FrameLayout(kinds), 0);
        issues.bindViewHolder(h, 0);
        // Binding one holder to row 0 and then to row 1 checks that issue_top is hidden again on
        // row 1 whatever row 0's bind set.
        issues.bindViewHolder(h, 1);
        assertEquals(View.GONE, h.itemView.findViewById(R.id.issue_top).getVisibility());
    }

    @Test
    public void countdownsKeepTimeWhenRowsRebindOrRefreshAndStopWithTheScreen() throws Exception {
        JsonObject u = T.newLoggedInUser("{dbb: 1000, stb: 0}");
        // Two sold-out rounds give the latest list two counting rows.
        sellOut(u);
        sellOut(u);
        ActivityController<LatestActivity> c = Robolectric.buildActivity(LatestActivity.class).setup();
        View list = c.get().findViewById(R.id.framen);
        T.row(list, 1);
        // Rebinding row 0 to itself must not start a second timer for that row.
        View r0 = rebound(list, 0, 0), r1 = T.row(list, 1);
        idle(100);
        long t0 = ms(T.text(r0, R.id.daojishi)), t1 = ms(T.text(r1, R.id.daojishi));
        idle(1000);
        rebound(list, 1, 1);
        idle(100);
        // Both rows must have dropped by the same amount over the 1.1 s between readings (about
        // 1100 ms), within 40 ms. A row counting twice as fast would break this.
        assertEquals(t0 - ms(T.text(r0, R.id.daojishi)), t1 - ms(T.text(r1, R.id.daojishi)), 40);

        // After a minute a third round is sold, and the refresh listener is called as a pull would
        // call it.
        idle(60000);
        sellOut(u);
        listener(c.get()).onRefresh();
        T.settle();
        View first = T.row(list, 0);
        idle(20);
        // The newest round is row 0 after the refresh and must show more than 170000 ms, that is
        // above "02:50:00".
        assertTrue(ms(T.text(first, R.id.daojishi)) > 170000);
        // Steps 10 s at a time, at most 60 steps or 600 s, until row 0 shows the calculating text,
        // which ms could not parse.
        for (int k = 0; k < 60 && !"正在计算".equals(T.text(first, R.id.daojishi)); k++) idle(10000);
        idle(1000);
        // Rebinding an ended row must keep the calculating text rather than start counting again.
        rebound(list, 0, 0);
        idle(20);
        assertEquals("正在计算", T.text(T.row(list, 0), R.id.daojishi));
        c.pause().stop().destroy();
        idle(5000);
        // Duration.ZERO here means no task is queued on the main looper, so no countdown keeps
        // posting after destroy.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void latestKeepsItsPageAfterComingBack() throws Exception {
        JsonObject u = T.newLoggedInUser("{dbb: 1000, stb: 0}");
        List<String> sold = new ArrayList<>();
        // Nine rounds are sold out. The list shows the newest first, so the oldest, sold.get(0),
        // must end up as the ninth row.
        for (int k = 0; k < 9; k++) sold.add(sellOut(u));
        ActivityController<LatestActivity> c = Robolectric.buildActivity(LatestActivity.class).setup();
        View list = c.get().findViewById(R.id.framen);
        T.row(list, 3);
        more(list, 8);
        // Stopping and restarting must keep the page count, so the next load adds the ninth row
        // rather than a repeat of an earlier page.
        c.pause().stop().restart().start().resume();
        more(list, 9);
        assertEquals(sold.get(0), T.text(T.row(list, 8), R.id.qihao));
    }

    @Test
    public void rechargeRecordsKeepTheirPageAfterAFailureOrComingBack() throws Exception {
        JsonObject u = T.newLoggedInUser("{dbb: 0, stb: 1000}");
        // Adds nine records with nums 11 to 19 (n + 10). The first added, 11, must come last as
        // row 8.
        for (int n = 1; n <= 9; n++) T.callShopServer("User/add_dbb", "uid", u.get("id").getAsString(), "sort", "1", "num", "" + (n + 10));
        ActivityController<TopupActivity> c = Robolectric.buildActivity(TopupActivity.class).setup();
        // tbtext2 switches the screen to the records list. The wait below tells record rows from
        // amount rows by requiring duobaobi.
        c.get().findViewById(R.id.tbtext2).performClick();
        View list = c.get().findViewById(R.id.framen);
        // The first page holds 4 records, so two loads reach 8 and the ninth record needs a third
        // page.
        T.idleUntil(() -> T.rowCount(list) == 4 && T.row(list, 0).findViewById(R.id.duobaobi) != null);
        more(list, 8);
        T.fail("get_dbb_recharge");
        // While get_dbb_recharge fails, this call returns at once because 8 rows are already
        // there, so the scroll it makes is the failed load.
        more(list, 8);
        T.server();
        c.pause().stop().restart().start().resume();
        more(list, 9);
        // If the failed load had moved the page on, or coming back had reset it, row 8 would not
        // be the +11 record.
        assertEquals("+11夺宝币", T.text(T.row(list, 8), R.id.duobaobi));
    }

    @Test
    public void bannerAutoplaysOneStepAtATimeAndStopsWithItsScreen() {
        ActivityController<GuideActivity> c = Robolectric.buildActivity(GuideActivity.class).setup();
        PullViewPage p = c.get().findViewById(R.id.guide_pages);
        ViewPager pager = (ViewPager) p.getChildAt(0);
        p.setIsanim(true);
        ((ViewGroup) p.getChildAt(1)).getChildAt(0).performClick();
        idle(2000);
        // Two seconds after the click the pager must be on item 1, one step from 0 and no further.
        assertEquals(1, pager.getCurrentItem());
        c.pause().stop().destroy();
        idle(2000);
        // Two more seconds after destroy must not move the pager, so its autoplay ends with the
        // screen.
        assertEquals(1, pager.getCurrentItem());
    }

    /** Rebinds the holder of row `from` of the list in v to row `to`, as scrolling reuses holders; its view. */
    @SuppressWarnings("unchecked")
    static View rebound(View v, int from, int to) {
        RecyclerView r = T.recyclerView(v, 5000);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out. Callers
        // therefore read row `from`, or a later one, before calling this.
        RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(from);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) r.getAdapter()).bindViewHolder(h, to);
        return h.itemView;
    }

    /** Scrolls the list in v to its end, so it loads more, until it has n rows. */
    static void more(View v, int n) {
        // Scrolls 5000 px down to pass the loaded rows, which makes the list ask for its next
        // page.
        T.recyclerView(v, 300).scrollBy(0, 5000);
        T.settle();
        // Returns at once if the list already has n rows or more, so it does not prove that a load
        // happened.
        T.idleUntil(() -> T.rowCount(v) >= n);
    }

    /** The pull-to-refresh listener of the screen's list, as a pull calls it. */
    static PullLoadMoreRecyclerView.PullLoadMoreListener listener(Activity a) throws Exception {
        // Reads the library's private field named listener by reflection. A library that renames
        // it makes getDeclaredField throw NoSuchFieldException.
        Field f = PullLoadMoreRecyclerView.class.getDeclaredField("listener");
        f.setAccessible(true);
        return (PullLoadMoreRecyclerView.PullLoadMoreListener) f.get(a.findViewById(R.id.zuixinrecy));
    }

    /** Buys all that remain of the first round on sale as u; its id. */
    static String sellOut(JsonObject u) throws Exception {
        JsonObject r = S.selling();
        // A buy_num equal to the remainder buys every share left, so the round moves to counting
        // down.
        T.callShopServer("Production/add_history", "uid", u.get("id").getAsString(), "sort", "1", "pid", r.get("id").getAsString(),
                "buy_num", r.get("remainder").getAsString());
        return r.get("id").getAsString();
    }

    static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs each task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A countdown "mm:ss:SS" in milliseconds. */
    static long ms(String s) {
        String[] p = s.split(":");
        // The last part is hundredths, hence times 10: "02:50:00" gives 2*60000 + 50*1000 + 0*10 =
        // 170000. Text that is not a countdown, such as the calculating text, throws
        // NumberFormatException.
        return Long.parseLong(p[0]) * 60000 + Long.parseLong(p[1]) * 1000 + Long.parseLong(p[2]) * 10;
    }
}
