/*
 * Tests the points mall. An exchange goes from list to detail to order form and spends the user's
 * coins, and its detail page shows the address entered. A user with too few coins is refused by
 * both the detail screen and the order screen. The help screen opens its explanation list and its
 * flow chart.
 */
package com.alvatix.stoneguest.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.HeaderViewListAdapter;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.mall.ExchangeActivity;
import com.alvatix.stoneguest.mall.ExchangeDetail;
import com.alvatix.stoneguest.mall.ExplainListActivity;
import com.alvatix.stoneguest.mall.FlowChartActivity;
import com.alvatix.stoneguest.mall.GoodDetailActivity;
import com.alvatix.stoneguest.mall.GoodsListActivity;
import com.alvatix.stoneguest.mall.HelpActivity;
import com.alvatix.stoneguest.mall.SuccessActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6: the points mall, its exchange lowering the user's points, and its help pages. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    /**
     * The list carries header views, so the rows sit in the wrapped adapter, which is returned
     * only after its count reaches n.
     */
    static ListAdapter rows(ListView list, int n) {
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        T.idleUntil(() -> rows.getCount() == n);
        return rows;
    }

    @Test
    public void exchangeLowersPoints() {
        // 1000 coins, exactly the price the detail screen shows, so the exchange is allowed and
        // leaves 0.
        JsonObject u = O.login("{\"stb\": 1000}");
        GoodsListActivity g = T.open(GoodsListActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("type", "1"));
        ListView list = (ListView) g.findViewById(R.id.list);
        // The ll_1 area of the only row opens that good's detail screen.
        rows(list, 1).getView(0, null, list).findViewById(R.id.ll_1).performClick();
        GoodDetailActivity d = T.follow(GoodDetailActivity.class);
        T.idleUntil(() -> T.text(d, R.id.tv_price).equals("1000"));
        T.click(d, R.id.btn_go);
        ExchangeActivity e = T.follow(ExchangeActivity.class);
        assertEquals("话费充值卡10元", T.text(e, R.id.tv_goodsname));
        T.type(e, R.id.et_name, "张三");
        T.type(e, R.id.et_phone, "13700000001");
        T.click(e, R.id.rl_address);
        // The address picker opens as a popup, and bt_wheel_sure fills tv_address with the area
        // picked, which is kept for the later comparison.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_wheel_sure).performClick();
        String area = T.text(e, R.id.tv_address);
        T.type(e, R.id.et_addressdetail, "人民路1号");
        T.click(e, R.id.bt);
        T.idleUntil(e::isFinishing);
        // The balance from O.stb(u) must be 0, that is 1000 minus the 1000 price.
        assertEquals(0, O.stb(u));
        SuccessActivity s = T.follow(SuccessActivity.class);
        T.click(s, R.id.bt);
        ExchangeDetail x = T.follow(ExchangeDetail.class);
        // The exchange detail joins the picked area and the street line into one address field.
        T.idleUntil(() -> T.text(x, R.id.et_addressdetail).equals(area + "人民路1号"));
        assertEquals("话费充值卡10元", T.text(x, R.id.tv_goodsname));
        assertEquals("张三", T.text(x, R.id.et_name));
    }

    @Test
    public void tooFewPointsAreRefused() {
        // 300 coins against a price of 1000, so the detail screen refuses and no intent follows
        // the tap.
        JsonObject u = O.login("{\"stb\": 300}");
        GoodDetailActivity d = T.open(GoodDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("productid", "1"));
        T.idleUntil(() -> T.text(d, R.id.tv_price).equals("1000"));
        T.click(d, R.id.btn_go);
        O.waitToast("当前石头币不足，不可兑换");
        assertNull(T.next());
        // the server refuses too, whatever the device last stored
        ExchangeActivity e = T.open(ExchangeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class)
                .putExtra("name", "京东购物卡50元").putExtra("logo", "").putExtra("price", "5000").putExtra("gid", "2"));
        T.click(e, R.id.bt);
        O.waitToast("石头币不足，不可兑换");
        assertEquals(300, O.stb(u));
    }

    @Test
    public void helpPages() {
        HelpActivity h = T.open(HelpActivity.class);
        // btn_TJH opens the explanation list, which must show two rows, and btn_ZLSD opens the
        // flow chart.
        T.click(h, R.id.btn_TJH);
        ExplainListActivity x = T.follow(ExplainListActivity.class);
        ListView list = (ListView) x.findViewById(R.id.list);
        rows(list, 2);
        T.click(h, R.id.btn_ZLSD);
        T.follow(FlowChartActivity.class);
    }
}
