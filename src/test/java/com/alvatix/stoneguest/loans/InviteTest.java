package com.alvatix.stoneguest.loans;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.home.MyShareActivity;
import com.alvatix.stoneguest.ui.activity.home.ShareActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the invitation poster and share sheet, and the friends this user invited. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    @Before
    public void server() {
        T.server();
    }

    @Test
    public void shareAndInvitedFriends() {
        JsonObject me = LA.user("{}");
        JsonObject friend = LA.stranger("{\"inviter\": \"" + me.get("id").getAsString() + "\", \"regtime\": \"2026-12-01\"}");
        ShareActivity a = LA.open(ShareActivity.class, null);
        T.idleUntil(() -> MySharedPreference.get("share_url", "", RuntimeEnvironment.getApplication()).endsWith("=" + me.get("id").getAsString()));
        LA.click(a, R.id.tv_share);
        LA.click(LA.popup().findViewById(R.id.ll_weixin));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        LA.click(a, R.id.tv_myshare);
        Intent i = LA.next();
        assertEquals(MyShareActivity.class.getName(), i.getComponent().getClassName());
        MyShareActivity m = LA.open(MyShareActivity.class, i);
        String phone = friend.get("phone").getAsString();
        T.idleUntil(() -> LA.rows(m).getCount() == 1);
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), LA.text(LA.row(m, 0), R.id.tv_phone));
        ListView lv = (ListView) m.findViewById(R.id.list);
        assertEquals("1", LA.text(lv.getAdapter().getView(1, null, lv), R.id.tv_num));
    }
}
