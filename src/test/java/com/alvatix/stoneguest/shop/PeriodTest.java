/*
 * Opens a round's details screen in its drawn, on-sale and counting states. From the drawn round
 * it follows the links to the calculation, past rounds and joined-users screens. Expected texts
 * come from the shop server's own calls, so the screens are checked against the server rather than
 * fixed values. Here url "1" opens a drawn round, "3" one on sale and "2" one counting down.
 */
package com.alvatix.stoneguest.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alvatix.stoneguest.Activity.AlculateActivity;
import com.alvatix.stoneguest.Activity.IssueActivity;
import com.alvatix.stoneguest.Activity.ParticipateActivity;
import com.alvatix.stoneguest.Activity.ShoppdetailsActivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 2: a round on sale, counting down, or drawn with its winner; its past rounds, who joined, the calculation. */
@RunWith(RobolectricTestRunner.class)
public class PeriodTest {
    @Before
    public void server() { T.server(); }

    @After
    public void quiet() { T.quiet(); }

    @Test
    public void drawnRoundShowsWinnerMyNumbersAndItsScreens() throws Exception {
        T.login(RuntimeEnvironment.getApplication(), "1601");
        // Round 201 serves as an already drawn round. Its get_count result supplies lucky_num and
        // numbers for the checks.
        JsonObject count = T.callShopServer("Production/get_count", "pid", "201").getAsJsonObject("result");
        ShoppdetailsActivity d = T.open(ShoppdetailsActivity.class, "id", "201", "url", "1");
        assertEquals(count.get("lucky_num").getAsString(), S.shown(d, R.id.goods));
        assertEquals("201", T.text(d, R.id.qihao));
        assertEquals("获奖公布", T.text(d, R.id.stattxt));
        // The logged-in user's first number, 10000001, is shown followed by an ellipsis.
        assertEquals("你的夺宝号为:10000001...", T.text(d, R.id.duobaohao));

        d.findViewById(R.id.jisuan).performClick();
        AlculateActivity c = T.follow(AlculateActivity.class);
        assertEquals(count.get("lucky_num").getAsString(), S.shown(c, R.id.jieguo));
        assertEquals(count.get("numbers").getAsString(), T.text(c, R.id.textb));
        // zhankai makes the calculation's list visible, with 2 rows expected for round 201.
        c.findViewById(R.id.zhankai).performClick();
        assertEquals(View.VISIBLE, c.findViewById(R.id.recy).getVisibility());
        assertEquals(2, T.rowCount(c.findViewById(R.id.recy)));

        // The details screen d stays usable after another screen has been followed, so the next
        // links are clicked on it.
        d.findViewById(R.id.wangqi).performClick();
        IssueActivity past = T.follow(IssueActivity.class);
        assertEquals("幸运号：" + count.get("lucky_num").getAsString(), T.text(T.row(past.findViewById(R.id.recy), 0), R.id.goods));

        d.findViewById(R.id.benqi).performClick();
        ParticipateActivity joined = T.follow(ParticipateActivity.class);
        // The joined user's phone number is shown with its middle four digits replaced by stars.
        assertEquals("用户138****1602", T.text(T.row(joined.findViewById(R.id.recy), 0), R.id.user));
        assertEquals(2, T.rowCount(joined.findViewById(R.id.recy)));
    }

    @Test
    public void roundOnSaleThenCountingDown() throws Exception {
        JsonObject round = S.selling(), u = T.newLoggedInUser("{dbb: 1000, stb: 0}");
        String id = round.get("id").getAsString();
        ShoppdetailsActivity sale = T.open(ShoppdetailsActivity.class, "id", id, "url", "3");
        assertEquals(round.get("title").getAsString(), S.shown(sale, R.id.title));
        assertEquals(round.get("remainder").getAsString(), T.text(sale, R.id.shengy));
        sale.findViewById(R.id.jia).performClick();
        // The count starts at 1, so one jia click gives 2.
        assertEquals("2", T.text(sale, R.id.stringtxt));

        // Buying the whole remainder moves the round to counting down, which is then opened with
        // url "2".
        T.callShopServer("Production/add_history", "uid", u.get("id").getAsString(), "sort", "1", "pid", id, "buy_num", round.get("remainder").getAsString());
        ShoppdetailsActivity soon = T.open(ShoppdetailsActivity.class, "id", id, "url", "2");
        assertEquals(round.get("title").getAsString(), S.shown(soon, R.id.title));
        assertEquals("即将揭晓", T.text(soon, R.id.stattxt));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The countdown reads "mm:ss:SS" below 04:00:00, e.g. "03:59:90".
        assertTrue(T.text(soon, R.id.daojishi).matches("0[0-3]:\\d\\d:\\d\\d"));
        soon.findViewById(R.id.canyxd).performClick();
        // canyxd must start the screen for the next round of the same goods, which get_goods_next
        // gives for the round's gid.
        String next = T.callShopServer("Production/get_goods_next", "gid", gid(id)).get("result").getAsString();
        assertEquals(next, T.started().getStringExtra("id"));
    }

    static String gid(String round) throws Exception {
        // A round's gid is read from its get_product_detail_ing result.
        return T.callShopServer("Production/get_product_detail_ing", "pid", round).getAsJsonObject("result").get("gid").getAsString();
    }
}
