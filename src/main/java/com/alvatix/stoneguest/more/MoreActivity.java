/*
 * Builds a screen whose rows open WebActivity with a title extra and which shows a stored version
 * string. The constructor gives the base class this instance and the layout id, and xUtils
 * annotations bind each row's click to its method.
 */
package com.alvatix.stoneguest.more;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.WebActivity;
import com.alvatix.stoneguest.base.HY_BaseEasyActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Map;

public class MoreActivity extends HY_BaseEasyActivity{
	@ViewInject(R.id.tv_version)
	private TextView tv_version;
	
	/**
	 * Sets the two fields the base class is handed: this activity and the layout it shows.
	 */
	public MoreActivity(){
		activity = this;
		HY_R_layout_id = R.layout.activity_more;
	}

	@OnClick(R.id.ll_jieshao)
	public void jieshao(View v){
		// The three rows differ only in the title extra passed to WebActivity, which is the only
		// thing telling the pages apart here.
		Intent i = new Intent(getApplicationContext(), WebActivity.class);
		i.putExtra("title", "公司介绍");
		startActivity(i);
	}
	
	@OnClick(R.id.ll_call)
	public void call(View v){
		Intent i = new Intent(getApplicationContext(), WebActivity.class);
		i.putExtra("title", "联系我们");
		startActivity(i);
	}
	@OnClick(R.id.ll_zhinan)
	public void zhinan(View v){
		Intent i = new Intent(getApplicationContext(), WebActivity.class);
		i.putExtra("title", "新手指南");
		startActivity(i);
	}
	@OnClick(R.id.ll_version)
	public void version(View v){

	}
	@Override
	public void HY_initWidgetAction() {

	}

	@Override
	public void HY_initLayoutParams() {

	}

	/**
	 * When no version has been saved, "-1" is shown instead.
	 */
	@Override
	protected void HY_init() {
		// Shows the version name that MyApplication saves at each start.
		tv_version.setText(MySharedPreference.get("version", "-1", getApplicationContext()));
	}

	@Override
	protected void HY_activity_refresh(Map<String, String> value) {

	}

	@Override
	protected void HY_activity_return(Map<String, String> value) {

	}

}
