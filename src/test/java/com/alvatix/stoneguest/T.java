package com.alvatix.stoneguest;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alvatix.stoneguest.server.StubServer;
import com.alvatix.stoneguest.util.MySharedPreference;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Test helper: the stub server, waiting for replies on the main looper, a stored login. */
public class T {
    /** Starts the stub server once; also re-enables ButterKnife's clicks, which a test ending mid-debounce leaves off. */
    public static String server() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            return StubServer.ensureStarted();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Idles the main looper until the condition holds (network replies are posted to it); fails after 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Stores a login as login/LoginActivity does. */
    public static void login(Context c, String userid) {
        MySharedPreference.save("userid", userid, c);
    }
}
