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
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 7 and 8: withdrawal with binding a bank card, the records, the security centre, inviting friends. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {
    @Before
    public void server() {
        T.server();
    }

    @Test
    public void withdrawalLowersBalance() {
        JsonObject u = O.login("{\"stb\": 5000}");
        O.save("ishasbank", "0");
        WithdrawalActivity w = O.open(WithdrawalActivity.class, null);
        assertEquals("50人民币", O.text(w, R.id.tv_has));
        O.type(w, R.id.et_fee, "20");
        O.click(w, R.id.bt_ok);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        SecurityActivity s = (SecurityActivity) O.follow(SecurityActivity.class);
        assertEquals("未绑定", O.text(s, R.id.tv_bank_bang));
        O.click(s, R.id.ll_yinlian);
        BankWithdrawalActivity b = (BankWithdrawalActivity) O.follow(BankWithdrawalActivity.class);
        O.click(b, R.id.ll_bank);
        Intent pick = O.next();
        BankListActivity l = O.open(BankListActivity.class, pick);
        ListView banks = (ListView) l.findViewById(R.id.list);
        banks.getAdapter().getView(4, null, banks).performClick();
        shadowOf(b).receiveResult(pick, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
        assertEquals("招商银行", O.text(b, R.id.tv_bankname));
        O.type(b, R.id.et_name, "张三");
        O.type(b, R.id.et_bankno, "6225000011112222");
        O.click(b, R.id.ll_ok);
        O.waitToast("绑定成功");
        assertEquals("1", O.pref("ishasbank"));

        O.click(w, R.id.bt_ok);
        T.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        O.follow(WithdrawalSuccessActivity.class);
        assertEquals(3000, O.stb(u));
        WithdrawalRecordActivity r = O.open(WithdrawalRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawalRecordActivity.class).putExtra("num", "2000"));
        ListView list = (ListView) r.findViewById(R.id.list);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        T.idleUntil(() -> rows.getCount() == 1);
        assertEquals("+2000石头币", ((TextView) rows.getView(0, null, list).findViewById(R.id.tv_jifen)).getText().toString());
    }

    @Test
    public void securityCentre() {
        JsonObject u = O.login("{}");
        O.save("isauthentication", "0");
        O.save("pass", "123456");
        SecurityActivity s = O.open(SecurityActivity.class, null);
        O.type(s, R.id.et_name, "张三");
        O.type(s, R.id.et_idcard, "110101199001011234");
        O.type(s, R.id.et_email, "zs@example.com");
        O.click(s, R.id.renzheng);
        O.waitToast("认证成功");
        assertEquals("zs@example.com", u.get("email").getAsString());
        assertEquals("110101199001011234", O.pref("idcard"));

        SecurityActivity p = O.open(SecurityActivity.class, null);
        O.click(p, R.id.tv_editpass);
        O.type(p, R.id.et_pass1, "123456");
        O.type(p, R.id.et_pass2, "abc999");
        O.type(p, R.id.et_pass3, "abc999");
        O.click(p, R.id.ok);
        O.waitToast("密码修改成功");
        assertEquals("abc999", u.get("password").getAsString());

        O.save("ishasalipay", "0");
        SecurityActivity b = O.open(SecurityActivity.class, null);
        O.click(b, R.id.tv_binbank);
        O.click(b, R.id.ll_alipay);
        AlipayWithdrawalActivity a = (AlipayWithdrawalActivity) O.follow(AlipayWithdrawalActivity.class);
        O.type(a, R.id.et_name, "张三");
        O.type(a, R.id.et_alipay, "zs@example.com");
        O.click(a, R.id.ll_ok);
        O.waitToast("绑定成功");
        assertEquals("1", O.pref("ishasalipay"));
        assertEquals("zs@example.com", u.get("alipayaccount").getAsString());
    }

    @Test
    public void inviteShareSheet() {
        JsonObject u = O.login("{}");
        ShareActivity s = O.open(ShareActivity.class, null);
        T.idleUntil(() -> O.pref("share_url").endsWith("code=" + u.get("id").getAsString()));
        O.click(s, R.id.share);
        android.view.View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.ll_qq).performClick();
        O.waitToast("分享失败");
        sheet.findViewById(R.id.quxiao).performClick();
        assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
