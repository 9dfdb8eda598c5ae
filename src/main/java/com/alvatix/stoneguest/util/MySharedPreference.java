/*
 * Stores and reads string values in one private SharedPreferences file used by both methods.
 */
package com.alvatix.stoneguest.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 全应用共用一个配置文件
 */
public class MySharedPreference {

	private static final String NAME = "stoneguest";

	public static void save(String key, String value, Context context) {
		SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread, and its success result is not
		// checked.
		sp.edit().putString(key, value).commit();
	}

	public static String get(String key, String defValue, Context context) {
		SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		// Returns defValue when the key has never been saved.
		return sp.getString(key, defValue);
	}
}
