/*
 * Exercises the loans area: Fragment_Loan's paging through the 查看更多 footer and its ll_fee sort;
 * LoanDetailActivity's calculator and condition tab; GoLoanActivity handing off to WebActivity;
 * the rebate claim in LoanRewardActivity; and LoanAdapter reusing a row view. Each screen after
 * the first is built from the Intent the previous one started, so extras such as id and title are
 * checked on the way. The stored claim is read back from the user JsonObject obtained at the start
 * of that test.
 */
package com.alvatix.stoneguest.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.Bean.LoanBean;
import com.alvatix.stoneguest.ui.activity.home.OneIndianaActivity;
import com.alvatix.stoneguest.ui.activity.home.WebActivity;
import com.alvatix.stoneguest.ui.activity.loan.Fragment_Loan;
import com.alvatix.stoneguest.ui.activity.loan.GoLoanActivity;
import com.alvatix.stoneguest.ui.activity.loan.LoanDetailActivity;
import com.alvatix.stoneguest.ui.activity.loan.LoanRewardActivity;
import com.alvatix.stoneguest.ui.activity.loan.SubmitAwardActivity;
import com.alvatix.stoneguest.ui.adapter.LoanAdapter;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 1 (loans) and job 7 (the web page). */
@RunWith(RobolectricTestRunner.class)
public class LoansTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    @Test
    public void listPagesSortsAndOpensOne() {
        Activity a = LA.host(new Fragment_Loan());
        T.idleUntil(() -> LA.rows(a).getCount() == 3);
        // The footer click loads one more row, 4 in all, and the new last row is 闪电借款.
        T.click(LA.more(a));
        T.idleUntil(() -> LA.rows(a).getCount() == 4);
        assertEquals("闪电借款", T.text(LA.row(a, 3), R.id.tv_title));

        T.click(a, R.id.ll_fee);
        // Sorting keeps 3 rows, so the wait also checks that the new first row is 平安易贷.
        T.idleUntil(() -> LA.rows(a).getCount() == 3 && T.text(LA.row(a, 0), R.id.tv_title).equals("平安易贷"));
        assertEquals("10000-200000元", T.text(LA.row(a, 0), R.id.tv_fanwei));
        T.click(LA.row(a, 0));
        // Clicking row 0 starts an intent with id "3".
        assertEquals("3", T.next().getStringExtra("id"));
    }

    @Test
    public void detailCalculatorThenBorrowOnThePartnerPage() {
        JsonObject u = T.newLoggedInUser("{}");
        String phone = u.get("phone").getAsString();
        // Saving the user's phone is what lets GoLoanActivity show it masked later.
        MySharedPreference.save("phone", phone, RuntimeEnvironment.getApplication());
        LoanDetailActivity d = T.open(LoanDetailActivity.class, LA.intent(LoanDetailActivity.class).putExtra("id", "1"));
        T.idleUntil(() -> T.text(d, R.id.tv_loan_title).equals("宜人贷"));
        // With the starting values, 3 periods cost 337.79 per month. One step up on amount and on
        // rate gives 贷款2000元, and 676.69 per month.
        assertEquals("分3期还清，则每月应还本息337.79元", T.text(d, R.id.tv_qi));
        T.click(d, R.id.tv_fee_jia);
        T.click(d, R.id.tv_lilv_jia);
        assertEquals("贷款2000元", T.text(d, R.id.tv_dai));
        assertEquals("分3期还清，则每月应还本息676.69元", T.text(d, R.id.tv_qi));
        T.click(d, R.id.tv_condition);
        // tv_condition shows lay_condition and hides lay_explain.
        assertEquals(View.VISIBLE, d.findViewById(R.id.lay_condition).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.lay_explain).getVisibility());
        assertEquals("年满22周岁，有稳定收入", T.text(d, R.id.tv_requirements));

        T.click(d, R.id.tv_investment);
        Intent go = T.next();
        assertEquals("宜人贷", go.getStringExtra("title"));
        ActivityController<GoLoanActivity> g = Robolectric.buildActivity(GoLoanActivity.class, go).setup();
        // The saved phone is masked as its first 3 digits, four asterisks, and the rest from the
        // eighth digit on.
        assertEquals("谢谢！ " + phone.substring(0, 3) + "****" + phone.substring(7) + " 是不是您？", T.text(g.get(), R.id.tv_phone));
        T.click(g.get(), R.integer.go_loan_now);
        Intent web = T.next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The controller is torn down before WebActivity is opened.
        g.pause().stop().destroy();
        WebActivity w = T.open(WebActivity.class, web);
        assertEquals("宜人贷", T.text(w, R.id.tv_titlename));
        // WebActivity shows the title from the intent and loads its url into the WebView, which is
        // checked through the shadow's last loaded url.
        assertEquals("http://www.loan-one.example/reg", shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void rebateClaimIsStored() {
        JsonObject u = T.newLoggedInUser("{}");
        LoanRewardActivity r = T.open(LoanRewardActivity.class, LA.intent(LoanRewardActivity.class).putExtra("id", "2").putExtra("platform", "拍拍贷"));
        assertEquals("1.请填写您在【拍拍贷】的借款信息", T.text(r, R.id.tv_text1));
        T.click(r, R.id.bt_tijiao);
        // Submitting before a date is picked is refused with a toast.
        assertEquals("请选择投资日期", ShadowToast.getTextOfLatestToast());
        T.click(r, R.id.tv_date);
        // bt_wheel_sure accepts the wheel's current date, and tv_date then shows it ending in 日.
        T.click(LA.popup().findViewById(R.id.bt_wheel_sure));
        assertTrue(T.text(r, R.id.tv_date).endsWith("日"));
        T.type(r, R.id.et_money, "3000");
        T.type(r, R.id.et_phone, "13912345678");
        T.click(r, R.id.bt_tijiao);
        // Waits for the activity to finish, the sign that the submission succeeded, instead of
        // waiting a fixed time.
        T.idleUntil(r::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject claim = u.getAsJsonArray("loan").get(0).getAsJsonObject();
        // The claim stored first in the user's "loan" array holds the platform, amount and phone
        // that were typed in.
        assertEquals("拍拍贷 3000 13912345678", claim.get("project").getAsString() + " " + claim.get("money").getAsString() + " " + claim.get("phone").getAsString());

        T.open(SubmitAwardActivity.class);
        // SubmitAwardActivity only has to open; OneIndianaActivity also has its title checked.
        assertEquals("一元夺宝", T.text(T.open(OneIndianaActivity.class), R.id.tv_titlename));
    }

    /** A failed load-more is asked for again; a failed refresh stops and leaves the list consistent. */
    @Test
    public void failedLoadsStopAndResume() {
        Activity a = LA.host(new Fragment_Loan());
        T.idleUntil(() -> LA.rows(a).getCount() == 3);
        T.fail("get_loan_list");
        T.click(LA.more(a));
        T.settle();
        // After the failed load-more, the footer reads 查看更多 again so it can be clicked once more.
        assertEquals("查看更多", ((TextView) LA.more(a)).getText().toString());
        // With T.server called again, the same footer click now loads the fourth row.
        T.server();
        T.click(LA.more(a));
        T.idleUntil(() -> LA.rows(a).getCount() == 4);
        assertEquals("闪电借款", T.text(LA.row(a, 3), R.id.tv_title));
        T.fail("get_loan_list");
        LA.pull(a);
        // A layout pass right after the failed pull would throw if the adapter had changed without
        // notification.
        LA.layout(a);
        T.settle();
        assertEquals("下拉刷新", LA.header(a));
    }

    @Test
    public void rowWithoutLogoShowsNone() {
        // Gson's fromJson accepts the unquoted names and single quotes. Row 0 has a logo url; row
        // 1 has an empty one.
        List<LoanBean> loans = new Gson().fromJson("[{logo: 'http://127.0.0.1:1/a.png'}, {logo: ''}]", new TypeToken<List<LoanBean>>() {}.getType());
        LoanAdapter ad = new LoanAdapter(Robolectric.setupActivity(Activity.class), loans);
        View row = ad.getView(0, null, null);
        ImageView logo = row.findViewById(R.id.iv_logo);
        logo.setImageResource(R.mipmap.ic_launcher); // the first product's logo has come
        // Reusing row 0's view for position 1, whose logo is empty, must clear the image set
        // above, so a recycled row shows no leftover logo.
        ad.getView(1, row, null);
        assertNull(logo.getDrawable());
    }
}
