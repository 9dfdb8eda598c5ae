/*
 * Drives SplashActivity, GuideActivity, AdvertisementActivty and HelpActivity under Robolectric,
 * and advances the main looper's virtual clock so that their delayed steps run. Each test then
 * checks which screen was started, through Ln.nextName or T.next. The preferences "first_pref" and
 * "adv" decide where the splash goes: seen() writes them before a run, and the tests read them
 * back afterwards. Each splash run sets the task-root flag before setup, the call that creates and
 * resumes the activity.
 */
package com.alvatix.stoneguest.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.alvatix.stoneguest.Activity.AdvertisementActivty;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.mall.HelpActivity;
import com.alvatix.stoneguest.ui.activity.MainActivity;
import com.alvatix.stoneguest.ui.activity.SplashActivity;
import com.alvatix.stoneguest.ui.activity.investment.InvestmentDetailActivity;
import com.alvatix.stoneguest.ui.guide.GuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** Job 1: the splash opens the guide, the once-a-day advertisement or MainActivity; the advertisement's countdown and image. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Month and day as four digits, the form the "adv" preference holds. advertOncePerDayThenMain
     * expects the splash to store exactly this value.
     */
    final String today = new SimpleDateFormat("MMdd").format(new Date());

    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    /** Opens the splash, lets its 3 s pass and returns what it started. */
    String splash(boolean taskRoot) {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class);
        shadowOf(c.get()).setIsTaskRoot(taskRoot);
        c.setup();
        // Advances the clock by the splash's 3 s wait so its pending step runs. The next line then
        // requires the splash to have finished, even when it started nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(c.get().isFinishing());
        // Null when nothing was started, as in the relaunch test.
        return Ln.nextName();
    }

    /**
     * Marks the first run as done so the guide is skipped, and stores adv as the day the
     * advertisement was last shown. Passing today suppresses the advertisement; "0000" matches no
     * real day.
     */
    void seen(String adv) {
        app.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
        app.getSharedPreferences("adv", 0).edit().putString("time", adv).commit();
    }

    @Test
    public void firstRunOpensGuideThenMain() {
        assertEquals(GuideActivity.class.getName(), splash(true));
        // The splash clears isFirstIn itself, since the value read back is false although the
        // default asked for is true.
        assertFalse(app.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
        GuideActivity g = Robolectric.setupActivity(GuideActivity.class);
        g.findViewById(R.id.guide_start).performClick();
        assertEquals(MainActivity.class.getName(), Ln.nextName());
        assertTrue(g.isFinishing());
    }

    @Test
    public void advertOncePerDayThenMain() {
        seen("0000");
        assertEquals(AdvertisementActivty.class.getName(), splash(true));
        // Once the splash has stored today, a second splash on the same day skips the
        // advertisement and opens MainActivity.
        assertEquals(today, app.getSharedPreferences("adv", 0).getString("time", null));
        assertEquals(MainActivity.class.getName(), splash(true));
    }

    @Test
    public void relaunchOverRunningTaskOpensNothing() {
        seen(today);
        // When the splash is not the task root, it still finishes but starts nothing.
        assertNull(splash(false));
    }

    @Test
    public void advertCountsDownToMain() {
        AdvertisementActivty a = Robolectric.setupActivity(AdvertisementActivty.class);
        // After one second, the gohome button reads 跳过2 and nothing has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过2", ((Button) a.findViewById(R.id.gohome)).getText().toString());
        assertNull(T.next());
        // One more second ends the countdown: MainActivity starts and the advertisement finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), Ln.nextName());
        assertTrue(a.isFinishing());
        // Three further seconds must start nothing more, so the countdown does not fire again
        // after the activity has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(T.next());
    }

    @Test
    public void advertImageOpensItsProject() {
        AdvertisementActivty a = Robolectric.setupActivity(AdvertisementActivty.class);
        // The image click starts the detail with id "235" and then MainActivity, in that order.
        // The later idle checks that the countdown no longer fires after this.
        a.findViewById(R.id.imgs).performClick();
        Intent d = T.next();
        assertEquals(InvestmentDetailActivity.class.getName(), d.getComponent().getClassName());
        assertEquals("235", d.getStringExtra("id"));
        assertEquals(MainActivity.class.getName(), Ln.nextName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(T.next());
    }

    @Test
    public void backDuringWaitOpensNothing() {
        seen(today);
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class);
        shadowOf(c.get()).setIsTaskRoot(true);
        // Back while the splash waits, followed by tearing it down, must cancel its delayed step:
        // once the 3 s have passed, nothing has been started.
        c.setup().get().onBackPressed();
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(T.next());
    }

    /** Targets asking for login through an instance field, declared or inherited. */
    public static class Declares extends android.app.Activity {
        /**
         * Field name used as it stands. Both targets below carry it set to true, one declared here
         * and one inherited from HelpActivity.
         */
        public boolean HY_request_login = true;
    }

    public static class Inherits extends HelpActivity {
        public Inherits() {
            // Sets the field inherited from HelpActivity, so the flag comes from the superclass
            // rather than from a declaration here.
            HY_request_login = true;
        }
    }

    @Test
    public void baseScreenKeepsLoginTargetsShutWhenLoggedOut() {
        // This test makes no T.newLoggedInUser call.
        HelpActivity h = Robolectric.setupActivity(HelpActivity.class);
        h.mStartActivity(Declares.class);
        h.mStartActivity(Inherits.class);
        // Both flagged targets are refused, so nothing has been started.
        assertNull(T.next());
        // HelpActivity itself, with no flag set by this test, does start.
        h.mStartActivity(HelpActivity.class);
        assertNotNull(T.next());
    }
}
