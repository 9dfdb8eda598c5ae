/*
 * Checks the shop browsing screens. Home row 1 must show the round from S.selling, and its card
 * must start a detail screen with url "3". The banner's first picture must start id "301", zuixin
 * must start LatestActivity, and chongzhi must ask to log in when the id is empty. The other tests
 * cover a category page, pages loaded on scroll, the latest draws with countdown and winner tabs,
 * the guide's close button, and two screens that are only opened directly.
 */
package com.alvatix.stoneguest.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.stoneguest.Activity.GoodshoppActivity;
import com.alvatix.stoneguest.Activity.GraphicstrategyActivity;
import com.alvatix.stoneguest.Activity.LatestActivity;
import com.alvatix.stoneguest.Activity.OneMaincivity;
import com.alvatix.stoneguest.Activity.ShoppdetailsActivity;
import com.alvatix.stoneguest.Activity.ShopptypeActivity;
import com.alvatix.stoneguest.Activity.SingleActivity;
import com.alvatix.stoneguest.Activity.testactivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1, 3, 4 and 7: the shop home, categories, the latest draws, the guide and the two orphan screens. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Before
    public void server() { T.server(); }

    @After
    public void quiet() { T.quiet(); }

    @Test
    public void homeShowsGoodsBannerAndShortcuts() throws Exception {
        JsonObject first = S.selling();
        OneMaincivity a = T.open(OneMaincivity.class);
        View list = a.findViewById(R.id.recy);
        View cards = T.row(list, 1);
        // Row 1 of the home list must show the same title and remainder as first.
        assertEquals(first.get("title").getAsString(), T.text(cards, R.id.title));
        assertEquals(first.get("remainder").getAsString(), T.text(cards, R.id.shengy));
        cards.findViewById(R.id.linecard1).performClick();
        Intent i = T.started();
        assertEquals(first.get("id").getAsString(), i.getStringExtra("id"));
        // A card click must carry the round's id and url "3".
        assertEquals("3", i.getStringExtra("url"));

        // The banner fills after a load, so banner(list) stays null until its first picture
        // exists.
        T.idleUntil(() -> banner(list) != null);
        banner(list).performClick();
        assertEquals("301", T.started().getStringExtra("id"));
        T.row(list, 0).findViewById(R.id.zuixin).performClick();
        assertEquals(LatestActivity.class.getName(), T.started().getComponent().getClassName());
        // After T.login is given an empty id, chongzhi must show a dialog with the message "请先登录"
        // instead of starting a screen.
        T.login(a, "");
        T.row(list, 0).findViewById(R.id.chongzhi).performClick();
        assertEquals("请先登录", T.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialogMsg));
    }

    /** The banner's first picture, once the banner has pictures. */
    static View banner(View list) {
        // The banner's first child is taken as the pager; a null return while it has no children
        // lets T.idleUntil poll.
        ViewGroup pager = (ViewGroup) ((ViewGroup) T.row(list, 0).findViewById(R.id.banner)).getChildAt(0);
        return pager.getChildCount() > 0 ? pager.getChildAt(0) : null;
    }

    @Test
    public void categoriesListTheirGoodsPageByPage() throws Exception {
        ShopptypeActivity a = T.open(ShopptypeActivity.class);
        View kinds = T.row(a.findViewById(R.id.recy), 0);
        // Row 0's right entry is labelled "数码", and clicking its image opens a goods list titled
        // the same.
        assertEquals("数码", T.text(kinds, R.id.righttext));
        kinds.findViewById(R.id.rightimg).performClick();
        GoodshoppActivity digital = T.follow(GoodshoppActivity.class);
        assertEquals("数码", T.text(digital, R.id.toolbar_title));
        // The list's first title is compared with the first item the server returns for sort "1",
        // page "1".
        JsonObject first = T.callShopServer("Index/get_sort_periods", "sort", "1", "p", "1").getAsJsonObject("result").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(first.get("title").getAsString(), T.text(T.row(digital.findViewById(R.id.recy), 0), R.id.title1));

        T.row(a.findViewById(R.id.recy), 0).findViewById(R.id.leftimg).performClick();
        GoodshoppActivity best = T.follow(GoodshoppActivity.class);
        View list = best.findViewById(R.id.recy);
        // The left entry's list starts with exactly 2 rows; scrolling 5000 down must load a third.
        T.row(list, 1);
        assertEquals(2, T.rowCount(list));
        T.recyclerView(list, 300).scrollBy(0, 5000);
        T.idleUntil(() -> T.rowCount(list) == 3);
        T.row(list, 0).findViewById(R.id.card2).performClick();
        // card2 in row 0 opens a detail screen with url "3".
        assertEquals("3", T.started().getStringExtra("url"));
    }

    @Test
    public void latestShowsCountdownsAndWinners() throws Exception {
        JsonObject u = T.newLoggedInUser("{dbb: 1000, stb: 0}"), round = S.selling();
        // Buying as many as the round's remainder sends it to the latest screen, where row 0 must
        // show its id in qihao.
        T.callShopServer("Production/add_history", "uid", u.get("id").getAsString(), "sort", "1", "pid", round.get("id").getAsString(),
                "buy_num", round.get("remainder").getAsString());
        LatestActivity a = T.open(LatestActivity.class);
        View soon = T.row(a.findViewById(R.id.framen), 0);
        assertEquals(round.get("id").getAsString(), T.text(soon, R.id.qihao));
        soon.findViewById(R.id.jiexiao).performClick();
        // jiexiao opens a detail screen with url "2".
        assertEquals("2", T.started().getStringExtra("url"));

        JsonObject won = T.callShopServer("Index/get_past_list", "p", "1").getAsJsonObject("result").getAsJsonArray("data").get(0).getAsJsonObject();
        a.findViewById(R.id.tbtext2).performClick();
        // A lambda cannot assign a local, so the row it finds is kept in r[0]; polling goes on
        // until row 0 has a goods view.
        View[] r = new View[1];
        T.idleUntil(() -> T.rowCount(a.findViewById(R.id.framen)) > 0 && (r[0] = T.row(a.findViewById(R.id.framen), 0)).findViewById(R.id.goods) != null);
        View row = r[0];
        // The winner row must match the first entry of Index/get_past_list in goods and phone, and
        // zhongj must open its id with url "1".
        assertEquals(won.get("account").getAsString(), T.text(row, R.id.goods));
        assertEquals(won.get("phone").getAsString(), T.text(row, R.id.phone));
        row.findViewById(R.id.zhongj).performClick();
        Intent i = T.started();
        assertEquals(won.get("id").getAsString(), i.getStringExtra("id"));
        assertEquals("1", i.getStringExtra("url"));
    }

    @Test
    public void guideAndOrphanScreens() {
        GraphicstrategyActivity g = T.open(GraphicstrategyActivity.class);
        assertEquals("夺宝攻略", T.text(g, R.id.toolbar_title));
        g.findViewById(R.id.mashan).performClick();
        // mashan must close the guide screen.
        assertTrue(g.isFinishing());
        // testactivity's list is opened directly and must hold 15 rows; SingleActivity only has to
        // open with a content view.
        assertEquals(15, T.rowCount(T.open(testactivity.class).findViewById(R.id.testrecy)));
        assertTrue(T.open(SingleActivity.class).findViewById(android.R.id.content) != null);
    }
}
