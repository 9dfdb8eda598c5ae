/*
 * A help menu. The back icon finishes the screen, btn_TJH opens ExplainListActivity and btn_ZLSD
 * opens FlowChartActivity. Neither target receives extras. All base-class hooks are empty, so this
 * screen loads nothing itself.
 */
package com.alvatix.stoneguest.mall;

import android.content.Intent;
import android.view.View;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.base.HY_BaseEasyActivity;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Map;

public class HelpActivity extends HY_BaseEasyActivity {
	public HelpActivity() {
		activity = this;
		HY_R_layout_id = R.layout.activity_help;
	}

	@OnClick(R.id.iv_back)
	public void fanhui(View v) {
		this.finish();
	}
	
	@OnClick(R.id.btn_TJH)
	public void shuo(View v) {
		// ExplainListActivity reads no extras, so a plain intent is enough.
		Intent it=new Intent(getApplicationContext(),ExplainListActivity.class);
		startActivity(it);
	}
	
	@OnClick(R.id.btn_ZLSD)
	public void map(View v) {
		Intent it=new Intent(getApplicationContext(),FlowChartActivity.class);
		startActivity(it);
	}
	@Override
	protected void HY_init() {
	}

	@Override
	protected void HY_activity_refresh(Map<String, String> paramsMap) {
	}

	@Override
	protected void HY_activity_return(Map<String, String> paramsMap) {
	}

	@Override
	public void HY_initWidgetAction() {
	}

	@Override
	public void HY_initLayoutParams() {
	}

}
