package com.alvatix.stoneguest.launch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.MainActivity;
import com.alvatix.stoneguest.ui.activity.home.Fragment_Home;
import com.alvatix.stoneguest.ui.activity.investment.Fragment_Investment;
import com.alvatix.stoneguest.ui.activity.loan.Fragment_Loan;
import com.alvatix.stoneguest.ui.activity.more.Fragment_More;
import com.alvatix.stoneguest.ui.activity.personal.Fragment_Personal;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

/** Helpers of the launch-area tests: the class started, a fresh event bus, which tab shows. */
class Ln {
    static final Class<?>[] TABS = {Fragment_Home.class, Fragment_Loan.class, Fragment_Investment.class,
            Fragment_Personal.class, Fragment_More.class};
    static final int[] LL = {R.id.ll_01, R.id.ll_02, R.id.ll_03, R.id.ll_04, R.id.ll_05};
    static final int[] IV = {R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04, R.id.iv_05};
    static final int[] TV = {R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04, R.id.tv_05};

    static String nextName() {
        Intent i = T.next();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** A fresh EventBus: MainActivity instances left by earlier tests stay registered on the old one. */
    static void freshBus() {
        try {
            Field f = EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The tab's fragment is in fl_fragment and only its icon and label are selected. */
    static void assertTab(MainActivity a, int tab) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TABS[tab], a.getFragmentManager().findFragmentById(R.id.fl_fragment).getClass());
        for (int i = 0; i < 5; i++) {
            assertEquals("iv " + i, i == tab, a.findViewById(IV[i]).isSelected());
            assertEquals("tv " + i, i == tab, a.findViewById(TV[i]).isSelected());
        }
    }
}
