// Stand-in for umeng analytics MobclickAgent: records nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * Each method is empty; umeng records these.
 */
public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
