/*
 * Wraps a list of strings in an adapter that looks endless, and on each timer tick scrolls the
 * ListView by one pixel on the UI thread.
 */
package com.alvatix.stoneguest.util;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;
import java.util.TimerTask;

/**
 * 中奖名单：列表循环向上滚动
 */
public class TimeTaskScroll extends TimerTask {

	private Activity activity;
	private ListView listView;

	public TimeTaskScroll(Activity activity, ListView listView, final List<String> list) {
		this.activity = activity;
		this.listView = listView;
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, list) {
			@Override
			public int getCount() {
				// Reports Integer.MAX_VALUE rows and wraps the position by modulo: with 3 names,
				// row 4 shows list.get(1). An empty list reports 0 rows, avoiding a modulo by
				// zero.
				return list.isEmpty() ? 0 : Integer.MAX_VALUE;
			}

			@Override
			public String getItem(int position) {
				return list.get(position % list.size());
			}
		});
	}

	@Override
	public void run() {
		// The Timer thread must not touch views, so the scroll is posted to the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listView.smoothScrollBy(1, 0);
			}
		});
	}
}
