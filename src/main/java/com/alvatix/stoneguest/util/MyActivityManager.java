/*
 * A single static instance holds strong references to the activities added to it until they are
 * removed.
 */
package com.alvatix.stoneguest.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的 Activity 列表
 */
public class MyActivityManager {

	private static MyActivityManager instance = new MyActivityManager();
	private List<Activity> activities = new ArrayList<Activity>();

	public static MyActivityManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		// remove drops only the first equal entry, so an activity added twice stays listed once.
		activities.remove(activity);
	}
}
