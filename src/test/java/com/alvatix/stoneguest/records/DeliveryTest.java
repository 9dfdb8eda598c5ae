package com.alvatix.stoneguest.records;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alvatix.stoneguest.Activity.IndianarecordActivity;
import com.alvatix.stoneguest.Activity.PublishedActivity;
import com.alvatix.stoneguest.Activity.QuerenTuActivity;
import com.alvatix.stoneguest.Activity.TheticketActivity;
import com.alvatix.stoneguest.Activity.WuliuActivity;
import com.alvatix.stoneguest.Activity.logisticsActivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 5: a virtual prize's redemption code, a shipped prize's courier, confirming receipt. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {
    @Before
    public void server() { T.server(); }

    @After
    public void quiet() { T.quiet(); }

    @Test
    public void codeCourierAndConfirm() {
        T.login(RuntimeEnvironment.getApplication(), "1501");
        TheticketActivity ticket = T.open(TheticketActivity.class, "id", "703");
        View code = T.row(ticket.findViewById(R.id.recy), 0);
        assertEquals("8866123456", T.text(code, R.id.phone));
        assertEquals("602913", T.text(code, R.id.pass));
        logisticsActivity courier = T.open(logisticsActivity.class, "id", "702", "url", "");
        assertEquals("SF1234567890", T.text(T.row(courier.findViewById(R.id.recy), 0), R.id.bianhao));
        assertEquals("夺宝成功", T.text(T.open(WuliuActivity.class), R.id.toolbar_title));

        IndianarecordActivity records = T.open(IndianarecordActivity.class, "index", "3");
        View shipped = T.row(records.findViewById(R.id.framen), 1);
        assertEquals("确认收货", T.text(shipped, R.id.quren));
        shipped.findViewById(R.id.quren).performClick();
        T.idleUntil(() -> "收货成功".equals(ShadowToast.getTextOfLatestToast()));
        QuerenTuActivity done = T.follow(QuerenTuActivity.class);
        done.findViewById(R.id.shaidan).performClick();
        assertEquals("702", T.follow(PublishedActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void returningShowsTheCodeOnce() {
        T.login(RuntimeEnvironment.getApplication(), "1501");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TheticketActivity.class).putExtra("id", "703");
        ActivityController<TheticketActivity> c = Robolectric.buildActivity(TheticketActivity.class, i).setup();
        T.row(c.get().findViewById(R.id.recy), 0);
        c.pause().stop().restart().start().resume();
        T.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, T.rowCount(c.get().findViewById(R.id.recy)));
    }
}
