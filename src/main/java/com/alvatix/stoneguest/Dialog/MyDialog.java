/*
 * Thin subclass of HomeDialog that only forwards constructor arguments.
 */
package com.alvatix.stoneguest.Dialog;

import android.app.Activity;

/**
 * 提示框：即 HomeDialog，type 为 1 只有确定按钮，-1 有确定和取消按钮
 */
public class MyDialog extends HomeDialog {

	public MyDialog(Activity context, int type, String title, String text, MyDialogOnClick onclick) {
		super(context, type, title, text, 0, onclick);
	}

	/**
	 * image 为 null 时不换图标
	 */
	public MyDialog(Activity context, int type, String title, String text, String suretext, String cancletext,
			Integer image, MyDialogOnClick onclick) {
		// Checking for null first stops auto-unboxing of a null Integer from throwing
		// NullPointerException; null is forwarded as 0.
		super(context, type, title, text, suretext, cancletext, image == null ? 0 : image, onclick);
	}
}
