/*
 * Tests the coin screens, each with tabs whose lists page ten rows at a time. MyStoneActivity
 * shows coins earned by kind, and SurpluStoneActivity shows the balance and what was spent. The
 * seeded user has 7000 coins, twelve red packets of 100 and twelve withdrawals of 2000, so each
 * list has a second page of two. The second test repeats the failed-page retry and a refresh with
 * a scroll on both screens.
 */
package com.alvatix.stoneguest.personal;

import static org.junit.Assert.assertEquals;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.personal.MyStoneActivity;
import com.alvatix.stoneguest.ui.activity.personal.SurpluStoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: coins earned by kind (rebates, red packets) and the balance with its spending (withdrawals), page by page. */
@RunWith(RobolectricTestRunner.class)
public class StoneCoinTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    @Test
    public void earnedAndSpent() {
        StringBuilder packets = new StringBuilder(), cash = new StringBuilder();
        for (int k = 1; k <= 12; k++) {
            packets.append(",{id: 'p").append(k).append("', name: '红包").append(k).append("', money: '100', status: '2', addtime: '2026-12-10 10:00'}");
            cash.append(",{id: 'c").append(k).append("', project: '提现到银行卡', money: '20', stb: '2000', time: '2026-12-11 09:00', status: '0'}");
        }
        // Twelve packets of 100 make the red-packet total 1200, and twelve withdrawals of 2000
        // make the withdrawal total 24000.
        T.newLoggedInUser("{stb: 7000, packets: [" + packets.substring(1) + "], cash: [" + cash.substring(1) + "]}");
        MyStoneActivity m = T.open(MyStoneActivity.class);
        // The screen opens on the rebate tab, whose total is 5000.
        T.idleUntil(() -> P.find(m, "+3000石头币") != null);
        assertEquals("5000", T.text(m, R.id.tv_num));
        T.click(m, R.id.tv_red);
        T.idleUntil(() -> P.find(m, "红包1") != null);
        assertEquals("1200", T.text(m, R.id.tv_num));
        // a second page, another tab and back: the tab starts again from its first page, no row twice
        m.onLoadMore();
        T.idleUntil(() -> P.rows(m) == 12);
        T.click(m, R.id.tv_rebate);
        T.idleUntil(() -> T.text(m, R.id.tv_num).equals("5000"));
        T.click(m, R.id.tv_red);
        T.idleUntil(() -> T.text(m, R.id.tv_num).equals("1200"));
        assertEquals(10, P.rows(m));

        SurpluStoneActivity s = T.open(SurpluStoneActivity.class);
        T.idleUntil(() -> P.find(s, "-2000石头币") != null);
        // Withdrawal status "0" is shown as awaiting review, and the balance shows the seeded
        // 7000.
        assertEquals("等待审核", T.text(s, R.id.tv_state));
        assertEquals("7000", T.text(s, R.id.tv_surplustone));
        s.onLoadMore();
        T.idleUntil(() -> P.rows(s) == 12);
        T.click(s, R.id.tv_draw);
        // The draw tab has no spending here, so its total is 0.
        T.idleUntil(() -> T.text(s, R.id.tv_num).equals("0"));
        T.click(s, R.id.tv_withdrawal);
        T.idleUntil(() -> T.text(s, R.id.tv_num).equals("24000"));
        assertEquals(10, P.rows(s));
    }

    @Test
    public void failedPagesAndRefresh() {
        StringBuilder packets = new StringBuilder(), cash = new StringBuilder();
        for (int k = 1; k <= 12; k++) {
            packets.append(",{id: 'p").append(k).append("', name: '红包").append(k).append("', money: '100', status: '2', addtime: '2026-12-10 10:00'}");
            cash.append(",{id: 'c").append(k).append("', project: '提现到银行卡', money: '20', stb: '2000', time: '2026-12-11 09:00', status: '0'}");
        }
        T.newLoggedInUser("{stb: 7000, packets: [" + packets.substring(1) + "], cash: [" + cash.substring(1) + "]}");
        MyStoneActivity m = T.open(MyStoneActivity.class);
        T.click(m, R.id.tv_red);
        T.idleUntil(() -> P.rows(m) == 10);
        // Failing get_total stops the red tab's next page on MyStoneActivity, just as get_balance
        // does for SurpluStoneActivity's list below.
        P.nextPageAfterAFailure(m, "get_total", 12);
        P.layout(m);
        m.onRefresh();
        P.scroll(m);
        T.settle();

        SurpluStoneActivity s = T.open(SurpluStoneActivity.class);
        T.idleUntil(() -> P.rows(s) == 10);
        P.nextPageAfterAFailure(s, "get_balance", 12);
        P.layout(s);
        s.onRefresh();
        P.scroll(s);
        T.settle();
        // the third tab loads nothing, also when pulled to refresh
        T.click(s, R.id.tv_invitation);
        s.onRefresh();
        T.settle();
        // The total stays "--" because neither choosing that tab nor refreshing it loads anything.
        assertEquals("--", T.text(s, R.id.tv_num));
    }
}
