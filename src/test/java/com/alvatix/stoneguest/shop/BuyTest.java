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

    @Test
    public void buySharesWithShopCoins() throws Exception {
        JsonObject round = S.selling(), u = S.login(2, 0);
        String id = round.get("id").getAsString();
        int partake = round.get("partake").getAsInt();
        ShoppdetailsActivity d = S.open(ShoppdetailsActivity.class, "id", id, "url", "3");
        S.shown(d, R.id.title);
        d.findViewById(R.id.jia).performClick();
        d.findViewById(R.id.jia).performClick();
        d.findViewById(R.id.lijiduobao).performClick();
        ConfirmsnatchActivity c = S.next(d, ConfirmsnatchActivity.class);
        assertEquals(id, S.text(c, R.id.qihao));
        T.idleUntil(() -> !c.dialog_02.isShowing());
        c.findViewById(R.id.button).performClick();
        assertEquals("你的夺宝币不足！", ShadowToast.getTextOfLatestToast());

        c.findViewById(R.id.jian).performClick();
        c.findViewById(R.id.button).performClick();
        GounaiActiviy ok = S.next(c, GounaiActiviy.class);
        assertEquals(String.valueOf(10000001 + partake), S.shown(ok, R.id.hao));
        assertEquals("2", S.text(ok, R.id.num));
        assertEquals(0, u.get("dbb").getAsInt());
        assertEquals(partake + 2, S.call("Production/get_product_detail_ing", "pid", id).getAsJsonObject("result").get("partake").getAsInt());

        T.login(d, "");
        d.findViewById(R.id.baowei).performClick();
        assertEquals("请先登录", S.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialogMsg));
    }

    @Test
    public void buyAllThatRemain() throws Exception {
        JsonObject round = S.selling(), u = S.login(1000, 0);
        ShoppdetailsActivity d = S.open(ShoppdetailsActivity.class, "id", round.get("id").getAsString(), "url", "3");
        S.shown(d, R.id.title);
        d.findViewById(R.id.baowei).performClick();
        ConfirmsnatchActivity c = S.next(d, ConfirmsnatchActivity.class);
        T.idleUntil(() -> S.text(c, R.id.stringtxt).equals(round.get("remainder").getAsString()));
        T.idleUntil(() -> !c.dialog_02.isShowing());
        c.findViewById(R.id.button).performClick();
        S.next(c, GounaiActiviy.class);
        assertEquals(1000 - round.get("remainder").getAsInt(), u.get("dbb").getAsInt());
        assertEquals("1", S.call("Production/packet_tail", "id", round.get("id").getAsString()).get("status").getAsString());
    }

    @Test
    public void topUpWithStoneCoins() throws Exception {
        JsonObject u = S.login(0, 500);
        TopupActivity t = S.open(TopupActivity.class);
        View frame = t.findViewById(R.id.framen);
        View row = S.row(frame, 1);
        assertEquals("100夺宝币", S.text(row, R.id.top));
        row.findViewById(R.id.lin1).performClick();
        frame.findViewById(R.id.button).performClick();
        TopupmonmeyActiviy pay = S.next(t, TopupmonmeyActiviy.class);
        assertEquals("100元", S.text(pay, R.id.t1));
        assertEquals("石头币≥10即可兑换", S.shown(pay, R.id.text));
        pay.findViewById(R.id.button).performClick();
        GoodmoneyActivity done = S.next(pay, GoodmoneyActivity.class);
        assertEquals("100夺宝币", S.text(done, R.id.dbb));
        assertEquals(100, u.get("dbb").getAsInt());
        assertEquals(400, u.get("stb").getAsInt());

        done.findViewById(R.id.button).performClick();
        TopupActivity records = S.next(done, TopupActivity.class);
        View[] r = new View[1];
        T.idleUntil(() -> S.count(records.findViewById(R.id.framen)) > 0
                && (r[0] = S.row(records.findViewById(R.id.framen), 0)).findViewById(R.id.duobaobi) != null);
        assertEquals("+100夺宝币", S.text(r[0], R.id.duobaobi));
    }
}
