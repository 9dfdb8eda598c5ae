/*
 * Callback pair for HomeDialog's confirm and cancel buttons.
 */
package com.alvatix.stoneguest.Dialog;

import android.view.View;

public interface MyDialogOnClick {
	public void sureOnClick(View v);
	public void cancleOnClick(View v);
}
