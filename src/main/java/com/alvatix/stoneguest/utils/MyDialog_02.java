/*
 * Shows a dialog playing a frame animation, started when the dialog is first created, which cannot
 * be dismissed by touching outside it.
 */
package com.alvatix.stoneguest.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.alvatix.stoneguest.R;

public class MyDialog_02 extends Dialog {

	public MyDialog_02(Context context) {
		super(context, R.style.style_dialog_03);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_02);
		
		ImageView img = (ImageView) findViewById(R.id.iv_huanchong);
		// The image's drawable in the layout must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		AnimationDrawable anim= (AnimationDrawable) img.getDrawable();
		anim.start();
		
		setCanceledOnTouchOutside(false);//禁止外部点击取消
	}
	
}
