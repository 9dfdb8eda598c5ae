/*
 * Opens MainActivity on the personal tab, chosen by the "id" extra "1". With nobody logged in it
 * must start LoginActivity. After a user is created and the activity is paused and resumed, the
 * tab must show the masked phone number and the 5000 balance and store that balance under
 * "balancestb". It must also start the coin, loan-record and withdrawal screens from its entries.
 */
package com.alvatix.stoneguest.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.login.LoginActivity;
import com.alvatix.stoneguest.ui.activity.MainActivity;
import com.alvatix.stoneguest.ui.activity.personal.GoWithdrawActivity;
import com.alvatix.stoneguest.ui.activity.personal.MyStoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the personal tab sends a logged-out user to the login, then shows the user and opens the user's screens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    @Test
    public void loginThenUserAndScreens() {
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", "1");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, tab).setup();
        assertEquals(LoginActivity.class.getName(), T.next().getComponent().getClassName());

        T.newLoggedInUser("{}");
        c.pause().resume();
        MainActivity a = c.get();
        T.idleUntil(() -> T.text(a, R.id.tv_phone).contains("****"));
        assertEquals("累计石头币\n5000", T.text(a, R.id.tv_sumstb));
        assertEquals("5000", T.preference("balancestb"));

        T.click(a, R.id.tv_sumstb);
        assertEquals(MyStoneActivity.class.getName(), T.next().getComponent().getClassName());
        T.click(a, R.id.tv_loan);
        // Loan records are the record screen opened with "mtype" 2.
        assertEquals(2, T.next().getIntExtra("mtype", 0));
        Intent[] w = new Intent[1];
        // The withdraw tap is repeated inside the wait because its intent carries "money" only
        // after the tab's VIP reply has arrived. Earlier taps start the screen without it.
        T.idleUntil(() -> {
            T.click(a, R.id.tv_withdraw);
            w[0] = T.next();
            return w[0].getStringExtra("money") != null;
        });
        assertEquals(GoWithdrawActivity.class.getName(), w[0].getComponent().getClassName());
        // The minimum passed on is 10, the limit GoWithdrawActivity enforces in WithdrawTest.
        assertEquals("10", w[0].getStringExtra("money"));
    }
}
