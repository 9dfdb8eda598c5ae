/*
 * Tests login, registration and password reset on the older screens. A successful login stores the
 * user's id, phone, coins, bank flag and SHA-256 password hash in preferences, and a wrong or
 * empty password is refused with a toast. Registration and reset both reject a wrong SMS code and
 * then accept the code Old.codes holds for that phone. The login helper fills in and submits the
 * login screen, and each test then waits either for the screen to finish or for a toast.
 */
package com.alvatix.stoneguest.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.login.FpasswordActivity;
import com.alvatix.stoneguest.login.LoginActivity;
import com.alvatix.stoneguest.login.RegisteredActivity;
import com.alvatix.stoneguest.server.Old;
import com.alvatix.stoneguest.server.Store;
import com.alvatix.stoneguest.util.Tools;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1 and 2: log in, register with an SMS code, reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    /**
     * Opens a new login screen on every call and returns without waiting, so each caller chooses
     * what to wait for.
     */
    static LoginActivity login(String phone, String pass) {
        LoginActivity a = T.open(LoginActivity.class);
        T.type(a, R.id.et_phone, phone);
        T.type(a, R.id.et_pass, pass);
        T.click(a, R.id.bt_login);
        return a;
    }

    @Test
    public void loginStoresTheUser() {
        JsonObject u = T.newUser("{\"stb\": 1200}");
        LoginActivity a = login(u.get("phone").getAsString(), "123456");
        // The screen finishing marks a successful login, and only then are preferences checked.
        T.idleUntil(a::isFinishing);
        assertEquals(u.get("id").getAsString(), T.preference("userid"));
        assertEquals(u.get("phone").getAsString(), T.preference("phone"));
        assertEquals("1200", T.preference("effectivegold"));
        // The bank flag for this user is stored as 0.
        assertEquals("0", T.preference("ishasbank"));
        // The password is compared as its hash, computed by the same Tools.SHA256.
        assertEquals(Tools.SHA256("123456"), T.preference("pass"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        JsonObject u = T.newUser("{}");
        LoginActivity a = login(u.get("phone").getAsString(), "654321");
        O.waitToast("密码错误");
        // A refused login leaves the userid preference empty and the screen open.
        assertEquals("", T.preference("userid"));
        assertTrue(!a.isFinishing());
    }

    @Test
    public void emptyPasswordIsCaught() {
        // The phone belongs to no created user; the empty password alone must bring the prompt
        // toast.
        login("13700000000", "");
        O.waitToast("请输入密码");
    }

    @Test
    public void registerThenLogIn() {
        String phone = T.freshPhone();
        RegisteredActivity r = T.open(RegisteredActivity.class);
        T.type(r, R.id.et_phone, phone);
        T.click(r, R.id.bt_code);
        // The button label changes once the code has been sent, so the passwords are typed only
        // after that.
        T.idleUntil(() -> T.text(r, R.id.bt_code).startsWith("已发送"));
        T.type(r, R.id.et_pass1, "abc123");
        T.type(r, R.id.et_pass2, "abc123");
        // the server checks the code typed; its reply never carries it
        T.type(r, R.id.et_code, "000000");
        T.click(r, R.id.bt_next);
        O.waitToast("验证码错误");
        // The correct code comes from Old.codes for this phone, and with it registration succeeds
        // and the screen finishes.
        T.type(r, R.id.et_code, Old.codes.get(phone));
        T.click(r, R.id.bt_next);
        O.waitToast("注册成功");
        assertTrue(r.isFinishing());
        // The new account must log in with the chosen password and store the id Store holds for
        // that phone.
        LoginActivity a = login(phone, "abc123");
        T.idleUntil(a::isFinishing);
        assertEquals(Store.byPhone(phone).get("id").getAsString(), T.preference("userid"));
    }

    @Test
    public void forgottenPasswordIsReset() {
        JsonObject u = T.newUser("{}");
        FpasswordActivity f = T.open(FpasswordActivity.class);
        T.type(f, R.id.et_phone, u.get("phone").getAsString());
        T.click(f, R.id.bt_code);
        T.idleUntil(() -> T.text(f, R.id.bt_code).startsWith("已发送"));
        T.type(f, R.id.et_pass1, "new123");
        T.type(f, R.id.et_pass2, "new123");
        // A wrong code must be rejected first, before the correct one from Old.codes is tried.
        T.type(f, R.id.et_code, "000000");
        T.click(f, R.id.bt_next);
        O.waitToast("验证码错误");
        T.type(f, R.id.et_code, Old.codes.get(u.get("phone").getAsString()));
        T.click(f, R.id.bt_next);
        O.waitToast("密码修改成功");
        // Logging in with the new password succeeds, which shows the reset was saved.
        LoginActivity a = login(u.get("phone").getAsString(), "new123");
        T.idleUntil(a::isFinishing);
        assertEquals(u.get("id").getAsString(), T.preference("userid"));
    }
}
