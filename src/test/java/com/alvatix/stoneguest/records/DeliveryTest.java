/*
 * Checks prize delivery for the fixed id "1501" given to T.login. Ticket "703" must show its code
 * and password, courier "702" its waybill number, and the records screen with index "3" a
 * confirm-receipt button. That button's click leads to a share form for "702". The second test
 * cycles both list screens through their lifecycle and expects one row with no dialog showing. The
 * third makes each screen's request fail through Rec.failsWithoutDialog.
 */
package com.alvatix.stoneguest.records;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

import java.util.Arrays;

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
        // The phone and pass values must match the server's data for id "703" exactly.
        assertEquals("8866123456", T.text(code, R.id.phone));
        assertEquals("602913", T.text(code, R.id.pass));
        logisticsActivity courier = T.open(logisticsActivity.class, "id", "702", "url", "");
        assertEquals("SF1234567890", T.text(T.row(courier.findViewById(R.id.recy), 0), R.id.bianhao));
        // WuliuActivity is opened without extras and only its title is checked.
        assertEquals("夺宝成功", T.text(T.open(WuliuActivity.class), R.id.toolbar_title));

        IndianarecordActivity records = T.open(IndianarecordActivity.class, "index", "3");
        // Row 1 on the index "3" records screen is the shipped prize, with its button labelled
        // "确认收货".
        View shipped = T.row(records.findViewById(R.id.framen), 1);
        assertEquals("确认收货", T.text(shipped, R.id.quren));
        RecyclerView r = T.recyclerView(records.findViewById(R.id.framen), 5000);
        ((TextView) shipped.findViewById(R.id.quren)).setText("晒单成功");
        r.getAdapter().bindViewHolder(r.findViewHolderForAdapterPosition(1), 1);
        assertEquals("确认收货", T.text(shipped, R.id.quren));
        // Confirming receipt must toast "收货成功" and then start QuerenTuActivity.
        shipped.findViewById(R.id.quren).performClick();
        T.idleUntil(() -> "收货成功".equals(ShadowToast.getTextOfLatestToast()));
        QuerenTuActivity done = T.follow(QuerenTuActivity.class);
        done.findViewById(R.id.shaidan).performClick();
        // The share button leads to PublishedActivity with id "702", the same record whose receipt
        // was confirmed.
        assertEquals("702", T.follow(PublishedActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void returningShowsTheCodeOnce() {
        T.login(RuntimeEnvironment.getApplication(), "1501");
        // Each of the two screens gets its own id, "703" for the ticket and "702" for the courier,
        // and goes through the same lifecycle check.
        for (Class<? extends Activity> screen : Arrays.asList(TheticketActivity.class, logisticsActivity.class)) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", screen == TheticketActivity.class ? "703" : "702");
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, i).setup();
            T.row(c.get().findViewById(R.id.recy), 0);
            c.pause().stop().restart().start().resume();
            // The wait for the latest dialog to close lets any reload finish before rows are
            // counted.
            T.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            // Exactly one row after returning: a reload replaces the list rather than adding a
            // second copy.
            assertEquals(1, T.rowCount(c.get().findViewById(R.id.recy)));
        }
    }

    @Test
    public void loadingEndsOnNetworkFailure() {
        T.login(RuntimeEnvironment.getApplication(), "1501");
        // Each screen is checked against the request path it loads from, with the same ids as
        // above.
        Rec.failsWithoutDialog("User/get_exchange_award", TheticketActivity.class, "id", "703");
        Rec.failsWithoutDialog("User/get_expressage", logisticsActivity.class, "id", "702");
    }
}
