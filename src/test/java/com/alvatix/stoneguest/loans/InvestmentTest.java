/*
 * Exercises the investment area: Fragment_Investment hosted through LA.host, with its ll_fee sort
 * and tv_computer filter, then InvestmentDetailActivity and GoInvestmentActivity, each opened with
 * the intent the previous screen started. Waits are T.idleUntil conditions over LA.rows and view
 * texts, because lists and details fill in after their replies. The failure cases name the request
 * in T.fail before the step under test. Each GoInvestmentActivity controller is paused, stopped
 * and destroyed before its test ends.
 */
package com.alvatix.stoneguest.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.home.WebActivity;
import com.alvatix.stoneguest.ui.activity.investment.Fragment_Investment;
import com.alvatix.stoneguest.ui.activity.investment.GoInvestmentActivity;
import com.alvatix.stoneguest.ui.activity.investment.InvestmentDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 2: projects by terminal and sort, one project's detail, then on to the platform. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    @Test
    public void projectsDetailAndGoInvest() {
        T.newLoggedInUser("{}");
        Activity a = LA.host(new Fragment_Investment());
        T.idleUntil(() -> LA.rows(a).getCount() == 3);
        T.click(a, R.id.ll_fee);
        // The count stays 3 after sorting, so the wait also checks that row 1 has become the
        // expected platform; otherwise the old order would pass.
        T.idleUntil(() -> LA.rows(a).getCount() == 3 && T.text(LA.row(a, 1), R.id.tv_platformname).equals("积木盒子"));
        assertEquals("已结束", T.text(LA.row(a, 1), R.id.tv_touzi));
        assertEquals("手机投标", T.text(LA.row(a, 1), R.id.tv_toubiao));
        T.click(a, R.id.tv_computer);
        // tv_computer leaves one project, whose bid type is 电脑投标.
        T.idleUntil(() -> LA.rows(a).getCount() == 1);
        assertEquals("电脑投标", T.text(LA.row(a, 0), R.id.tv_toubiao));
        T.click(LA.row(a, 0));

        InvestmentDetailActivity d = T.open(InvestmentDetailActivity.class, T.next());
        // Title, risk control and disclaimer are waited for together, since each can be filled in
        // at a different time.
        T.idleUntil(() -> T.text(d, R.id.tv_title).equals("红岭创投") && !T.text(d, R.id.tv_risk_control).isEmpty()
                && !T.text(d, R.id.tv_disclaimer).isEmpty());
        assertEquals("500元起", T.text(d, R.id.tv_start));
        T.click(d, R.id.tv_investment);
        Intent go = T.next();
        // tv_investment passes the project id "238" on to GoInvestmentActivity.
        assertEquals("238", go.getStringExtra("id"));
        ActivityController<GoInvestmentActivity> g = Robolectric.buildActivity(GoInvestmentActivity.class, go).setup();
        T.idleUntil(() -> T.text(g.get(), R.id.tv_platform).equals("正在带你去【红岭创投】投资"));
        T.click(g.get(), R.id.imageView11);
        Intent web = T.next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.invest-four.example/reg", web.getStringExtra("url"));
        // Ends the controller's lifecycle before the test finishes.
        g.pause().stop().destroy();
    }

    /** A failed refresh stops and leaves the list consistent; a reply after the tab is left is harmless. */
    @Test
    public void failedRefreshAndTabLeftBeforeReply() {
        Fragment_Investment f = new Fragment_Investment();
        Activity a = LA.host(f);
        T.idleUntil(() -> LA.rows(a).getCount() == 3);
        T.fail("get_project_list");
        // Calling LA.layout right after the failed pull moves the list as a layout pass would, so
        // an adapter changed without notification would throw here.
        LA.pull(a);
        LA.layout(a);
        T.settle();
        // The header back at 下拉刷新 shows that the refresh stopped instead of staying at 正在加载....
        assertEquals("下拉刷新", LA.header(a));
        LA.pull(a);
        // Removes the fragment while the second pull's reply is outstanding; the test passes if
        // settling afterwards throws nothing.
        a.getFragmentManager().beginTransaction().remove(f).commitNow();
        T.settle();
    }

    /** Without the platform's address the countdown opens nothing. */
    @Test
    public void countdownWaitsForTheAddress() {
        T.newLoggedInUser("{}");
        T.fail("go_to_invest");
        ActivityController<GoInvestmentActivity> g = Robolectric.buildActivity(GoInvestmentActivity.class, LA.intent(GoInvestmentActivity.class).putExtra("id", "238")).setup();
        // Waits 6.5 s of real time, not virtual looper time, and then requires that nothing has
        // been started.
        long end = System.currentTimeMillis() + 6500;
        T.idleUntil(() -> System.currentTimeMillis() > end);
        assertNull(T.next());
        g.pause().stop().destroy();
    }
}
