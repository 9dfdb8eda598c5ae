/*
 * Checks the user screen for a fresh user made by Rec.login(30). The coin field must show "30" and
 * the title the "测试" + id nickname that Rec.login sets. The three entries must start screens with
 * the extras index "2", id "dizhi" and type "1". The second test makes User/get_info fail and
 * expects the error toast with no dialog left open.
 */
package com.alvatix.stoneguest.records;

import static org.junit.Assert.assertEquals;

import com.alvatix.stoneguest.Activity.MysnatchActivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: my snatch shows the user's coins and name, and its rows lead on. */
@RunWith(RobolectricTestRunner.class)
public class MysnatchTest {
    @Before
    public void server() { T.server(); }

    @After
    public void quiet() { T.quiet(); }

    @Test
    public void showsCoinsNameAndLinks() {
        String uid = Rec.login(30);
        MysnatchActivity a = T.open(MysnatchActivity.class);
        // The coin count arrives after a load, so the test polls before checking the name.
        T.idleUntil(() -> T.text(a, R.id.duobaobi).equals("30"));
        assertEquals("测试" + uid, T.text(a, R.id.titles));
        a.findViewById(R.id.yijiexiao).performClick();
        assertEquals("2", T.next().getStringExtra("index"));
        a.findViewById(R.id.dizhiguanli).performClick();
        assertEquals("dizhi", T.next().getStringExtra("id"));
        a.findViewById(R.id.lishishaidan).performClick();
        assertEquals("1", T.next().getStringExtra("type"));
    }

    @Test
    public void loadingEndsOnNetworkFailure() {
        Rec.login(0);
        // Rec.login(0) runs first so the screen has a user when its one request fails.
        Rec.failsWithoutDialog("User/get_info", MysnatchActivity.class);
    }
}
