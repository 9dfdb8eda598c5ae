/*
 * Base class for the older activities. It adds a lazily created loading dialog, a short toast
 * helper and a back handler on top of HY_BaseEasyFragmentActivity.
 */
package com.alvatix.stoneguest.base;

import android.view.View;
import android.widget.Toast;

import com.alvatix.stoneguest.Dialog.MyDialog_02;
import com.alvatix.stoneguest.ui.base.activity.HY_BaseEasyFragmentActivity;

import java.util.Map;

/**
 * 旧页面的基类
 */
public abstract class HY_BaseEasyActivity extends HY_BaseEasyFragmentActivity {

	protected abstract void HY_activity_refresh(Map<String, String> value);

	protected abstract void HY_activity_return(Map<String, String> value);

	public void showLoading() {
		// The dialog is created once and reused by later showLoading calls.
		if (dialog_02 == null) {
			dialog_02 = new MyDialog_02(this);
		}
		dialog_02.show();
	}

	public void dismissLoading() {
		// Does nothing if the dialog was never created or is already hidden.
		if (dialog_02 != null && dialog_02.isShowing()) {
			dialog_02.dismiss();
		}
	}

	public void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	public void onBack(View v) {
		finish();
	}
}
