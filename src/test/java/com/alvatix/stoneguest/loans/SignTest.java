/*
 * Checks SineActivity's daily sign-in against a user set up for each test. A first tap shows
 * success and the one-day bar, and a second tap the same day adds neither a record nor coins. A
 * user who last signed yesterday with six days reaches the seventh-day bar and is given an unused
 * wheel draw. Progress is read through bar, from the resource the iv_sine image was created from.
 */
package com.alvatix.stoneguest.loans;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.home.LuckyTurntableActivity;
import com.alvatix.stoneguest.ui.activity.home.SineActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Job 4: the daily sign-in, once a day, with the streak; the seventh day gives a draw. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    @Test
    public void signsOnceADay() {
        JsonObject u = T.newLoggedInUser("{}");
        SineActivity a = T.open(SineActivity.class);
        // The second tap on the same day must leave a single sign record and 10 coins, so it earns
        // nothing.
        T.click(a, R.id.tv_qiandao);
        T.idleUntil(() -> a.findViewById(R.id.tv_success).getVisibility() == View.VISIBLE && bar(a) == R.drawable.bar_one);
        T.click(a, R.id.tv_qiandao);
        T.settle();
        assertEquals(1, u.getAsJsonArray("signs").size());
        assertEquals(10, u.get("stb").getAsInt());
        // A newly opened screen must show the success view without any tap.
        SineActivity again = T.open(SineActivity.class);
        T.idleUntil(() -> again.findViewById(R.id.tv_success).getVisibility() == View.VISIBLE);
    }

    @Test
    public void seventhDayOffersTheWheel() {
        // sign_date is yesterday in LocalDate's ISO form, so today's sign continues the six-day
        // streak to seven.
        JsonObject u = T.newLoggedInUser("{\"sign_date\": \"" + LocalDate.now().minusDays(1) + "\", \"sign_days\": \"6\"}");
        SineActivity a = T.open(SineActivity.class);
        T.idleUntil(() -> bar(a) == R.drawable.bar_six);
        T.click(a, R.id.tv_qiandao);
        T.idleUntil(() -> bar(a) == R.drawable.bar_seven);
        // The seventh day adds an unused draw (status 0), and the popup's bt_chou opens the wheel.
        assertEquals("0", u.getAsJsonArray("lucky_draws").get(0).getAsJsonObject().get("status").getAsString());
        T.click(LA.popup().findViewById(R.id.bt_chou));
        assertEquals(LuckyTurntableActivity.class.getName(), T.next().getComponent().getClassName());
    }

    /**
     * Returns the resource id the iv_sine image was created from, or 0 while it has no drawable,
     * so tests can wait on a bar stage.
     */
    static int bar(SineActivity a) {
        ImageView v = (ImageView) a.findViewById(R.id.iv_sine);
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }
}
