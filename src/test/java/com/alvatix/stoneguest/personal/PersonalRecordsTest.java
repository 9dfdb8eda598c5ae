/*
 * Exercises InvestmentRecordActivity in the three modes chosen by its "mtype" extra: 1 for
 * investments, 2 for loans and 3 for withdrawals. It also covers sharing a red packet from an
 * investment and paging across the approved and pending tabs. The second test drives one instance
 * through a failed page, a return to the screen, a refresh with a scroll, and a tab change while a
 * load-more reply is still queued. The private field weburl is read by reflection through get to
 * know when the share link has arrived.
 */
package com.alvatix.stoneguest.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.personal.InvestmentRecordActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 8: investment, loan and withdrawal records; a red packet shared from an investment over the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PersonalRecordsTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    /**
     * Builds the record screen for one record kind, passed as the "mtype" extra.
     */
    InvestmentRecordActivity records(int mtype) {
        return T.open(InvestmentRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvestmentRecordActivity.class).putExtra("mtype", mtype));
    }

    @Test
    public void recordsAndShare() throws Exception {
        T.newLoggedInUser("{}");
        InvestmentRecordActivity a = records(1);
        T.idleUntil(() -> P.find(a, "石头客稳盈一号") != null);
        T.click(a, R.id.honhbao);
        java.lang.reflect.Field url = InvestmentRecordActivity.class.getDeclaredField("weburl");
        url.setAccessible(true);
        // The test waits until the red-packet panel is visible and weburl holds a value before
        // tapping share.
        T.idleUntil(() -> a.findViewById(R.id.hlayput).getVisibility() == View.VISIBLE && get(url, a) != null);
        T.click(a, R.id.hubtton);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.ll_weixin).performClick();
        // Sharing to WeChat is expected to fail here, reported by a toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        InvestmentRecordActivity loans = records(2);
        T.idleUntil(() -> P.find(loans, "闪电借") != null);
        InvestmentRecordActivity cash = records(3);
        // A user with no withdrawals gets the empty-list message, line break included.
        T.idleUntil(() -> T.text(cash, R.id.tv_no).equals("暂时没有提现记录，\n快去投资赚取石头币吧~"));

        // 12 approved investments: a second page, the waiting tab and back; the approved tab starts again from page 1
        StringBuilder invest = new StringBuilder("{project: '待审项目', money: '100', stb: '1', time: '2026-12-01', status: '0'}");
        // One pending investment and twelve approved ones give the approved tab 10 rows, then 12,
        // and the pending tab 1.
        for (int k = 1; k <= 12; k++) invest.append(",{project: '项目").append(k).append("', money: '100', stb: '1', time: '2026-12-01', status: '1', redstatus: '0'}");
        T.newLoggedInUser("{invest: [" + invest + "]}");
        InvestmentRecordActivity many = records(1);
        T.idleUntil(() -> P.rows(many) == 10);
        many.onLoadMore();
        T.idleUntil(() -> P.rows(many) == 12);
        T.click(many, R.id.tv_ing);
        T.idleUntil(() -> P.rows(many) == 1);
        T.click(many, R.id.tv_success);
        // Ten rows, not 12, show that returning to the approved tab restarts its paging.
        T.idleUntil(() -> P.rows(many) == 10);
    }

    @Test
    public void failuresReturnsAndRebinding() throws Exception {
        StringBuilder invest = new StringBuilder("{project: '待审项目', money: '100', stb: '1', time: '2026-12-01', status: '0'}");
        // The twelfth approved investment has an empty coin value, and the check below expects it
        // to be row 0.
        for (int k = 1; k <= 12; k++) invest.append(",{project: '项目").append(k).append("', money: '100', stb: '").append(k == 12 ? "" : "1").append("', time: '2026-12-01', status: '1', redstatus: '0'}");
        T.newLoggedInUser("{invest: [" + invest + "]}");
        ActivityController<InvestmentRecordActivity> c = Robolectric.buildActivity(InvestmentRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvestmentRecordActivity.class).putExtra("mtype", 1)).setup();
        InvestmentRecordActivity a = c.get();
        T.idleUntil(() -> P.rows(a) == 10);
        // a row without coins, bound into a row that showed some, shows none
        ListView l = (ListView) a.findViewById(R.id.list);
        Adapter rows = ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
        // Row 1's view is reused as the convert view for row 0, so a coin text left over from row
        // 1 would fail this check.
        assertEquals("", T.text(rows.getView(0, rows.getView(1, null, l), l), R.id.tv_rebategold));
        // a failed next page stops the footer and is asked for again by the next tap
        P.nextPageAfterAFailure(a, "get_invest_history", 12);
        // back on the screen, the first page replaces the rows
        c.pause().stop().restart().resume();
        T.settle();
        // Ten, not 12, means the reload replaced both loaded pages.
        assertEquals(10, P.rows(a));
        P.layout(a);
        // Refreshing the laid-out list and then scrolling it checks that the list is not scrolled
        // over rows the adapter has dropped.
        a.onRefresh();
        P.scroll(a);
        T.settle();
        // a reply that arrives after another tab was chosen stays with its own tab
        a.onLoadMore();
        while (OkHttpUtils.client.dispatcher().runningCallsCount() > 0) Thread.sleep(10);
        T.fail("get_invest_history");
        a.onClick(a.findViewById(R.id.tv_ing));
        T.settle();
        assertEquals(0, P.rows(a));
    }

    /**
     * Field.get with the checked exception rethrown unchecked, so it can be called inside a wait
     * lambda.
     */
    static Object get(java.lang.reflect.Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
