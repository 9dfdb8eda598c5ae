/*
 * Covers the older screens. The home list shows three platforms and a notice ticker, and a
 * logged-out tap leads to login. Sign-in works once per day and has a record list. The more menu
 * opens its pages, and loading dialogs close after failed requests. Users come from O.login,
 * screens are opened or followed through T, and page returns the HTML a WebActivity loaded into
 * its WebView.
 */
package com.alvatix.stoneguest.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.WebActivity;
import com.alvatix.stoneguest.base.HY_BaseEasyActivity;
import com.alvatix.stoneguest.home.HomeActivity;
import com.alvatix.stoneguest.home.SineActivity;
import com.alvatix.stoneguest.login.LoginActivity;
import com.alvatix.stoneguest.mall.ExchangeDetail;
import com.alvatix.stoneguest.mall.ExplainListActivity;
import com.alvatix.stoneguest.mall.GoodDetailActivity;
import com.alvatix.stoneguest.mall.GoodsListActivity;
import com.alvatix.stoneguest.more.MoreActivity;
import com.alvatix.stoneguest.userinfor.ShareActivity;
import com.alvatix.stoneguest.userinfor.SignRecordActivity;
import com.alvatix.stoneguest.userinfor.WithdrawalRecordActivity;
import com.alvatix.stoneguest.utils.AutoTextView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 3 to 5: the old home (platforms, notices, login when logged out), the daily sign-in and its records, the more menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    /** Waits until the web page of the opened WebActivity is shown and returns it. */
    static String page(WebActivity w) {
        // Waits until loadDataWithBaseURL has been called on the web view, then returns the HTML
        // passed as its data argument.
        WebView web = (WebView) w.findViewById(R.id.web);
        T.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void platformOpensItsPage() {
        HomeActivity h = T.open(HomeActivity.class);
        ListView list = (ListView) h.findViewById(R.id.list);
        // The list has header views, so getAdapter returns a HeaderViewListAdapter and the
        // platform rows sit in the wrapped adapter.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        T.idleUntil(() -> rows.getCount() == 3);
        AutoTextView notice = (AutoTextView) h.findViewById(R.id.tongzhi);
        T.idleUntil(() -> "石头客上线啦，签到送石头币".equals(((TextView) notice.getCurrentView()).getText().toString()));
        // While logged out, the first platform must lead to LoginActivity; after O.login the same
        // tap opens its WebActivity page.
        rows.getView(0, null, list).performClick();
        T.follow(LoginActivity.class);

        O.login("{}");
        rows.getView(0, null, list).performClick();
        WebActivity w = T.follow(WebActivity.class);
        assertEquals("石头客稳盈", T.text(w, R.id.tv_titlename));
        assertTrue(page(w).contains("返利1.2%"));
        // tv_sine on the home screen must lead to the sign-in screen.
        T.click(h, R.id.tv_sine);
        T.follow(SineActivity.class);
    }

    @Test
    public void noticesStopWithTheScreen() throws InterruptedException {
        // Built with a controller so the screen can be destroyed while the notice view is still
        // held.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        AutoTextView notice = (AutoTextView) c.get().findViewById(R.id.tongzhi);
        T.idleUntil(() -> "石头客上线啦，签到送石头币".equals(((TextView) notice.getCurrentView()).getText().toString()));
        // After destroy, sleeping and an idle pass must leave the notice on its first text, so the
        // ticker no longer switches.
        c.pause().stop().destroy();
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("石头客上线啦，签到送石头币", ((TextView) notice.getCurrentView()).getText().toString());
    }

    /** A failed request closes the loading dialog (older screens that ask the server as they open, and the sign-in). */
    @Test
    public void failuresCloseTheLoading() {
        O.login("{}");
        // T.fail is given .php here, where the loans tests name single requests.
        T.fail(".php");
        // Each row is a screen class followed by extra name and value pairs, e.g.
        // {GoodsListActivity, type, 1} gives extras [type, 1].
        Object[][] screens = {{HomeActivity.class}, {GoodsListActivity.class, "type", "1"}, {GoodDetailActivity.class, "productid", "1"},
                {ExchangeDetail.class, "oid", "1"}, {ExplainListActivity.class}, {SignRecordActivity.class, "num", "0"},
                {WithdrawalRecordActivity.class, "num", "0"}, {ShareActivity.class}, {SineActivity.class}};
        for (Object[] o : screens) {
            // A row holding only a class gives an empty extras array.
            String[] extras = new String[o.length - 1];
            System.arraycopy(o, 1, extras, 0, extras.length);
            @SuppressWarnings("unchecked")
            HY_BaseEasyActivity a = T.open((Class<HY_BaseEasyActivity>) o[0], extras);
            // SineActivity is tapped because its sign-in request is made on the tap.
            if (a instanceof SineActivity) T.click(a, R.id.tv_qiandao);
            // dialog_02 must exist and no longer be showing, so a screen that never created its
            // dialog does not pass.
            T.idleUntil(() -> a.dialog_02 != null && !a.dialog_02.isShowing());
        }
    }

    @Test
    public void signOncePerDay() {
        JsonObject u = O.login("{}");
        SineActivity s = T.open(SineActivity.class);
        T.click(s, R.id.tv_qiandao);
        O.waitToast("签到成功");
        assertEquals("已签到", T.text(s, R.id.tv_qiandao));
        // issign is stored as 1 after a sign; resetting it to 0 makes the next screen try again,
        // and that attempt must be answered with the already-signed toast.
        assertEquals("1", T.preference("issign"));
        O.save("issign", "0");
        SineActivity again = T.open(SineActivity.class);
        T.click(again, R.id.tv_qiandao);
        O.waitToast("今天已签到");
        // The refused second attempt adds no sign record.
        assertEquals(1, u.getAsJsonArray("signs").size());
        SignRecordActivity r = T.open(SignRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignRecordActivity.class).putExtra("num", "5"));
        ListView list = (ListView) r.findViewById(R.id.list);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The record list must hold the single sign, with the sign-in title.
        T.idleUntil(() -> rows.getCount() == 1);
        assertEquals("签到", ((TextView) rows.getView(0, null, list).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void moreRowsOpenTheirPages() {
        // The version label, the contact page's title and HTML, and the titles the two intro rows
        // pass are checked in turn.
        MoreActivity m = T.open(MoreActivity.class);
        assertEquals("2.2.3", T.text(m, R.id.tv_version));
        T.click(m, R.id.ll_call);
        WebActivity w = T.follow(WebActivity.class);
        assertEquals("联系我们", T.text(w, R.id.tv_titlename));
        assertTrue(page(w).contains("客服电话"));
        T.click(m, R.id.ll_jieshao);
        assertEquals("公司介绍", T.next().getStringExtra("title"));
        T.click(m, R.id.ll_zhinan);
        assertEquals("新手指南", T.next().getStringExtra("title"));
    }
}
