package com.alvatix.stoneguest.records;

import com.alvatix.stoneguest.T;
import com.google.gson.JsonObject;

/** The records tests' helper: a fresh logged-in user with coins and a nickname. */
class Rec {
    /** A fresh user with shop coins and stone coins, logged in. */
    static String login(int dbb) {
        JsonObject u = T.newLoggedInUser("{dbb: " + dbb + ", stb: 1000}");
        u.addProperty("nickname", "测试" + u.get("id").getAsString());
        return u.get("id").getAsString();
    }
}
