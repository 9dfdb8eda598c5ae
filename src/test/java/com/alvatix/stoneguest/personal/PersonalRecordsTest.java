package com.alvatix.stoneguest.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.personal.InvestmentRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        T.idleUntil(() -> a.findViewById(R.id.hlayput).getVisibility() == View.VISIBLE && get(url, a) != null);
        T.click(a, R.id.hubtton);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.ll_weixin).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        InvestmentRecordActivity loans = records(2);
        T.idleUntil(() -> P.find(loans, "闪电借") != null);
        InvestmentRecordActivity cash = records(3);
        T.idleUntil(() -> T.text(cash, R.id.tv_no).equals("暂时没有提现记录，\n快去投资赚取石头币吧~"));

        // 12 approved investments: a second page, the waiting tab and back; the approved tab starts again from page 1
        StringBuilder invest = new StringBuilder("{project: '待审项目', money: '100', stb: '1', time: '2026-12-01', status: '0'}");
        for (int k = 1; k <= 12; k++) invest.append(",{project: '项目").append(k).append("', money: '100', stb: '1', time: '2026-12-01', status: '1', redstatus: '0'}");
        T.newLoggedInUser("{invest: [" + invest + "]}");
        InvestmentRecordActivity many = records(1);
        T.idleUntil(() -> P.rows(many) == 10);
        many.onLoadMore();
        T.idleUntil(() -> P.rows(many) == 12);
        T.click(many, R.id.tv_ing);
        T.idleUntil(() -> P.rows(many) == 1);
        T.click(many, R.id.tv_success);
        T.idleUntil(() -> P.rows(many) == 10);
    }

    static Object get(java.lang.reflect.Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
