/*
 * Covers ShareActivity and MyShareActivity for a logged-in user. A second user is created with
 * this user's id as inviter, so the friends list shows exactly one row. Sharing waits until the
 * stored share_url ends with "=" and the user's id. Choosing ll_weixin in the share popup must end
 * in the 分享失败 toast. The second test checks that a failed friends refresh leaves the header at
 * 下拉刷新.
 */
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

import org.junit.After;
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

    @After
    public void quiet() {
        T.quiet();
    }

    @Test
    public void shareAndInvitedFriends() {
        JsonObject me = T.newLoggedInUser("{}");
        // The inviter field ties the new user to me, and this is what puts one row in
        // MyShareActivity.
        JsonObject friend = T.newUser("{\"inviter\": \"" + me.get("id").getAsString() + "\", \"regtime\": \"2026-12-01\"}");
        ShareActivity a = T.open(ShareActivity.class);
        // The stored share_url must end with "=" and this user's id before tv_share is clicked.
        T.idleUntil(() -> MySharedPreference.get("share_url", "", RuntimeEnvironment.getApplication()).endsWith("=" + me.get("id").getAsString()));
        T.click(a, R.id.tv_share);
        T.click(LA.popup().findViewById(R.id.ll_weixin));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        T.click(a, R.id.tv_myshare);
        Intent i = T.next();
        assertEquals(MyShareActivity.class.getName(), i.getComponent().getClassName());
        MyShareActivity m = T.open(MyShareActivity.class, i);
        String phone = friend.get("phone").getAsString();
        T.idleUntil(() -> LA.rows(m).getCount() == 1);
        // The phone is masked as its first 3 digits, four asterisks, and then everything from the
        // eighth digit on; for example, 13912345678 shows as 139****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), T.text(LA.row(m, 0), R.id.tv_phone));
        ListView lv = (ListView) m.findViewById(R.id.list);
        // Position 1 of the ListView's own adapter, the first row after its header, shows 1 in
        // tv_num.
        assertEquals("1", T.text(lv.getAdapter().getView(1, null, lv), R.id.tv_num));
    }

    @Test
    public void failedRefreshOfFriendsStops() {
        T.newLoggedInUser("{}");
        MyShareActivity m = T.open(MyShareActivity.class);
        T.settle();
        T.fail("get_friend_register_history");
        LA.pull(m);
        T.settle();
        // The header back at 下拉刷新 after the failed pull shows that the refresh stopped.
        assertEquals("下拉刷新", LA.header(m));
    }
}
