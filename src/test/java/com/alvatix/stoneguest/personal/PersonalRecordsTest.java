package com.alvatix.stoneguest.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.personal.InvestmentRecordActivity;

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
    }

    static Object get(java.lang.reflect.Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
