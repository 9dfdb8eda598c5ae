/*
 * Base for framework fragments: onCreateView inflates the layout a subclass names, then
 * onViewCreated runs findViews and configViews in that order, so lookups through findById happen
 * before configuration. The host activity is kept from onAttach and backs getContext. The class
 * also offers a lazily created progress dialog, a reusable MyDialog_02 and short toasts.
 */
package com.alvatix.stoneguest.ui.base.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alvatix.stoneguest.Dialog.MyDialog_02;
import com.alvatix.stoneguest.ui.MyApplication;
import com.alvatix.stoneguest.util.MyToast;

public abstract class BaseFragment extends Fragment {
	private Activity activity;
	public MyDialog_02 dialog_02;
	ProgressDialog progressDialog;

//	获取布局id
	protected abstract int getLayoutId();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getLayoutId(), container, false);
	}

//	 查找view
	protected abstract void findViews();

//	 配置view
	protected abstract void configViews();

	@Override
	public Context getContext() {
		// Before onAttach has stored the host, the application instance stands in, so callers
		// still get a Context.
		return activity == null ? MyApplication.getInstance() : activity;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = getActivity();
	}



	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		findViews();
		configViews();
	}

//	查找View
	protected <T> T findById(int id) {
		// Unchecked cast whose type comes from the assignment target; it works only once the view
		// exists, for example inside findViews.
		return (T) getView().findViewById(id);
	}
//	显示进度条
	public void showProgressDialog() {
		// A dialog is shown only when a new one is created; dismissProgressDialog clears the field
		// so the next call builds and shows a fresh one.
		if (progressDialog == null) {
			 progressDialog = new ProgressDialog(getActivity());
			progressDialog.show();
		}
	}
//	隐藏进度条
	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

	public void showDialog(){
		if (dialog_02==null){
			dialog_02 = new MyDialog_02(getActivity());
		}
		dialog_02.show();
	}

	public void dismissDialog(){
		if (dialog_02!=null&&dialog_02.isShowing()){
			dialog_02.dismiss();
		}
	}

//	显示吐司
	public void showToast(String message){
		MyToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int strId){
		MyToast.makeText(getActivity(), strId, Toast.LENGTH_SHORT).show();
	}

}
