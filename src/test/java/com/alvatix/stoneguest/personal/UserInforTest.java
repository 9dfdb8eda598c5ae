/*
 * Drives UserInforActivity through its forms and checks that each saved value reaches the
 * server-side user and comes back on the next opening. The first test authenticates. Then, on a
 * fresh instance that sees the stored flag "1", it binds a bank card in BingBankActivity and
 * expects the card to show after a pause and resume. The second test saves the shipping profile
 * and then changes the password, where a wrong old password must be refused with a toast before
 * the right one succeeds.
 */
package com.alvatix.stoneguest.personal;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.personal.BingBankActivity;
import com.alvatix.stoneguest.ui.activity.personal.UserInforActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 2: real-name authentication, bank card, profile and password, each stored by the server and shown again. */
@RunWith(RobolectricTestRunner.class)
public class UserInforTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    @Test
    public void authenticationThenBankCard() {
        JsonObject u = T.newLoggedInUser("{}");
        UserInforActivity a = T.open(UserInforActivity.class);
        // The stored flag becoming "0" shows the screen has loaded the unauthenticated user.
        T.idleUntil(() -> T.preference("isauthentication").equals("0"));
        T.type(a, R.id.et_name, "张三");
        T.type(a, R.id.et_idcard, "330102199001011234");
        T.type(a, R.id.et_email, "zs@example.com");
        T.click(a, R.id.bt_save);
        // Saving finishes the screen, which signals that the server-side user can be checked.
        T.idleUntil(a::isFinishing);
        assertEquals("1", u.get("isauthentication").getAsString());

        // A controller keeps b so it can later be paused and resumed to reload the bound card.
        ActivityController<UserInforActivity> c = Robolectric.buildActivity(UserInforActivity.class).setup();
        UserInforActivity b = c.get();
        T.idleUntil(() -> T.preference("isauthentication").equals("1"));
        T.click(b, R.id.tv_bangding);
        T.click(b, R.id.ll_yinlian);
        assertEquals(BingBankActivity.class.getName(), T.next().getComponent().getClassName());
        BingBankActivity bank = T.open(BingBankActivity.class);
        // The bank form is prefilled with the name given at authentication.
        assertEquals("张三", T.text(bank, R.id.et_name));
        T.type(bank, R.id.et_bankname, "招商银行杭州分行");
        T.type(bank, R.id.et_bankno, "6225880011112222");
        T.click(bank, R.id.bt_two);
        T.idleUntil(bank::isFinishing);

        c.pause().resume();
        T.idleUntil(() -> T.text(b, R.id.tv_bankname).equals("招商银行杭州分行"));
        // Once a card is bound, the not-bound notice is hidden.
        assertEquals(View.GONE, b.findViewById(R.id.tv_no_bang).getVisibility());
        assertEquals("6225880011112222", T.text(b, R.id.tv_bankno));
    }

    @Test
    public void profileThenPassword() {
        JsonObject u = T.newLoggedInUser("{}");
        UserInforActivity a = T.open(UserInforActivity.class);
        T.click(a, R.id.tv_ziliao);
        T.type(a, R.id.et_address, "杭州市西湖区文三路1号");
        T.type(a, R.id.et_addressee, "李四");
        T.type(a, R.id.et_tel, "13700000000");
        T.click(a, R.id.bt_save);
        T.idleUntil(a::isFinishing);

        UserInforActivity b = T.open(UserInforActivity.class);
        // The stored contact name shows that the profile reply was handled before the form is
        // read.
        T.idleUntil(() -> T.preference("linkman").equals("李四"));
        T.click(b, R.id.tv_ziliao);
        assertEquals("杭州市西湖区文三路1号", T.text(b, R.id.et_address));
        T.click(b, R.id.tv_edpass);
        // The new user's password is 123456, as the retry below shows, so 000000 must be refused.
        T.type(b, R.id.et_oldpwd, "000000");
        T.type(b, R.id.et_password, "654321");
        T.type(b, R.id.et_repwd, "654321");
        T.click(b, R.id.bt_save);
        T.idleUntil(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        T.type(b, R.id.et_oldpwd, "123456");
        T.click(b, R.id.bt_save);
        T.idleUntil(b::isFinishing);
        assertEquals("654321", u.get("password").getAsString());
    }
}
