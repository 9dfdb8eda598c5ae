package com.alvatix.stoneguest.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.alvatix.stoneguest.T;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The records tests' helper: a fresh logged-in user with coins and a nickname. */
class Rec {
    /** A fresh user with shop coins and stone coins, logged in. */
    static String login(int dbb) {
        JsonObject u = T.newLoggedInUser("{dbb: " + dbb + ", stb: 1000}");
        u.addProperty("nickname", "测试" + u.get("id").getAsString());
        return u.get("id").getAsString();
    }

    /** Opens the screen while its request to this path fails: the error shows and the loading dialog goes. */
    static void failsWithoutDialog(String path, Class<? extends Activity> screen, String... extras) {
        T.fail(path);
        T.open(screen, extras);
        T.settle();
        assertEquals("服务器繁忙，请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
