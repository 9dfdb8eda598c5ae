/*
 * Checks that the draw-detail screen shows the user's draw chances and, on its record tab, the
 * prizes won. The data comes from one chance and one won draw seeded in the user's JSON. The
 * chance count, the title built from the chance's title, and the prize's audit status are read
 * from the screen once the replies have arrived.
 */
package com.alvatix.stoneguest.personal;

import static org.junit.Assert.assertEquals;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.personal.DrawDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the draw chances and the prizes won, as the lucky wheel (Loans.java) stores them. */
@RunWith(RobolectricTestRunner.class)
public class DrawDetailTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    @Test
    public void chancesAndPrizes() {
        T.newLoggedInUser("{lucky_draws: [{title: '连续签到7天', range: '幸运转盘', status: '0', pid: '1'}],"
                + " draws: [{award_id: '13', gift: '50石头币', image: '', title: '幸运转盘', addtime: '2026-12-12 12:00', status: '2', stb: '100', prize_stb: '50'}]}");
        DrawDetailActivity a = T.open(DrawDetailActivity.class);
        // Chance status "0" is shown as unused, so the wait covers both the count and that row.
        T.idleUntil(() -> T.text(a, R.id.tv_num).equals("1") && P.find(a, "未使用") != null);
        assertEquals("恭喜你，获得1次连续签到7天抽奖机会！", T.text(a, R.id.tv_title));
        T.click(a, R.id.tv_record);
        T.idleUntil(() -> P.find(a, "50石头币") != null);
        // The won draw's status "2" is shown as approved.
        assertEquals("审核通过", T.text(a, R.id.tv_audit_status));
    }
}
