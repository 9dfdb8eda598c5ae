/*
 * Removes every fragment held by the activity's framework FragmentManager in one transaction.
 */
package com.alvatix.stoneguest.ui.base.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

public class Utils {

	/**
	 * 清除重建时恢复的 Fragment
	 */
	public static void clearAllFragments(Activity activity) {
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		for (Fragment f : activity.getFragmentManager().getFragments()) {
			ft.remove(f);
		}
		// Commits even if state was already saved, a case where plain commit would throw.
		ft.commitAllowingStateLoss();
	}
}
