/*
 * Reads the stored Weibo token from the private preferences file named com_weibo_sdk_android and
 * wraps it in an Oauth2AccessToken.
 */
package com.alvatix.stoneguest.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 微博授权令牌的保存处
 */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        Oauth2AccessToken token = new Oauth2AccessToken();
        // Only the token string is restored, and a missing entry gives an empty string. No expiry
        // or other token field is read.
        token.setToken(pref.getString(KEY_ACCESS_TOKEN, ""));
        return token;
    }
}
