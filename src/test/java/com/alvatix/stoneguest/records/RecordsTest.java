/*
 * Checks purchase records. Buying 2 of the first recommended round through Production/add_history
 * must show a row on tab index "1" with that round's title and count 2. That row's numbers screen
 * must list 2 numbers, and rebinding must make zuijia visible again. A second test reads drawn
 * rounds on index "2" for id "1601", then won prizes on tbtext3 for id "1501". The third makes
 * both of MysnatchhaoActivity's request paths fail.
 */
package com.alvatix.stoneguest.records;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvatix.stoneguest.Activity.IndianarecordActivity;
import com.alvatix.stoneguest.Activity.MysnatchhaoActivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: a purchase shows up in the records with my numbers; drawn rounds and won prizes have their tabs. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    @Before
    public void server() { T.server(); }

    @After
    public void quiet() { T.quiet(); }

    @Test
    public void purchaseShowsWithMyNumbers() throws Exception {
        String uid = Rec.login(10);
        JsonObject round = T.callShopServer("Index/get_sort_recommend", "p", "1").get("result").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        // The round's id is reused from the same server answer, so the title compared below is the
        // one bought.
        T.callShopServer("Production/add_history", "uid", uid, "sort", "1", "pid", round.get("id").getAsString(), "buy_num", "2");
        IndianarecordActivity a = T.open(IndianarecordActivity.class, "index", "1");
        View row = T.row(a.findViewById(R.id.framen), 0);
        assertEquals(round.get("title").getAsString(), T.text(row, R.id.shoppname));
        assertEquals("2", T.text(row, R.id.num));
        row.findViewById(R.id.myduobaohao).performClick();
        MysnatchhaoActivity hao = T.follow(MysnatchhaoActivity.class);
        View numbers = T.row(hao.findViewById(R.id.recy), 0);
        assertEquals("2", T.text(numbers, R.id.num));
        // The nested list inside the numbers row holds one item per number bought, so its count
        // must equal buy_num, 2.
        assertEquals(2, T.recyclerView(numbers.findViewById(R.id.recy), 5000).getAdapter().getItemCount());
        RecyclerView r = T.recyclerView(a.findViewById(R.id.framen), 5000);
        // zuijia is hidden and position 0 is rebound; the bind must make it visible again, so a
        // reused holder does not stay hidden.
        row.findViewById(R.id.zuijia).setVisibility(View.INVISIBLE);
        r.getAdapter().bindViewHolder(r.findViewHolderForAdapterPosition(0), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.zuijia).getVisibility());
    }

    @Test
    public void drawnRoundsAndWonPrizes() {
        T.login(RuntimeEnvironment.getApplication(), "1601");
        IndianarecordActivity a = T.open(IndianarecordActivity.class, "index", "2");
        assertEquals("小米手环", T.text(T.row(a.findViewById(R.id.framen), 0), R.id.shoppname));
        // The screen stays open while T.login is given "1501", and tbtext3 is clicked after, so
        // the won-prize tab loads under the new id.
        T.login(a, "1501");
        a.findViewById(R.id.tbtext3).performClick();
        // Row 2 is the virtual prize: its label reads "兑奖信息" and its duobao view is visible.
        View virtual = T.row(a.findViewById(R.id.framen), 2);
        assertEquals("兑奖信息", T.text(virtual, R.id.dizhi));
        assertEquals(View.VISIBLE, virtual.findViewById(R.id.duobao).getVisibility());
    }

    @Test
    public void myNumbersLoadingEndsOnNetworkFailure() {
        Rec.login(0);
        Rec.failsWithoutDialog("User/get_user_accounts", MysnatchhaoActivity.class, "id", "1");
        // Extras type "3" and "qihaqo" make the same screen use Production/get_periods_accounts
        // instead of User/get_user_accounts.
        Rec.failsWithoutDialog("Production/get_periods_accounts", MysnatchhaoActivity.class, "type", "3", "qihaqo", "1");
    }
}
