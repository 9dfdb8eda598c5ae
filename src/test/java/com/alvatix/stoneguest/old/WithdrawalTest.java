/*
 * Drives the older withdrawal screens under Robolectric. A user with a balance tries to withdraw
 * and is sent through the security screen to bind a bank card, then withdraws and finds the
 * record. Each test logs a user in through O.login, which also stores the balance under
 * "effectivegold". It then opens activities and follows the intents they start, handing a picked
 * value from one screen back to another by hand. Other tests cover a failed load-more on the
 * record list, the security centre's authentication, password change and Alipay binding, and the
 * invite share sheet.
 */
package com.alvatix.stoneguest.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.WithdrawalSuccessActivity;
import com.alvatix.stoneguest.userinfor.AlipayWithdrawalActivity;
import com.alvatix.stoneguest.userinfor.BankListActivity;
import com.alvatix.stoneguest.userinfor.BankWithdrawalActivity;
import com.alvatix.stoneguest.userinfor.SecurityActivity;
import com.alvatix.stoneguest.userinfor.ShareActivity;
import com.alvatix.stoneguest.userinfor.WithdrawalActivity;
import com.alvatix.stoneguest.userinfor.WithdrawalRecordActivity;
import com.alvatix.stoneguest.util.Tools;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

/** Jobs 7 and 8: withdrawal with binding a bank card, the records, the security centre, inviting friends. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    @Test
    public void withdrawalLowersBalance() {
        // A balance of 5000 coins is shown as 50, so the screen shows 100 coins per unit. The 20
        // withdrawn below therefore costs 2000 and leaves 3000.
        JsonObject u = O.login("{\"stb\": 5000}");
        // With no card flagged, confirming the first withdrawal leads to the security screen
        // instead of withdrawing.
        O.save("ishasbank", "0");
        WithdrawalActivity w = T.open(WithdrawalActivity.class);
        assertEquals("50人民币", T.text(w, R.id.tv_has));
        T.type(w, R.id.et_fee, "20");
        T.click(w, R.id.bt_ok);
        // Confirming the dialog is what starts SecurityActivity, which the next line follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        SecurityActivity s = T.follow(SecurityActivity.class);
        assertEquals("未绑定", T.text(s, R.id.tv_bank_bang));
        T.click(s, R.id.ll_yinlian);
        BankWithdrawalActivity b = T.follow(BankWithdrawalActivity.class);
        T.click(b, R.id.ll_bank);
        // The bank picker is opened from the intent that BankWithdrawalActivity started, not from
        // a back stack, so its result must be delivered to b explicitly below.
        Intent pick = T.next();
        BankListActivity l = T.open(BankListActivity.class, pick);
        ListView banks = (ListView) l.findViewById(R.id.list);
        // Clicking row 4's built view runs the row's click handling, which sets the picker's
        // result code and intent read on the next line.
        banks.getAdapter().getView(4, null, banks).performClick();
        // Handing the picker's result to b is what fills tv_bankname with the chosen bank.
        shadowOf(b).receiveResult(pick, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
        assertEquals("招商银行", T.text(b, R.id.tv_bankname));
        T.type(b, R.id.et_name, "张三");
        T.type(b, R.id.et_bankno, "6225000011112222");
        T.click(b, R.id.ll_ok);
        O.waitToast("绑定成功");
        // Binding sets the stored flag to "1", which lets the second tap on w's button withdraw
        // instead of asking for a card again.
        assertEquals("1", T.preference("ishasbank"));

        // w is still the first screen, so the amount typed earlier is submitted again.
        T.click(w, R.id.bt_ok);
        T.follow(WithdrawalSuccessActivity.class);
        // 5000 minus 20 at 100 coins each leaves 3000 on the server-side user.
        assertEquals(3000, O.stb(u));
        // The record screen is opened directly, with a "num" extra of 2000, the number of coins
        // just withdrawn.
        WithdrawalRecordActivity r = T.open(WithdrawalRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawalRecordActivity.class).putExtra("num", "2000"));
        ListView list = (ListView) r.findViewById(R.id.list);
        // The list wraps its adapter to add header or footer views, so only the wrapped adapter
        // counts records alone.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        T.idleUntil(() -> rows.getCount() == 1);
        assertEquals("+2000石头币", ((TextView) rows.getView(0, null, list).findViewById(R.id.tv_jifen)).getText().toString());
    }

    @Test
    public void recordPageKeptWhenLoadingMoreFails() {
        // Eleven cash records are one more than a first page of ten, so the second page holds
        // exactly one row.
        O.login("{\"cash\": [" + String.join(",", Collections.nCopies(11, "{}")) + "]}");
        WithdrawalRecordActivity r = T.open(WithdrawalRecordActivity.class, "num", "0");
        ListView list = (ListView) r.findViewById(R.id.list);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        T.idleUntil(() -> rows.getCount() == 10);
        // From here requests to that path fail, so this load-more must end with the ten rows kept.
        // The later onLoadMore must still fetch the missing page and reach 11.
        T.fail("get_user_fee.php");
        r.onLoadMore();
        // The loading dialog closing marks the end of the failed request.
        T.idleUntil(() -> !r.dialog_02.isShowing());
        T.server();
        r.onLoadMore();
        T.idleUntil(() -> rows.getCount() == 11);
    }

    @Test
    public void securityCentre() {
        JsonObject u = O.login("{}");
        O.save("isauthentication", "0");
        // The stored password is a SHA-256 hash, and the change below must match it for the old
        // password 123456.
        O.save("pass", Tools.SHA256("123456"));
        SecurityActivity s = T.open(SecurityActivity.class);
        T.type(s, R.id.et_name, "张三");
        T.type(s, R.id.et_idcard, "110101199001011234");
        T.type(s, R.id.et_email, "zs@example.com");
        // Standard output is captured during authentication to check that the identity number is
        // never printed. The finally block restores it even if the toast never comes.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log));
        try {
            T.click(s, R.id.renzheng);
            O.waitToast("认证成功");
        } finally {
            System.setOut(out);
        }
        assertTrue(!log.toString().contains("110101199001011234"));
        // Both the server-side user and the local preference must receive the entered values.
        assertEquals("zs@example.com", u.get("email").getAsString());
        assertEquals("110101199001011234", T.preference("idcard"));

        SecurityActivity p = T.open(SecurityActivity.class);
        T.click(p, R.id.tv_editpass);
        T.type(p, R.id.et_pass1, "123456");
        T.type(p, R.id.et_pass2, "abc999");
        T.type(p, R.id.et_pass3, "abc999");
        T.click(p, R.id.ok);
        O.waitToast("密码修改成功");
        assertEquals("abc999", u.get("password").getAsString());
        // Locally only the hash of the new password is kept, while the server-side user holds it
        // as typed.
        assertEquals(Tools.SHA256("abc999"), T.preference("pass"));

        // Clearing the Alipay flag makes the binding tab lead to the Alipay binding screen.
        O.save("ishasalipay", "0");
        SecurityActivity b = T.open(SecurityActivity.class);
        T.click(b, R.id.tv_binbank);
        T.click(b, R.id.ll_alipay);
        AlipayWithdrawalActivity a = T.follow(AlipayWithdrawalActivity.class);
        T.type(a, R.id.et_name, "张三");
        T.type(a, R.id.et_alipay, "zs@example.com");
        T.click(a, R.id.ll_ok);
        O.waitToast("绑定成功");
        assertEquals("1", T.preference("ishasalipay"));
        assertEquals("zs@example.com", u.get("alipayaccount").getAsString());
    }

    @Test
    public void inviteShareSheet() {
        JsonObject u = O.login("{}");
        ShareActivity s = T.open(ShareActivity.class);
        // The share link counts as ready once the stored URL ends with the user's id as its code
        // parameter.
        T.idleUntil(() -> T.preference("share_url").endsWith("code=" + u.get("id").getAsString()));
        T.click(s, R.id.share);
        android.view.View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.ll_qq).performClick();
        // A QQ share is expected to fail here, and the failure is shown as a toast.
        O.waitToast("分享失败");
        sheet.findViewById(R.id.quxiao).performClick();
        // The cancel entry must dismiss the share popup.
        assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
