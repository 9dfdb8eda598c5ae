/*
 * Drives the buy and top-up screens from start to end and checks both the screens and the server's
 * numbers afterwards. Each test moves from one screen to the next in order, so the clicks must run
 * in screen order. The dbb and stb balances are read back from the user object after each flow
 * ends.
 */
package com.alvatix.stoneguest.shop;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alvatix.stoneguest.Activity.ConfirmsnatchActivity;
import com.alvatix.stoneguest.Activity.GoodmoneyActivity;
import com.alvatix.stoneguest.Activity.GounaiActiviy;
import com.alvatix.stoneguest.Activity.ShoppdetailsActivity;
import com.alvatix.stoneguest.Activity.TopupActivity;
import com.alvatix.stoneguest.Activity.TopupmonmeyActiviy;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 and 6: buying shares with shop coins, and topping up shop coins with stone coins. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    @Before
    public void server() { T.server(); }

    @After
    public void quiet() { T.quiet(); }

    @Test
    public void buySharesWithShopCoins() throws Exception {
        // The user starts with dbb 2, so a count of 3 must be refused and a count of 2 must go
        // through.
        JsonObject round = S.selling(), u = T.newLoggedInUser("{dbb: 2, stb: 0}");
        String id = round.get("id").getAsString();
        int partake = round.get("partake").getAsInt();
        ShoppdetailsActivity d = T.open(ShoppdetailsActivity.class, "id", id, "url", "3");
        S.shown(d, R.id.title);
        // The count starts at 1 (one jia click reads 2 in PeriodTest), so two clicks give 3.
        d.findViewById(R.id.jia).performClick();
        d.findViewById(R.id.jia).performClick();
        d.findViewById(R.id.lijiduobao).performClick();
        ConfirmsnatchActivity c = T.follow(ConfirmsnatchActivity.class);
        assertEquals(id, T.text(c, R.id.qihao));
        T.idleUntil(() -> !c.dialog_02.isShowing());
        c.findViewById(R.id.button).performClick();
        // 3 shares cost more than the 2 dbb held, so the toast reports too few coins and no screen
        // follows.
        assertEquals("你的夺宝币不足！", ShadowToast.getTextOfLatestToast());

        // One jian click brings the count from 3 to 2, which the balance covers.
        c.findViewById(R.id.jian).performClick();
        c.findViewById(R.id.button).performClick();
        GounaiActiviy ok = T.follow(GounaiActiviy.class);
        // The first number handed out is 10000001 plus the shares already sold. With partake 5 the
        // new number reads 10000006.
        assertEquals(String.valueOf(10000001 + partake), S.shown(ok, R.id.hao));
        assertEquals("2", T.text(ok, R.id.num));
        // 2 dbb minus 2 shares leaves 0, and the server's partake for the round grows by the same
        // 2.
        assertEquals(0, u.get("dbb").getAsInt());
        assertEquals(partake + 2, T.callShopServer("Production/get_product_detail_ing", "pid", id).getAsJsonObject("result").get("partake").getAsInt());

        // After this T.login call, the baowei click on the earlier details screen must show the
        // dialog asking to log in first.
        T.login(d, "");
        d.findViewById(R.id.baowei).performClick();
        assertEquals("请先登录", T.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialogMsg));
    }

    @Test
    public void buyAllThatRemain() throws Exception {
        // The test needs the round's remainder to be at most 1000. After buying it all the balance
        // is 1000 minus the remainder, e.g. 1000 - 37 = 963.
        JsonObject round = S.selling(), u = T.newLoggedInUser("{dbb: 1000, stb: 0}");
        ShoppdetailsActivity d = T.open(ShoppdetailsActivity.class, "id", round.get("id").getAsString(), "url", "3");
        S.shown(d, R.id.title);
        d.findViewById(R.id.baowei).performClick();
        ConfirmsnatchActivity c = T.follow(ConfirmsnatchActivity.class);
        T.settle();
        // The baowei button fills the count with everything left, so stringtxt reads the round's
        // remainder.
        assertEquals(round.get("remainder").getAsString(), T.text(c, R.id.stringtxt));
        c.findViewById(R.id.button).performClick();
        T.follow(GounaiActiviy.class);
        assertEquals(1000 - round.get("remainder").getAsInt(), u.get("dbb").getAsInt());
        // Once all shares are sold, the server's packet_tail call answers status 1 for the round.
        assertEquals("1", T.callShopServer("Production/packet_tail", "id", round.get("id").getAsString()).get("status").getAsString());
    }

    @Test
    public void topUpWithStoneCoins() throws Exception {
        JsonObject u = T.newLoggedInUser("{dbb: 0, stb: 500}");
        TopupActivity t = T.open(TopupActivity.class);
        View frame = t.findViewById(R.id.framen);
        // Row 1 of the amount list is the 100 option. Clicking its lin1 selects it before the
        // button below the list is clicked.
        View row = T.row(frame, 1);
        assertEquals("100夺宝币", T.text(row, R.id.top));
        row.findViewById(R.id.lin1).performClick();
        frame.findViewById(R.id.button).performClick();
        TopupmonmeyActiviy pay = T.follow(TopupmonmeyActiviy.class);
        assertEquals("100元", T.text(pay, R.id.t1));
        assertEquals("石头币≥10即可兑换", S.shown(pay, R.id.text));
        pay.findViewById(R.id.button).performClick();
        GoodmoneyActivity done = T.follow(GoodmoneyActivity.class);
        assertEquals("100夺宝币", T.text(done, R.id.dbb));
        // The top-up takes 100 from stb and adds 100 to dbb: 500 becomes 400 and 0 becomes 100.
        assertEquals(100, u.get("dbb").getAsInt());
        assertEquals(400, u.get("stb").getAsInt());

        done.findViewById(R.id.button).performClick();
        TopupActivity records = T.follow(TopupActivity.class);
        // A one-slot array lets the wait condition hand out the row it found, since a lambda can
        // only capture effectively final locals.
        View[] r = new View[1];
        // Waits until row 0 is a record row carrying duobaobi, not an amount row without it.
        T.idleUntil(() -> T.rowCount(records.findViewById(R.id.framen)) > 0
                && (r[0] = T.row(records.findViewById(R.id.framen), 0)).findViewById(R.id.duobaobi) != null);
        assertEquals("+100夺宝币", T.text(r[0], R.id.duobaobi));
    }
}
