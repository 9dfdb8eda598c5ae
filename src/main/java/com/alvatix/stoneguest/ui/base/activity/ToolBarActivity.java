/*
 * Builds a vertical layout of a Toolbar above a FrameLayout that fills the rest, and routes
 * setContentView(int) into that FrameLayout so subclass layouts sit under the toolbar.
 */
package com.alvatix.stoneguest.ui.base.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 带 toolbar 的基类：toolbar 在 onCreate 中创建，页面布局放在它下面。
 */
public abstract class ToolBarActivity extends AppCompatActivity {

	protected Toolbar toolbar;
	/** 是否可滑动关闭 */
	protected boolean isCanSlideClose = false;
	/** 是否需要网络 */
	protected boolean isNeedWork = false;

	private FrameLayout content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		toolbar = new Toolbar(this);
		content = new FrameLayout(this);
		root.addView(toolbar);
		root.addView(content, new LinearLayout.LayoutParams(-1, -1));
		// Calls the superclass version, so the override below is not used for the root.
		super.setContentView(root);
	}

	@Override
	public void setContentView(int layoutResID) {
		// onCreate must have run first, since content is null before then; a second call replaces
		// the earlier layout.
		content.removeAllViews();
		getLayoutInflater().inflate(layoutResID, content);
	}
}
