/*
 * Base for support-library activities: onCreate removes the title bar, locks portrait, sets the
 * content view from HY_R_layout_id and injects views through xUtils. It then runs
 * HY_initWidgetAction and HY_activity_to_do, which in turn calls HY_init. Each activity is added
 * to MyActivityManager at the end of onCreate and removed in finish and in onDestroy. The start
 * helpers gate each launch on getIsRequireLogin and HY_is_login the same way as the fragment base,
 * calling HY_not_login_todo when a login is required and missing.
 */
package com.alvatix.stoneguest.ui.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.widget.Toast;

import com.alvatix.stoneguest.Dialog.MyDialog_02;
import com.alvatix.stoneguest.util.MyActivityManager;
import com.alvatix.stoneguest.util.Tools;
import com.lidroid.xutils.ViewUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class HY_BaseEasyFragmentActivity extends FragmentActivity {

	public Activity activity;
	/**
	 * Must be assigned before onCreate runs, since HY_initLayout passes it straight to
	 * setContentView.
	 */
	public int HY_R_layout_id;
	public boolean HY_request_login = false;
	public MyDialog_02 dialog_02;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.v("HY_Base_onCreate", "this activity is in the base onCreate");
		// Window features must be requested before content is added, so this comes ahead of
		// setContentView in HY_initLayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏
		HY_initLayout();
		// Runs after HY_initLayout so the content view exists when annotated fields are bound.
		ViewUtils.inject(activity);
		// Listeners are wired before HY_init, so when HY_init runs through HY_activity_to_do both
		// the layout and the widget actions are already set.
		HY_initWidgetAction();
		HY_activity_to_do();
		MyActivityManager.getInstance().addActivity(activity);
		Log.w("onCreate", "Setting the HY_activity_is_begin is false,sign this activity is not begin");
	}

	protected abstract void HY_init();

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
		setContentView(HY_R_layout_id);
		HY_initLayoutParams();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with nothing added gives an options menu with no items.
		return true;
	}


	/**
	 * @Title: HY_isNetWork
	 * @Description: 获取网络是否可用状态
	 */
	protected boolean HY_isNetWork() {
		return Tools.isNetworkAvailable(getApplicationContext());
	}

	/**
	 * @Title: HY_activity_to_do
	 * @Description: 进入activity
	 */
	public void HY_activity_to_do() {
		Log.v("HY_activity_to_do", "this activity is in the main todo");
		// Unlike the fragment base, the activity base calls HY_init from here, so an override that
		// skips super also skips HY_init.
		HY_init();
	}

	/**
	 * @Title: HY_is_login
	 * @Description: 是否登录
	 */
	public boolean HY_is_login() {
		// The default is not logged in, so targets whose HY_request_login reads true are never
		// started unless a subclass overrides this.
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
		Toast.makeText(getApplicationContext(), "网络无连接，请检查！", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		MyActivityManager.getInstance().removeActivity(this);
		super.onDestroy();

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
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void finish() {
		MyActivityManager.getInstance().removeActivity(this);
		super.finish();
	}

	public void mStartActivity(Class<?> intentActivity, Bundle bundle) {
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
	 * Same rules as the fragment version: a public HY_request_login, declared or inherited, static
	 * or read from a new instance of the target.
	 */
	boolean getIsRequireLogin(Class<?> intentActivity) {
		Field fields[] = intentActivity.getFields();
		boolean f_value = false;
		for (Field f : fields) {
			if ("HY_request_login".equals(f.getName())) {
				try {
					// As in the fragment version, a failed read leaves f_value false and the
					// search continues; a class without the field needs no login.
					f_value = f.getBoolean(Modifier.isStatic(f.getModifiers()) ? null : intentActivity.newInstance());
					 return f_value;
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}
		return f_value;
	}
}
