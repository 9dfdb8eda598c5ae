/*
 * Checks MainActivity's five bottom tabs: each click on an Ln.LL container is followed by
 * Ln.assertTab, which idles the looper and compares the fragment in fl_fragment, and which icon
 * and label are selected, against the tab index. Tabs are visited in the order 1, 2, 3, 4 and then
 * back to 0. The exit on a second Back is caught by swapping in a security manager whose checkExit
 * throws, so System.exit cannot end the test run.
 */
package com.alvatix.stoneguest.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.KeyEvent;

import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** Job 2: the five tabs swap their fragments and mark the selected tab; extra "id" opens the personal tab; Back twice exits. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    @Test
    public void tabsSwapFragments() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        T.settle();
        Ln.assertTab(a, 0);
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            a.findViewById(Ln.LL[tab]).performClick();
            T.settle();
            Ln.assertTab(a, tab);
        }
    }

    @Test
    public void idExtraOpensPersonalTab() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", "1");
        // An "id" extra (here "1") opens index 3, which is Fragment_Personal in Ln.TABS.
        Ln.assertTab(Robolectric.buildActivity(MainActivity.class, i).setup().get(), 3);
    }

    @Test
    public void backTwiceExits() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back only shows the exit toast and keeps the activity alive.
        a.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        SecurityManager old = System.getSecurityManager();
        // checkPermission is overridden as empty, so installing this manager and every other check
        // still pass. Only checkExit throws, which turns System.exit(0) into an exception the test
        // can catch.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            a.dispatchKeyEvent(back);
            // Reached only if the second Back did not call System.exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Putting the old manager back in finally keeps the throwing checkExit from affecting
            // later tests.
            System.setSecurityManager(old);
        }
        // finish ran before the blocked exit, because the activity is finishing even though exit
        // threw.
        assertTrue(a.isFinishing());
    }

    @Test
    public void recreatedKeepsTab() {
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(Ln.LL[2]).performClick();
        T.settle();
        // After recreation, the selected tab must still be 2, not the default tab 0.
        c.recreate();
        T.settle();
        Ln.assertTab(c.get(), 2);
    }
}
