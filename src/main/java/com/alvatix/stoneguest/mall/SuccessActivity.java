/*
 * Shows the success screen after an exchange and lets the user open that exchange. The constructor
 * sets activity and HY_R_layout_id for the base class. The back button closes the screen. The
 * other button forwards the incoming "oid" extra to ExchangeDetail and then closes this screen.
 */
package com.alvatix.stoneguest.mall;

import android.content.Intent;
import android.view.View;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.base.HY_BaseEasyActivity;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Map;

/**
 * 兑换成功（extra "oid"），可查看这笔兑换
 */
public class SuccessActivity extends HY_BaseEasyActivity {

	public SuccessActivity() {
		activity = this;
		HY_R_layout_id = R.layout.activity_exchange_success;
	}

	@OnClick(R.id.back)
	public void fanhui(View v) {
		finish();
	}

	@OnClick(R.id.bt)
	public void detail(View v) {
		Intent intent = new Intent(getApplicationContext(), ExchangeDetail.class);
		// If the extra is missing, getStringExtra gives null and ExchangeDetail receives a null
		// oid.
		intent.putExtra("oid", getIntent().getStringExtra("oid"));
		startActivity(intent);
		// Finishing after the start removes this screen from the back stack, so backing out of the
		// details skips it.
		finish();
	}

	/**
	 * The base class's hooks are left empty, because this screen loads no data.
	 */
	@Override
	protected void HY_init() {
	}

	@Override
	public void HY_initWidgetAction() {
	}

	@Override
	public void HY_initLayoutParams() {
	}

	@Override
	protected void HY_activity_refresh(Map<String, String> value) {
	}

	@Override
	protected void HY_activity_return(Map<String, String> value) {
	}
}
