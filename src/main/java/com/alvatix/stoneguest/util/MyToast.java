/*
 * Both overloads end in the String version; the resource overload resolves the text first.
 */
package com.alvatix.stoneguest.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 只保留一个 Toast，新的提示替换旧的
 */
public class MyToast {

	private static Toast toast;

	public static Toast makeText(Context context, String text, int duration) {
		if (toast != null) {
			toast.cancel();
		}
		// Built on the application context so that the stored toast does not keep an activity
		// alive.
		toast = Toast.makeText(context.getApplicationContext(), text, duration);
		return toast;
	}

	public static Toast makeText(Context context, int resId, int duration) {
		return makeText(context, context.getString(resId), duration);
	}
}
