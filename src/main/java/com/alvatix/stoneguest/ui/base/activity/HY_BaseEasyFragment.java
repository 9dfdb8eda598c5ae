/*
 * Base for support-library fragments whose subclass sets HY_R_layout_id before onCreateView. That
 * method inflates the layout, then calls HY_init(view), HY_initLayout (which runs
 * HY_initLayoutParams), HY_initWidgetAction and HY_activity_to_do in that order. Each
 * mStartActivity and mStartActivityForResult helper first asks getIsRequireLogin whether the
 * target class wants a login; if so and HY_is_login is false, HY_not_login_todo runs instead of
 * starting anything. The activity from onAttach backs the intents, the dialog and the toasts, and
 * showDialog and dismissDialog mirror the dialog's state into a shared preference.
 */
package com.alvatix.stoneguest.ui.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alvatix.stoneguest.Dialog.MyDialog_02;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.MyToast;
import com.alvatix.stoneguest.util.Tools;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class HY_BaseEasyFragment extends Fragment {
	/**
	 * Layout resource inflated in onCreateView; it is 0 unless a subclass assigns it first.
	 */
	public int HY_R_layout_id;
	public boolean HY_request_login = false;
	public Activity activity;
	public MyDialog_02 dialog_02;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the root's layout attributes are not resolved against a
		// container.
		view = inflater.inflate(HY_R_layout_id, null);
		HY_init(view);
		HY_initLayout();
		HY_initWidgetAction();
		HY_activity_to_do();
		Log.w("onCreate", "Setting the HY_activity_is_begin is false,sign this activity is not begin");
		return view;
	}

	protected abstract void HY_init(View view);

	/**
	 * @Function: 初始化布局参数
	 */
	public abstract void HY_initLayoutParams();

	/**
	 * @Function: 初始化控件事件
	 */
	public abstract void HY_initWidgetAction();

	public void HY_initLayout() {
		Log.v("HY_initLayout", "this is begin layout");
		HY_initLayoutParams();
	}

	/**
	 * @Title: HY_isNetWork
	 * @Description: 获取网络是否可用状态
	 */
	protected boolean HY_isNetWork() {
		return Tools.isNetworkAvailable(getActivity().getApplicationContext());
	}

	/**
	 * @Title: HY_activity_to_do
	 * @Description: 进入activity
	 */
	public void HY_activity_to_do() {
		Log.v("HY_activity_to_do", "this activity is in the main todo");
	}

	/**
	 * @Title: HY_is_login
	 * @Description: 是否登录
	 */
	public boolean HY_is_login() {
		// The default says not logged in, so any target that requires login is refused until a
		// subclass overrides this.
		return false;
	}

	/**
	 * @Title: HY_not_login_todo
	 * @Description: 不登录的时候
	 */
	public void HY_not_login_todo() {

	}

	/**
	 * @Title: HY_no_network_todo
	 * @Description: 无网络的时候
	 */
	public void HY_no_network_todo() {
		Toast.makeText(getActivity().getApplicationContext(), "网络无连接，请检查！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	public void mStartActivity(Class<?> intentActivity, Bundle bundle) {
		// Example: the target declares public boolean HY_request_login = true and HY_is_login
		// keeps its default false, so HY_not_login_todo runs (empty by default) and no activity
		// starts.
		if (getIsRequireLogin(intentActivity) && !HY_is_login()) HY_not_login_todo();
		else {
			Intent intent = new Intent(activity, intentActivity);
			intent.putExtras(bundle);
			super.startActivity(intent);
		}
	}

	public void mStartActivity(Class<?> intentActivity) {
		if (getIsRequireLogin(intentActivity) && !HY_is_login()) HY_not_login_todo();
		else {
			Intent intent = new Intent(activity, intentActivity);
			super.startActivity(intent);
		}
	}


	public void mStartActivityForResult(Class<?> intentActivity, int requestCode) {
		if (getIsRequireLogin(intentActivity) && !HY_is_login()) HY_not_login_todo();
		else {
			Intent intent = new Intent(activity, intentActivity);
			super.startActivityForResult(intent, requestCode);
		}
	}

	public void mStartActivityForResult(Class<?> intentActivity, int requestCode, Bundle bundle) {
		if (getIsRequireLogin(intentActivity) && !HY_is_login()) HY_not_login_todo();
		else {
			Intent intent = new Intent(activity, intentActivity);
			intent.putExtras(bundle);
			super.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * A public HY_request_login counts whether the target declares or inherits it. A static one is
	 * read as it is; an instance one is read from a new instance of the target, so its field
	 * initializer or constructor decides.
	 */
	boolean getIsRequireLogin(Class<?> intentActivity) {
		Field fields[] = intentActivity.getFields();
		boolean f_value = false;
		for (Field f : fields) {
			if ("HY_request_login".equals(f.getName())) {
				try {
					// A null receiver is passed for a static field; otherwise newInstance needs an
					// accessible no-arg constructor. If any step throws, f_value is still false
					// and the loop moves on to the next field.
					f_value = f.getBoolean(Modifier.isStatic(f.getModifiers()) ? null : intentActivity.newInstance());
					 return f_value;
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (java.lang.InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached when no public field of that name exists or every read failed, which means no
		// login is needed.
		return f_value;
	}
	protected void HY_init(){

	}


	/**
	 * 返回操作
	 * @param v
	 */
	public void onBack(View v) {

	}

	public void showDialog(){
		if (dialog_02==null){
			dialog_02 = new MyDialog_02(activity);
		}
		dialog_02.show();
		// Records "1" under isshow so other code can tell the dialog is up; dismissDialog writes
		// an empty string back only when the dialog was actually showing.
		MySharedPreference.save("isshow","1",getActivity());
	}

	public void dismissDialog(){
		if (dialog_02!=null&&dialog_02.isShowing()){
			dialog_02.dismiss();
			MySharedPreference.save("isshow","",getActivity());
		}
	}

	//	显示吐司
	public void showToast(String message){
		MyToast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int strId){
		MyToast.makeText(activity, strId, Toast.LENGTH_SHORT).show();
	}


}
