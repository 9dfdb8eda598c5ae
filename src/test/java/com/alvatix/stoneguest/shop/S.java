package com.alvatix.stoneguest.shop;

import android.app.Activity;

import com.alvatix.stoneguest.T;
import com.google.gson.JsonObject;

/** The shop tests' helpers: the round on sale, a text once shown. */
class S {
    /** The first on-sale round of the recommended list. */
    static JsonObject selling() throws Exception {
        return T.callShopServer("Index/get_recommend").getAsJsonArray("result").get(0).getAsJsonObject();
    }

    /** Waits until the view's text is not empty, and returns it. */
    static String shown(Activity a, int id) {
        T.idleUntil(() -> !T.text(a, id).isEmpty());
        return T.text(a, id);
    }
}
