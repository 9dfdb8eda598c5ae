/*
 * Drives LuckyTurntableActivity under Robolectric to check five things: a paid draw asks before
 * spending coins, a free draw uses up the user's chance, go taps are ignored or recovered when
 * requests fail, a spin paused midway still ends with its prize popup, and a reply that arrives
 * after the wheel stops still announces its own award. Each test builds the activity with a
 * controller and waits on the main looper for the title or the user's JsonObject to change. That
 * JsonObject is read to see what a draw recorded. Views are tapped by id, and the activity is
 * destroyed at the end. The static helpers at the bottom poll the main looper against a wall-clock
 * deadline.
 */
package com.alvatix.stoneguest.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.server.Store;
import com.alvatix.stoneguest.ui.activity.home.LuckyTurntableActivity;
import com.alvatix.stoneguest.ui.activity.personal.DrawDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Job 3: the lucky wheel draws for a free chance or for 100 coins; the server picks and records the prize. */
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {
    /**
     * Runs before every test. goWithoutPageThenFailedDraw calls T.server() again midway, before
     * the draw that must succeed.
     */
    @Before
    public void server() {
        T.server();
    }

    /**
     * JUnit runs this after every test, including one that fails.
     */
    @After
    public void quiet() {
        T.quiet();
    }

    /** With exactly 100 coins the wheel asks before spending them (the check was "> 100"). */
    @Test
    public void drawFor100Coins() {
        // Exactly 100 coins and no lucky_draws entries, so the title must show zero chances, and a
        // tap on go has to pass through the confirmation dialog.
        JsonObject u = T.newLoggedInUser("{\"stb\": 100}");
        ActivityController<LuckyTurntableActivity> c = Robolectric.buildActivity(LuckyTurntableActivity.class).setup();
        LuckyTurntableActivity a = c.get();
        T.idleUntil(() -> T.text(a, R.id.tv_lottery_title).equals("您还有0次免费抽奖机会，100石头币"));
        // The prize labels are checked only after the title wait, once the page data is in place.
        assertEquals("10石头币", T.text(a, R.id.tv_01));
        assertEquals("20石头币", T.text(a, R.id.tv_04));
        T.click(a, R.id.iv_go);
        // getLatestDialog returns the most recently shown dialog, which here is the one raised by
        // the go tap; its message is found through the window's decor view.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("消耗100石头币就可以参与抽奖哦~", T.text(ask.getWindow().getDecorView(), R.id.dialogMsg));
        // Confirming starts the paid draw; the user's record gains a draws array only once a draw
        // has been recorded.
        T.click(ask.findViewById(R.id.dialog_yes));
        T.idleUntil(() -> u.has("draws"));
        // The first recorded draw holds its cost in stb, which must be 100, and prize_stb, which
        // must equal the user's coins afterwards.
        JsonObject won = u.getAsJsonArray("draws").get(0).getAsJsonObject();
        assertEquals("100", won.get("stb").getAsString());
        String left = won.get("prize_stb").getAsString();
        assertEquals(left, u.get("stb").getAsString());
        // Builds the expected ticker line with the fourth to seventh characters of the phone
        // masked, e.g. 13700000000 becomes 137 + **** + 0000, followed by the gift.
        String winner = "恭喜 " + u.get("phone").getAsString().substring(0, 3) + "****" + u.get("phone").getAsString().substring(7)
                + " 获得" + won.get("gift").getAsString();
        // the reload after the draw shows the winner (a 100-coin prize leaves the title as it was)
        T.idleUntil(() -> {
            // Read inside the poll, so each check sees the list as it is at that moment.
            Adapter ticker = ((android.widget.ListView) a.findViewById(R.id.list)).getAdapter();
            boolean shown = false;
            // ORs the matches over positions 0 to 19, so the winner anywhere among the first 20
            // items satisfies the wait.
            for (int i = 0; i < 20; i++) shown |= winner.equals(ticker.getItem(i));
            return shown;
        });
        // The coin part of the title follows the new balance while the chance count stays at 0.
        assertEquals("您还有0次免费抽奖机会，" + left + "石头币", T.text(a, R.id.tv_lottery_title));
        // The tap must start DrawDetailActivity, compared by the class name of the intent's
        // component.
        T.click(a, R.id.bt_chou);
        assertEquals(DrawDetailActivity.class.getName(), T.next().getComponent().getClassName());
        // Ends the activity's lifecycle in order before the test returns.
        c.pause().stop().destroy();
    }

    @Test
    public void freeDrawUsesTheChance() {
        // One unused chance (status 0) for the wheel plus 30 coins, below the 100 a paid draw
        // costs, so the tap on go uses the chance with no dialog.
        JsonObject u = T.newLoggedInUser("{\"stb\": 30, \"lucky_draws\": [{\"title\": \"连续签到7天\", \"range\": \"幸运转盘\", \"status\": \"0\", \"pid\": \"1\"}]}");
        ActivityController<LuckyTurntableActivity> c = Robolectric.buildActivity(LuckyTurntableActivity.class).setup();
        LuckyTurntableActivity a = c.get();
        T.idleUntil(() -> T.text(a, R.id.tv_lottery_title).equals("您还有1次免费抽奖机会，30石头币"));
        T.click(a, R.id.iv_go);
        T.idleUntil(() -> u.has("draws"));
        // A free draw is recorded with cost 0, and the chance it used turns to status 1.
        assertEquals("0", u.getAsJsonArray("draws").get(0).getAsJsonObject().get("stb").getAsString());
        assertEquals("1", u.getAsJsonArray("lucky_draws").get(0).getAsJsonObject().get("status").getAsString());
        // Only the count is checked, since the coin total after a free draw depends on the prize.
        T.idleUntil(() -> T.text(a, R.id.tv_lottery_title).startsWith("您还有0次免费抽奖机会，"));
        c.pause().stop().destroy();
    }

    /**
     * Shared profile: 30 coins and one unused wheel chance with pid 1.
     */
    static final String FREE = "{\"stb\": 30, \"lucky_draws\": [{\"title\": \"t\", \"range\": \"幸运转盘\", \"status\": \"0\", \"pid\": \"1\"}]}";

    /** Go before the page is there does nothing; a failed draw stops the wheel and go works again. */
    @Test
    public void goWithoutPageThenFailedDraw() {
        JsonObject u = T.newLoggedInUser(FREE);
        // The page request is set to fail before the activity is built, so its first load brings
        // no data and the tap on go meets an empty page.
        T.fail("lucky_wheel_page");
        ActivityController<LuckyTurntableActivity> c = Robolectric.buildActivity(LuckyTurntableActivity.class).setup();
        LuckyTurntableActivity a = c.get();
        T.settle();
        T.click(a, R.id.iv_go);
        // The draw request is set to fail before LuckyWheelPage is called directly; that reload
        // must still fill in the title.
        T.fail("go_lottery");
        a.LuckyWheelPage();
        T.idleUntil(() -> T.text(a, R.id.tv_lottery_title).equals("您还有1次免费抽奖机会，30石头币"));
        // This tap spins into the failed draw, and settling lets the failure stop the wheel.
        T.click(a, R.id.iv_go);
        T.settle();
        // After T.server() the next tap must reach the server and record a draw, which shows go
        // works again after the failure.
        T.server();
        T.click(a, R.id.iv_go);
        T.idleUntil(() -> u.has("draws"));
        c.pause().stop().destroy();
    }

    /** A spin paused (home key) goes on at resume and shows its prize. */
    @Test
    public void pausedSpinGoesOn() throws InterruptedException {
        T.newLoggedInUser(FREE);
        ActivityController<LuckyTurntableActivity> c = Robolectric.buildActivity(LuckyTurntableActivity.class).setup();
        T.idleUntil(() -> T.text(c.get(), R.id.tv_lottery_title).startsWith("您还有1次"));
        T.click(c.get(), R.id.iv_go);
        // Pausing and resuming right after the tap interrupts the spin; a prize popup must still
        // appear within whileSpinning's deadline.
        c.pause().resume();
        whileSpinning(() -> popup() != null);
        assertNotNull(popup());
        c.pause().stop().destroy();
    }

    /**
     * A reply that comes after the wheel has stopped (the server holds it meanwhile): the stop announces nothing, the
     * reply then announces its own award; a later draw refused after the stop announces no earlier award.
     */
    @Test
    public void replyAfterTheWheelStops() throws InterruptedException {
        // Two unused chances, pid 1 and 2, so the test can draw twice.
        JsonObject u = T.newLoggedInUser("{\"stb\": 30, \"lucky_draws\": [{\"title\": \"t\", \"range\": \"幸运转盘\", \"status\": \"0\", \"pid\": \"1\"},"
                + " {\"title\": \"t\", \"range\": \"幸运转盘\", \"status\": \"0\", \"pid\": \"2\"}]}");
        ActivityController<LuckyTurntableActivity> c = Robolectric.buildActivity(LuckyTurntableActivity.class).setup();
        LuckyTurntableActivity a = c.get();
        T.idleUntil(() -> T.text(a, R.id.tv_lottery_title).startsWith("您还有2次"));
        // Holds the Store.class monitor across the tap and the whole spin, so any code
        // synchronizing on Store.class waits until the block ends.
        synchronized (Store.class) {
            T.click(a, R.id.iv_go);
            untilStopped(a);
            assertNull(popup());
        }
        // Once the block ends, the popup that appears must name the gift recorded for the first
        // draw.
        T.idleUntil(() -> popup() != null);
        PopupWindow first = (PopupWindow) popup();
        assertEquals("恭喜获得" + u.getAsJsonArray("draws").get(0).getAsJsonObject().get("gift").getAsString(),
                T.text(first.getContentView(), R.id.tv_content));
        // After tv_dis is tapped, the title must fall to one chance before the second draw.
        T.click(first.getContentView().findViewById(R.id.tv_dis));
        T.idleUntil(() -> T.text(a, R.id.tv_lottery_title).startsWith("您还有1次"));
        // While the monitor is held, the test marks the remaining chance used and sets the coins
        // to 0, so the second draw is refused with the coins toast.
        synchronized (Store.class) {
            T.click(a, R.id.iv_go);
            u.getAsJsonArray("lucky_draws").get(1).getAsJsonObject().addProperty("status", "1");
            u.addProperty("stb", 0);
            untilStopped(a);
        }
        T.idleUntil(() -> "石头币不足".equals(ShadowToast.getTextOfLatestToast()));
        // assertSame shows the latest popup is still the first one, so the refused draw opened no
        // award popup.
        assertSame(first, popup());
        c.pause().stop().destroy();
    }

    /** Idles the main looper until the spin started by a tap has ended and go shows again. */
    static void untilStopped(LuckyTurntableActivity a) throws InterruptedException {
        // Compares the resource the go image was created from against bt_go on each pass, as
        // recorded by Robolectric's drawable shadow.
        ImageView go = (ImageView) a.findViewById(R.id.iv_go);
        whileSpinning(() -> shadowOf(go.getDrawable()).getCreatedFromResId() == R.drawable.bt_go);
    }

    /** Idles the main looper until the condition holds, for up to 20 s: a spin takes about 8 s, past T.idleUntil's span. */
    static void whileSpinning(BooleanSupplier done) throws InterruptedException {
        // Each pass idles the main looper and then tests the condition; with the 20 ms sleep there
        // are at most about 1000 passes before the 20 s deadline.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        // Reached only if the deadline passes without the condition holding, which fails the
        // calling test.
        throw new AssertionError("the wheel did not stop");
    }

    /**
     * Returns the last popup window the application shadow recorded, null while none has been
     * shown; callers cast when they need a PopupWindow.
     */
    static Object popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
