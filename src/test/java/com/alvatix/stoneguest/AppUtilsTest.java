/*
 * Robolectric tests that pin AppUtils' request signature, its timestamp and key format, and its
 * reply check, which accepts status 0 and otherwise shows the reply's message in a toast.
 */
package com.alvatix.stoneguest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvatix.stoneguest.Utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The request signing and the reply check that every call of the newer screens rests on. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void signsKeyAppSecretAndTimeAsLowercaseMd5() {
        // A fixed time and key must give exactly this digest, so any change to the signing scheme
        // fails here.
        assertEquals("302df9d649af2b27997630d56b0815b6", AppUtils.signature("1700000000", "1700000000stk"));
        long now = System.currentTimeMillis() / 1000;
        // time() gives Unix seconds, allowed to drift one second from this clock.
        assertTrue(Math.abs(Long.parseLong(AppUtils.time()) - now) <= 1);
        // key_app() is digits followed by the suffix stk.
        assertTrue(AppUtils.key_app().matches("\\d+stk"));
    }

    @Test
    public void replyIsGoodOnlyWithStatusZeroElseItsMessageIsShown() {
        assertTrue(AppUtils.Isjsonnull("{\"status\":0,\"message\":\"成功\"}", RuntimeEnvironment.getApplication()));
        assertFalse(AppUtils.Isjsonnull("{\"status\":-3,\"message\":\"余额不足\"}", RuntimeEnvironment.getApplication()));
        // The rejected reply must show the server's own message as the latest toast.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }
}
