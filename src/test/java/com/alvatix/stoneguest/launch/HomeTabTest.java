/*
 * Robolectric tests of MainActivity's home tab against the stub server. They cover the notice
 * ticker, the ad banner, the platform carousel and its scaling, the feature tiles, the sign-in
 * tile logged out and logged in, the version check's update dialog, replies dropped after leaving,
 * and dialogs opened on later screens. Each test starts with T.server() and Ln.freshBus() and ends
 * with T.quiet(); the screens opened are read in order through T.next().
 */
package com.alvatix.stoneguest.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvatix.stoneguest.Activity.OneMaincivity;
import com.alvatix.stoneguest.Dialog.HomeDialog;
import com.alvatix.stoneguest.Dialog.MyDialog;
import com.alvatix.stoneguest.Utils.DialogUtils;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.MainActivity;
import com.alvatix.stoneguest.ui.activity.home.ActivityListActivity;
import com.alvatix.stoneguest.ui.activity.home.Fragment_Home;
import com.alvatix.stoneguest.ui.activity.home.LuckyTurntableActivity;
import com.alvatix.stoneguest.ui.activity.home.ShareActivity;
import com.alvatix.stoneguest.ui.activity.home.SineActivity;
import com.alvatix.stoneguest.ui.activity.home.WebActivity;
import com.alvatix.stoneguest.ui.activity.investment.InvestmentDetailActivity;
import com.alvatix.stoneguest.ui.activity.more.AnnouncementActivity;
import com.alvatix.stoneguest.ui.activity.more.AnnouncementDetailActivity;
import com.alvatix.stoneguest.view.GalleryView;
import com.alvatix.stoneguest.view.MyPagerGalleryView;
import com.paradoxie.autoscrolltextview.VerticalTextview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 3: the home tab filled from the server, its banner, ticker, carousel and tiles, and the version check. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * The Robolectric application, the context used for logins and the package manager.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        T.server();
        Ln.freshBus();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    /**
     * Advances the main looper's clock by ms and runs the delayed tasks due in that span, without
     * waiting in real time.
     */
    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Takes the next started activity and asserts its class; if nothing was started, the null
     * intent makes the test fail.
     */
    static Intent assertNext(Class<?> c) {
        Intent i = T.next();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void homeFilledAndTilesOpen() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // Lets every request the home tab sent be answered and handled before its views are
        // checked.
        T.settle();
        // notice ticker: the first notice shows and opens its detail
        VerticalTextview ticker = a.findViewById(R.id.text);
        // Waits up to 35 x 100ms of looper time for the ticker to show a non-empty notice.
        for (int i = 0; i < 35 && ((TextView) ticker.getCurrentView()).getText().length() == 0; i++) idle(100);
        TextView notice = (TextView) ticker.getCurrentView();
        assertEquals("石头客2.2.3版本上线", notice.getText().toString());
        notice.performClick();
        assertEquals("1", assertNext(AnnouncementDetailActivity.class).getStringExtra("id"));
        // banner: the first ad (link_type 0) opens the web page
        idle(100);
        MyPagerGalleryView banner = a.findViewById(R.id.gallery);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        // The expected URL is built from the stub server's base address, which T.server() returns.
        assertEquals(T.server() + "/guide.html", assertNext(WebActivity.class).getStringExtra("url"));
        // platform carousel: the centred platform opens its project; the others are shrunk
        GalleryView g = a.findViewById(R.id.galleryview);
        assertTrue(g.getAdapter().getCount() > 0);
        // Simulates a tap on the selected, centred item at its own position.
        g.performItemClick(g.getSelectedView(), g.getSelectedItemPosition(), 0);
        assertEquals("235", assertNext(InvestmentDetailActivity.class).getStringExtra("id"));
        // One second of looper time lets the scale animations finish before the scales are read.
        idle(1000);
        assertEquals(1f, g.getSelectedView().getScaleX(), 0.01);
        // Picks whichever of the first two children is not the selected one.
        View other = g.getChildAt(0) == g.getSelectedView() ? g.getChildAt(1) : g.getChildAt(0);
        assertEquals(0.7f, other.getScaleX(), 0.01);
        // tiles
        int[] tiles = {R.id.lay_friend, R.id.lay_activity, R.id.lay_duobao, R.id.lay_choujiang, R.id.lay_notice};
        Class<?>[] opens = {ShareActivity.class, ActivityListActivity.class, OneMaincivity.class,
                LuckyTurntableActivity.class, AnnouncementActivity.class};
        // Each tile must start exactly its paired class, so tiles and opens must stay in the same
        // order.
        for (int i = 0; i < tiles.length; i++) {
            a.findViewById(tiles[i]).performClick();
            assertNext(opens[i]);
        }
        // the version is current: no update dialog
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof MyDialog);
        // sign-in: logged out it switches to the personal tab (IntentEvent 1), logged in it opens the sign-in
        a.findViewById(R.id.lay_qiandao).performClick();
        Ln.assertTab(a, 3);
    }

    @Test
    public void signInTileWhenLoggedIn() {
        // Stores user 1 as logged in before the activity is built, so the tile takes the logged-in
        // path.
        T.login(app, "1");
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        T.settle();
        a.findViewById(R.id.lay_qiandao).performClick();
        assertNext(SineActivity.class);
    }

    @Test
    public void olderVersionOffersUpdate() {
        // An installed version of 2.2.2 must make the version check show the update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.2.2";
        Robolectric.setupActivity(MainActivity.class);
        T.settle();
        Dialog d = null;
        // Keeps the last MyDialog shown; if none was shown, d stays null and the next line fails.
        for (Dialog x : ShadowDialog.getShownDialogs()) if (x instanceof MyDialog) d = x;
        assertEquals("发现新版本，是否更新？", ((TextView) d.findViewById(R.id.dialogMsg)).getText().toString().trim());
        // Accepting must start an ACTION_VIEW for the stub server's apk.
        d.findViewById(R.id.dialog_yes).performClick();
        Intent view = T.next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(T.server() + "/stoneguest.apk", view.getDataString());
    }

    /** Replies that come after the home tab was left (here they fail) are dropped. */
    @Test
    public void repliesAfterLeavingHomeAreDropped() {
        // From here on, all four home-tab requests fail with HTTP 503.
        T.fail("get_ad_list", "get_notice_list", "get_platform_apptj", "inspect_version");
        android.app.Activity a = Robolectric.setupActivity(android.app.Activity.class);
        Fragment_Home f = new Fragment_Home();
        // Adds and then removes the fragment synchronously, so its requests are still in flight
        // once it is gone.
        a.getFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        a.getFragmentManager().beginTransaction().remove(f).commitNow();
        // There is no assert: the test passes if handling the failed replies after removal throws
        // nothing.
        T.settle();
    }

    @Test
    public void dialogsOfLaterScreens() {
        android.app.Activity first = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // A dialog shown on the first activity, which is then finished.
        DialogUtils.Dlogss(1, first);
        first.finish();
        android.app.Activity second = Robolectric.setupActivity(android.app.Activity.class);
        DialogUtils.Dlogss(1, second);
        // The latest dialog must belong to the second activity, not to the finished first one; its
        // context is a wrapper whose base is that activity.
        assertEquals(second, ((android.content.ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        // Calling with 2 on the same activity must succeed as well.
        DialogUtils.Dlogss(2, second);
        // a HomeDialog made from a context alone closes when its background is tapped
        HomeDialog d = new HomeDialog(second);
        d.show();
        d.findViewById(R.id.dialogline).performClick();
        assertFalse(d.isShowing());
    }
}
