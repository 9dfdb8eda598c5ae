/*
 * Checks the red packet screen for a new logged-in user. Two packets await exchange, and
 * exchanging the first must drop that count to 1. It must also raise the server-side balance from
 * 5000 to 5500, the 500 coins the first packet shows.
 */
package com.alvatix.stoneguest.personal;

import static org.junit.Assert.assertEquals;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.personal.MyRedActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the red packets, one exchanged for stone coins. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    @Test
    public void exchangeOneForCoins() {
        JsonObject u = T.newLoggedInUser("{}");
        MyRedActivity a = T.open(MyRedActivity.class);
        // The first packet's button exists only once the list is built, so the wait covers both it
        // and the count.
        T.idleUntil(() -> T.text(a, R.id.tv_dai_num).equals("2") && a.findViewById(R.id.bt_receive1) != null);
        assertEquals("700", T.text(a, R.id.tv_stone_num));
        assertEquals("500石头币", T.text(a, R.id.tv_receive_stb1));
        T.click(a, R.id.bt_receive1);
        T.idleUntil(() -> T.text(a, R.id.tv_dai_num).equals("1"));
        assertEquals(5500, u.get("stb").getAsInt());
    }
}
