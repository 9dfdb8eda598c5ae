package com.alvatix.stoneguest.loans;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.home.ActivityDetailActivity;
import com.alvatix.stoneguest.ui.activity.home.ActivityListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 6: promotions, current and past; a like counts once per user; share; open one. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    @Before
    public void server() {
        T.server();
    }

    @Test
    public void likeShareAndOpen() {
        LA.user("{}");
        ActivityController<ActivityListActivity> c = Robolectric.buildActivity(ActivityListActivity.class).setup();
        ActivityListActivity a = c.get();
        T.idleUntil(() -> LA.rows(a).getCount() == 2);
        int likes = Integer.parseInt(LA.text(LA.row(a, 0), R.id.tv_likesnum));
        View row = LA.row(a, 0);
        LA.click(row.findViewById(R.id.lay_zhan));
        T.idleUntil(() -> LA.text(row, R.id.tv_likesnum).equals("" + (likes + 1)));
        c.pause().resume();
        T.idleUntil(() -> LA.rows(a).getCount() == 2);
        View again = LA.row(a, 0);
        assertEquals("" + (likes + 1), LA.text(again, R.id.tv_likesnum));
        LA.click(again.findViewById(R.id.lay_zhan));
        T.idleUntil(() -> LA.text(again, R.id.tv_likesnum).equals("" + likes));

        LA.click(again.findViewById(R.id.lay_share));
        LA.click(LA.popup().findViewById(R.id.ll_qq));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        LA.click(a, R.id.tv_wangqi);
        T.idleUntil(() -> LA.rows(a).getCount() == 1);
        View past = LA.row(a, 0);
        assertEquals(View.VISIBLE, past.findViewById(R.id.lay_end).getVisibility());
        int views = Integer.parseInt(LA.text(past, R.id.tv_pageviews));
        LA.click(past);
        Intent i = LA.next();
        assertEquals("国庆签到有礼", i.getStringExtra("title"));
        assertEquals("国庆签到有礼", LA.text(LA.open(ActivityDetailActivity.class, i), R.id.tv_titlename));
        LA.pause();
        c.pause().resume();
        T.idleUntil(() -> LA.rows(a).getCount() == 1 && LA.text(LA.row(a, 0), R.id.tv_pageviews).equals("" + (views + 1)));
    }
}
