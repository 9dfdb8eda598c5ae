/*
 * Displays the static activity_flow_chart layout and finishes when the back icon is pressed. Every
 * base-class hook is empty, so nothing is fetched or changed at runtime.
 */
package com.alvatix.stoneguest.mall;

import android.view.View;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.base.HY_BaseEasyActivity;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Map;

public class FlowChartActivity extends HY_BaseEasyActivity {
	public FlowChartActivity() {
		activity = this;
		HY_R_layout_id = R.layout.activity_flow_chart;
	}

	@OnClick(R.id.iv_back)
	public void fanhui(View v) {
		this.finish();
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
