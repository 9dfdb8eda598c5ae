/*
 * Walks the more tab of MainActivity. Each row click must start the named screen, and the test
 * then builds that screen from that very Intent. Company profile switches from rl_company to
 * layout through tv_about. The announcement list must reach two items, and the second opens a
 * detail with id "2". The customer-service list must reach three agents; an agent's phone row
 * opens a dialog whose confirm button starts an ACTION_CALL intent. The list checks poll until the
 * adapter is set and holds the expected count, since it can still be null when the screen starts.
 */
package com.alvatix.stoneguest.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.MainActivity;
import com.alvatix.stoneguest.ui.activity.more.AnnouncementActivity;
import com.alvatix.stoneguest.ui.activity.more.AnnouncementDetailActivity;
import com.alvatix.stoneguest.ui.activity.more.CompanyProfileActivity;
import com.alvatix.stoneguest.ui.activity.more.CustomerServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: the more tab's rows: company profile, announcements (list and detail), customer service. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    /**
     * Clicks a row of the tab and asserts that the Intent obtained next targets c. Returning the
     * Intent lets the caller start the screen with the same extras the row supplied.
     */
    static Intent open(MainActivity a, int row, Class<?> c) {
        a.findViewById(row).performClick();
        Intent i = T.next();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        T.settle();
        // ll_05 is index 4 in Ln.LL, the more tab.
        a.findViewById(R.id.ll_05).performClick();
        Ln.assertTab(a, 4);

        CompanyProfileActivity c = Robolectric.buildActivity(CompanyProfileActivity.class,
                open(a, R.id.lay_company, CompanyProfileActivity.class)).setup().get();
        assertEquals(View.VISIBLE, c.findViewById(R.id.rl_company).getVisibility());
        // tv_about hides the profile block and shows the layout panel.
        c.findViewById(R.id.tv_about).performClick();
        assertEquals(View.GONE, c.findViewById(R.id.rl_company).getVisibility());
        assertEquals(View.VISIBLE, c.findViewById(R.id.layout).getVisibility());

        AnnouncementActivity n = Robolectric.buildActivity(AnnouncementActivity.class,
                open(a, R.id.lay_activity, AnnouncementActivity.class)).setup().get();
        ListView list = n.findViewById(R.id.list);
        T.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // A tap on position 1 (the second announcement); its detail intent must carry id "2".
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent i = T.next();
        assertEquals("2", i.getStringExtra("id"));
        AnnouncementDetailActivity d = Robolectric.buildActivity(AnnouncementDetailActivity.class, i).setup().get();
        TextView content = d.findViewById(R.id.tv_content);
        // Waits for the body text to load before checking the title, since both come from the same
        // detail.
        T.idleUntil(() -> content.getText().toString().contains("活动期间每日签到可得双倍石头币"));
        assertEquals("元旦活动：签到送双倍石头币", ((TextView) d.findViewById(R.id.message_title)).getText().toString());

        CustomerServiceActivity s = Robolectric.buildActivity(CustomerServiceActivity.class,
                open(a, R.id.lay_cal, CustomerServiceActivity.class)).setup().get();
        ListView agents = s.findViewById(R.id.list);
        T.idleUntil(() -> agents.getAdapter() != null && agents.getAdapter().getCount() == 3);
        // Row 1 is drawn afresh from the adapter, and its name and phone click are checked on that
        // view.
        View row = agents.getAdapter().getView(1, null, agents);
        assertEquals("小石", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.lay_phone).performClick();
        // The confirm dialog quotes the agent's number. dialog_yes then turns it into a "tel:"
        // call intent with the same digits.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString().contains("4000000001"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        Intent call = T.next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000001", call.getDataString());
    }
}
