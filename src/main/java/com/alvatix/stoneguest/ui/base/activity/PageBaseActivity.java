/*
 * Base page activity on top of ToolBarActivity that hides the inherited toolbar after the parent's
 * onCreate. It offers a reusable MyDialog_02, a back handler that finishes the page, and a
 * connectivity-change receiver that is registered on demand.
 */
package com.alvatix.stoneguest.ui.base.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import com.alvatix.stoneguest.Dialog.MyDialog_02;
import com.alvatix.stoneguest.util.NetworkService.receiver.PageConnectionChangeReceiver;

public abstract class PageBaseActivity extends ToolBarActivity{

	protected boolean isNeedConnectionChangeReceiver = true;

	protected PageConnectionChangeReceiver myReceiver ;

	public MyDialog_02 dialog_02;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toolbar.setVisibility(View.GONE);
	}

	/**
	 * 返回操作
	 * @param v
	 */
	public void onBack(View v){
		finish();
	}

	public void showDialog(){
		if (dialog_02==null){
			dialog_02 = new MyDialog_02(this);
		}
		dialog_02.show();
	}

	public void dismissDialog(){
		if (dialog_02!=null&&dialog_02.isShowing()){
			dialog_02.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	/**
	 * 注册网络状态变化的Receiver。
	 * 条件：
	 * 1.需要 isNeedWork的支持
	 * 2.需要 isNeedConnectionChangeReceiver的支持
	 */
	protected void registerNetWorkReceiver(){
		// isNeedWork comes from the superclass and isNeedConnectionChangeReceiver defaults to
		// true, so isNeedWork usually decides. Each successful call builds and registers a new
		// receiver, replacing the reference held in myReceiver.
		if(isNeedWork && isNeedConnectionChangeReceiver) {
			IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			myReceiver = new PageConnectionChangeReceiver();
			this.registerReceiver(myReceiver, filter);
		}
	}

}
