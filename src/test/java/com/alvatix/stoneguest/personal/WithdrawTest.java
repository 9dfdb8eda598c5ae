/*
 * Tests GoWithdrawActivity for a user who is authenticated and has a bank card, both on the server
 * and in preferences. With the "money" extra, amounts below 10 are refused locally in a dialog.
 * Without it, the same message arrives as a toast after the request. A valid withdrawal finishes
 * the screen, starts the success screen and lowers the balance, and an unauthenticated user is
 * sent to authentication instead.
 */
package com.alvatix.stoneguest.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.personal.GoWithdrawActivity;
import com.alvatix.stoneguest.ui.activity.personal.InvestmentRecordActivity;
import com.alvatix.stoneguest.ui.activity.personal.UserInforActivity;
import com.alvatix.stoneguest.ui.activity.personal.WithdrawSuccessActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 7: withdrawal needs authentication and a card, refuses less than the minimum, and lowers the balance. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    /**
     * The intent as the personal tab sends it once it knows the minimum of 10, with "h5" left
     * empty.
     */
    Intent withdraw() {
        return new Intent(RuntimeEnvironment.getApplication(), GoWithdrawActivity.class).putExtra("money", "10").putExtra("h5", "");
    }

    @Test
    public void withdrawLowersBalance() {
        JsonObject u = T.newLoggedInUser("{isauthentication: '1', real_name: '张三', bank_id: 'b1', bank_name: '招商银行', bank_num: '6225880011112222'}");
        MySharedPreference.save("isauthentication", "1", RuntimeEnvironment.getApplication());
        MySharedPreference.save("bank_num", "6225880011112222", RuntimeEnvironment.getApplication());
        GoWithdrawActivity a = T.open(GoWithdrawActivity.class, withdraw());
        T.idleUntil(() -> T.text(a, R.id.tv_bankname).equals("招商银行"));
        // A 5000-coin balance is shown as 50 at 100 coins per unit.
        assertEquals("可提现50人民币", ((EditText) a.findViewById(R.id.et_money)).getHint().toString());
        T.type(a, R.id.et_money, "5");
        T.click(a, R.id.bt_ok);
        // 5 is below the 10 from the extra, so the screen's dialog shows the minimum.
        assertEquals("每次提现需大于等于10元", P.dialogText());
        T.type(a, R.id.et_money, "20");
        T.click(a, R.id.bt_ok);
        T.idleUntil(a::isFinishing);
        assertEquals(WithdrawSuccessActivity.class.getName(), T.next().getComponent().getClassName());
        // Withdrawing 20 at 100 coins each takes 2000 off 5000.
        assertEquals(3000, u.get("stb").getAsInt());

        WithdrawSuccessActivity s = T.open(WithdrawSuccessActivity.class);
        T.click(s, R.id.tv_funs);
        Intent records = T.next();
        assertEquals(InvestmentRecordActivity.class.getName(), records.getComponent().getClassName());
        // The success screen's link opens the withdrawal records, "mtype" 3.
        assertEquals(3, records.getIntExtra("mtype", 0));
    }

    @Test
    public void withoutMinimumTheServerChecksIt() {
        T.newLoggedInUser("{isauthentication: '1', real_name: '张三', bank_id: 'b1', bank_name: '招商银行', bank_num: '6225880011112222'}");
        MySharedPreference.save("isauthentication", "1", RuntimeEnvironment.getApplication());
        MySharedPreference.save("bank_num", "6225880011112222", RuntimeEnvironment.getApplication());
        // the personal tab sends no "money" until its VIP reply has come
        GoWithdrawActivity a = T.open(GoWithdrawActivity.class);
        T.idleUntil(() -> T.text(a, R.id.tv_bankname).equals("招商银行"));
        T.type(a, R.id.et_money, "5");
        T.click(a, R.id.bt_ok);
        // Without the extra there is no local check, so the message only appears once the reply is
        // handled.
        T.settle();
        assertEquals("每次提现需大于等于10元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notAuthenticatedIsSentToAuthentication() {
        T.newLoggedInUser("{}");
        // Only the local flag is set, and the check runs on opening, before any input.
        MySharedPreference.save("isauthentication", "0", RuntimeEnvironment.getApplication());
        T.open(GoWithdrawActivity.class, withdraw());
        assertEquals("请先实名认证", P.dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertEquals(UserInforActivity.class.getName(), T.next().getComponent().getClassName());
    }
}
