/*
 * Static confirmation screen: it only sets its layout, and both the back arrow and the OK button
 * close it. The base-class hooks are empty.
 */
package com.alvatix.stoneguest;

import android.view.View;

import com.alvatix.stoneguest.base.HY_BaseEasyActivity;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Map;

/**
 * 提现申请已提交
 */
public class WithdrawalSuccessActivity extends HY_BaseEasyActivity {

	public WithdrawalSuccessActivity() {
		activity = this;
		HY_R_layout_id = R.layout.activity_withdrawal_success;
	}

	@OnClick(R.id.iv_back)
	public void fanhui(View v) {
		finish();
	}

	/**
	 * Same effect as the back arrow; no activity result is set.
	 */
	@OnClick(R.id.bt_ok)
	public void ok(View v) {
		finish();
	}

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
