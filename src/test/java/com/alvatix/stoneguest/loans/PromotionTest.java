/*
 * Drives ActivityListActivity under Robolectric to check likes, sharing, the past tab and a failed
 * reload. A like on the first current promotion raises its count, and a second like takes it back.
 * Sharing to QQ or WeChat ends in the failure toast. The past tab lists one promotion whose detail
 * page opens and counts a view. A reload that fails on return still leaves a screen LA.layout
 * accepts. Rows and the share popup are reached through LA, and the WeChat logo is read by
 * reflection from share_image.
 */
package com.alvatix.stoneguest.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.home.ActivityDetailActivity;
import com.alvatix.stoneguest.ui.activity.home.ActivityListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Job 6: promotions, current and past; a like counts once per user; share; open one. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    @Test
    public void likeShareAndOpen() {
        T.newLoggedInUser("{}");
        ActivityController<ActivityListActivity> c = Robolectric.buildActivity(ActivityListActivity.class).setup();
        ActivityListActivity a = c.get();
        // The current tab must settle with two rows before the first row's like count is taken as
        // the baseline.
        T.idleUntil(() -> LA.rows(a).getCount() == 2);
        int likes = Integer.parseInt(T.text(LA.row(a, 0), R.id.tv_likesnum));
        // The same row view is kept and polled, so the count must change in place without a
        // reload.
        View row = LA.row(a, 0);
        T.click(row.findViewById(R.id.lay_zhan));
        T.idleUntil(() -> T.text(row, R.id.tv_likesnum).equals("" + (likes + 1)));
        // After pause and resume the list is read afresh, and the raised count must still be
        // there.
        c.pause().resume();
        T.idleUntil(() -> LA.rows(a).getCount() == 2);
        View again = LA.row(a, 0);
        assertEquals("" + (likes + 1), T.text(again, R.id.tv_likesnum));
        // A second like from the same user brings the count back to the baseline instead of
        // raising it again.
        T.click(again.findViewById(R.id.lay_zhan));
        T.idleUntil(() -> T.text(again, R.id.tv_likesnum).equals("" + likes));

        T.click(again.findViewById(R.id.lay_share));
        T.click(LA.popup().findViewById(R.id.ll_qq));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // tv_wangqi switches to past promotions: one row, with its lay_end marker visible.
        T.click(a, R.id.tv_wangqi);
        T.idleUntil(() -> LA.rows(a).getCount() == 1);
        View past = LA.row(a, 0);
        assertEquals(View.VISIBLE, past.findViewById(R.id.lay_end).getVisibility());
        int views = Integer.parseInt(T.text(past, R.id.tv_pageviews));
        // Opening the row passes the title in the intent, and the detail screen shows that same
        // title.
        T.click(past);
        Intent i = T.next();
        assertEquals("国庆签到有礼", i.getStringExtra("title"));
        assertEquals("国庆签到有礼", T.text(T.open(ActivityDetailActivity.class, i), R.id.tv_titlename));
        T.settle();
        // Back on the list, the past promotion's page views must be one higher, e.g. 41 becomes
        // 42.
        c.pause().resume();
        T.idleUntil(() -> LA.rows(a).getCount() == 1 && T.text(LA.row(a, 0), R.id.tv_pageviews).equals("" + (views + 1)));
    }

    /** A WeChat share waits for the activity's logo; a share of an activity without one sends no earlier logo. */
    @Test
    public void shareSendsItsOwnLogo() throws Exception {
        T.newLoggedInUser("{}");
        ActivityController<ActivityListActivity> c = Robolectric.buildActivity(ActivityListActivity.class).setup();
        ActivityListActivity a = c.get();
        T.idleUntil(() -> LA.rows(a).getCount() == 2);
        // setAccessible makes share_image readable here, so the test can check it after each
        // share.
        Field logo = ActivityListActivity.class.getDeclaredField("share_image");
        logo.setAccessible(true);
        T.click(LA.row(a, 0).findViewById(R.id.lay_share));
        T.click(LA.popup().findViewById(R.id.ll_weixin));
        // The failure toast for the first row's WeChat share comes only after its logo is in
        // place, so share_image must be set by then.
        T.idleUntil(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(logo.get(a));
        // The second row's share must clear share_image at once, with no idling, so the first
        // row's logo is not sent with it.
        T.click(LA.row(a, 1).findViewById(R.id.lay_share));
        T.click(LA.popup().findViewById(R.id.ll_weixin));
        assertNull(logo.get(a));
    }

    /** Back on the screen, the list is emptied with notice before a reload that fails. */
    @Test
    public void failedReloadOnReturnKeepsListConsistent() {
        T.newLoggedInUser("{}");
        ActivityController<ActivityListActivity> c = Robolectric.buildActivity(ActivityListActivity.class).setup();
        T.idleUntil(() -> LA.rows(c.get()).getCount() == 2);
        // The list request is set to fail before the pause and resume, so the reload on return
        // cannot succeed.
        T.fail("get_activity_list");
        c.pause().resume();
        T.settle();
        // No assertion of its own: the test passes if LA.layout runs on the activity without
        // throwing.
        LA.layout(c.get());
    }
}
