package com.alvatix.stoneguest.personal;

import static org.junit.Assert.assertEquals;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.personal.MyStoneActivity;
import com.alvatix.stoneguest.ui.activity.personal.SurpluStoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: coins earned by kind (rebates, red packets) and the balance with its spending (a withdrawal). */
@RunWith(RobolectricTestRunner.class)
public class StoneCoinTest {
    @Before
    public void server() {
        T.server();
    }

    @Test
    public void earnedAndSpent() {
        T.newLoggedInUser("{stb: 7000, packets: [{id: 'p', name: '新手红包', money: '400', status: '2', addtime: '2026-12-10 10:00'}],"
                + " cash: [{id: 'c', project: '提现到银行卡', money: '20', stb: '2000', time: '2026-12-11 09:00', status: '0'}]}");
        MyStoneActivity m = T.open(MyStoneActivity.class);
        T.idleUntil(() -> P.find(m, "+3000石头币") != null);
        assertEquals("5000", T.text(m, R.id.tv_num));
        T.click(m, R.id.tv_red);
        T.idleUntil(() -> P.find(m, "新手红包") != null);
        assertEquals("400", T.text(m, R.id.tv_num));

        SurpluStoneActivity s = T.open(SurpluStoneActivity.class);
        T.idleUntil(() -> P.find(s, "-2000石头币") != null);
        assertEquals("等待审核", T.text(s, R.id.tv_state));
        assertEquals("7000", T.text(s, R.id.tv_surplustone));
    }
}
