/*
 * Runs a three-tab account screen for identity verification, password change and
 * withdrawal-account binding. Tapping a header label highlights it, shows its panel and underline,
 * and hides the other two. Flags cached in MySharedPreference drive onResume: they lock or fill
 * the identity fields, set the bound or unbound labels, and can jump straight to the binding tab.
 * The identity and password panels each submit an AsyncHttpClient POST, signed with the SHA-256 of
 * a key string joined to the current Unix time in seconds. On status 0 the response handler writes
 * the new values back into preferences and closes the activity, so the next visit reflects them.
 */
package com.alvatix.stoneguest.userinfor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.base.HY_BaseEasyActivity;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户安全
 * 
 */

public class SecurityActivity extends HY_BaseEasyActivity{
	/**
	 * Header labels; the selected one is coloured normal_bg and the other two darkgrey.
	 */
	private @ViewInject(R.id.tv_shiming) TextView  tv_shiming;
	private @ViewInject(R.id.tv_editpass) TextView tv_editpass;
	private @ViewInject(R.id.tv_binbank) TextView tv_binbank;
	
	/**
	 * Content panels; after any tab handler runs, exactly one of the three is VISIBLE and the
	 * others are GONE.
	 */
	private @ViewInject(R.id.ll_editpass) LinearLayout ll_editpass;
	private @ViewInject(R.id.ll_shiming) LinearLayout ll_shiming;
	private @ViewInject(R.id.ll_bang) LinearLayout ll_bang;
	
	/**
	 * Identity fields, editable only while "isauthentication" is "0"; otherwise onResume fills
	 * them from cached values.
	 */
	private @ViewInject(R.id.et_name) EditText et_name;
	private @ViewInject(R.id.et_idcard) EditText et_idcard;
	private @ViewInject(R.id.et_email) EditText et_email;
	
	/**
	 * Underlines under the tabs; the hidden ones use INVISIBLE, which keeps their space in the
	 * layout, unlike the GONE used for the panels.
	 */
	private @ViewInject(R.id.line1) View line1;
	private @ViewInject(R.id.line2) View line2;
	private @ViewInject(R.id.line3) View line3;
	
	/**
	 * et_pass1 holds the current password, checked locally in ok; et_pass2 and et_pass3 hold the
	 * new password and its repeat.
	 */
	private @ViewInject(R.id.et_pass1) EditText et_pass1;
	private @ViewInject(R.id.et_pass2) EditText et_pass2;
	private @ViewInject(R.id.et_pass3) EditText et_pass3;
	
	/**
	 * Status texts that onResume sets from the "ishasbank" and "ishasalipay" flags.
	 */
	private @ViewInject(R.id.tv_bank_bang) TextView tv_bank_bang;
	private @ViewInject(R.id.tv_alipay_bang) TextView tv_alipay_bang;
	
	private @ViewInject(R.id.ll_yinlian) LinearLayout ll_yinlian;
	private @ViewInject(R.id.ll_alipay) LinearLayout ll_alipay;
	@OnClick(R.id.activity_back)
	public void fanhui(View view) {
		finish();
	}
	@OnClick(R.id.tv_shiming)
	public void shiming(View view) {
		
		tv_shiming.setTextColor(getResources().getColor(R.color.normal_bg));
		tv_editpass.setTextColor(getResources().getColor(R.color.darkgrey));
		tv_binbank.setTextColor(getResources().getColor(R.color.darkgrey));
		
		ll_shiming.setVisibility(View.VISIBLE);
		ll_editpass.setVisibility(View.GONE);
		ll_bang.setVisibility(View.GONE);
		
		line1.setVisibility(View.VISIBLE);
		line2.setVisibility(View.INVISIBLE);
		line3.setVisibility(View.INVISIBLE);
	}
	
	@OnClick(R.id.tv_editpass)
	public void editpass(View view) {
		tv_shiming.setTextColor(getResources().getColor(R.color.darkgrey));
		tv_editpass.setTextColor(getResources().getColor(R.color.normal_bg));
		tv_binbank.setTextColor(getResources().getColor(R.color.darkgrey));
		
		ll_shiming.setVisibility(View.GONE);
		ll_editpass.setVisibility(View.VISIBLE);
		ll_bang.setVisibility(View.GONE);
		
		line1.setVisibility(View.INVISIBLE);
		line2.setVisibility(View.VISIBLE);
		line3.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Produces the same tab state as the "from" equals "1" branch in onResume.
	 */
	@OnClick(R.id.tv_binbank)
	private void binbank(View view) {
		tv_shiming.setTextColor(getResources().getColor(R.color.darkgrey));
		tv_editpass.setTextColor(getResources().getColor(R.color.darkgrey));
		tv_binbank.setTextColor(getResources().getColor(R.color.normal_bg));
		
		ll_shiming.setVisibility(View.GONE);
		ll_editpass.setVisibility(View.GONE);
		ll_bang.setVisibility(View.VISIBLE);
		
		line1.setVisibility(View.INVISIBLE);
		line2.setVisibility(View.INVISIBLE);
		line3.setVisibility(View.VISIBLE);
	}
	
	@OnClick(R.id.renzheng)
	public void renzheng(View view) {
		AddUserAuthentication();
	}
	
	@OnClick(R.id.ok)
	public void ok(View view) {
		// The typed old password is hashed with Tools.SHA256 and compared with the hash cached
		// under "pass"; it passes only on an exact match, so a missing key compares against the
		// default "-1".
		if(Tools.SHA256(et_pass1.getText().toString()).equals(MySharedPreference.get("pass", "-1", getApplicationContext()))){
			// Only when both new-password fields are equal is the request sent; two empty fields
			// also count as equal here.
			if(et_pass2.getText().toString().equals(et_pass3.getText().toString())){
				EditUserPass();
			}else{
				showToast("您输入的两次密码不一致");
			}
		}else{
			showToast("您输入的原密码不正确");
		}
	}
	
	/**
	 * 绑定银行卡提现
	 * @param view
	 */
	@OnClick(R.id.ll_yinlian)
	public void yinlian(View view) {
		// Opens the bank binding screen only when "ishasbank" is exactly "0"; once bound, or when
		// the key is missing and reads as "", the tap does nothing.
		if( MySharedPreference.get("ishasbank", "", getApplicationContext()).equals("0")){
			Intent intent = new Intent(getApplicationContext(),BankWithdrawalActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 绑定支付宝账户
	 * @param view
	 */
	@OnClick(R.id.ll_alipay)
	public void alipay(View view) {
		// Same rule as yinlian, keyed on "ishasalipay".
		if( MySharedPreference.get("ishasalipay", "", getApplicationContext()).equals("0")){
			Intent intent = new Intent(getApplicationContext(),AlipayWithdrawalActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * Sets the inherited activity and HY_R_layout_id fields, so the screen's layout is chosen
	 * before any lifecycle method runs.
	 */
	public  SecurityActivity() {
		this.activity = this;
		this.HY_R_layout_id = R.layout.activity_security;
	}

	@Override
	public void HY_initWidgetAction() {

	}

	@Override
	public void HY_initLayoutParams() {
	
	}

	@Override
	protected void HY_init() {
	
	}

	@Override
	public void onResume() {
		// Only "0" leaves the fields editable; any other value, including a missing key, makes
		// them unfocusable and fills them with the cached name, idcard and email.
		if(MySharedPreference.get("isauthentication", "", getApplicationContext()).equals("0")){
			et_name.setFocusable(true);
			et_idcard.setFocusable(true);
			et_email.setFocusable(true);
		}else{
			et_name.setFocusable(false);
			et_idcard.setFocusable(false);
			et_email.setFocusable(false);
			et_name.setText(MySharedPreference.get("name", "", getApplicationContext()));
			et_idcard.setText(MySharedPreference.get("idcard", "", getApplicationContext()));
			et_email.setText(MySharedPreference.get("email", "", getApplicationContext()));
		}
		
		
		// Any value other than "0", including a missing key, shows as bound, matching the
		// condition that blocks the tap in yinlian.
		if(MySharedPreference.get("ishasbank", "", getApplicationContext()).equals("0")){
			tv_bank_bang.setText("未绑定");
		}else{
			tv_bank_bang.setText("已绑定");
		}
		
		if( MySharedPreference.get("ishasalipay", "", getApplicationContext()).equals("0")){
			tv_alipay_bang.setText("未绑定");
		}else{
			tv_alipay_bang.setText("已绑定");
		}
		
		
		// Clearing "from" to "" after switching means the jump to the binding tab happens once;
		// later resumes keep whichever tab the user picked.
		if( MySharedPreference.get("from", "", getApplicationContext()).equals("1")){
			//切换到绑定提现界面
			tv_shiming.setTextColor(getResources().getColor(R.color.darkgrey));
			tv_editpass.setTextColor(getResources().getColor(R.color.darkgrey));
			tv_binbank.setTextColor(getResources().getColor(R.color.normal_bg));
			
			ll_shiming.setVisibility(View.GONE);
			ll_editpass.setVisibility(View.GONE);
			ll_bang.setVisibility(View.VISIBLE);
			
			line1.setVisibility(View.INVISIBLE);
			line2.setVisibility(View.INVISIBLE);
			line3.setVisibility(View.VISIBLE);
			
			MySharedPreference.save("from", "", getApplicationContext());
			
		}
		
		super.onResume();
	}

	@Override
	protected void HY_activity_refresh(Map<String, String> value) {
		
	}

	@Override
	protected void HY_activity_return(Map<String, String> value) {
		
	}
	
	private void AddUserAuthentication() {
		showLoading();
		// Milliseconds divided by 1000 give whole seconds, e.g. 1700000000123 becomes 1700000000;
		// that number is appended to the key string, hashed, and sent both as the timestamp and
		// inside the signature.
		long date = System.currentTimeMillis() / 1000;
		String sign = "YOUR_APP_KEY" + date;
		String signature = Tools.SHA256(sign);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.add("signature", signature);
		params.add("timestamp", String.valueOf(date));
		// The user id comes from preferences; if it is missing, an empty string is sent.
		params.add("userid", MySharedPreference.get("userid", "", getApplicationContext()));
		params.add("name", et_name.getText().toString());
		params.add("idcard",  et_idcard.getText().toString());
		params.add("email", et_email.getText().toString());
		System.out.println(AppHttpUrl.URL+"add_user_authentication.php?");
		// The POST is asynchronous, so this method returns at once; the loading indicator shown
		// above is dismissed in both onFailure and onSuccess.
		client.post(AppHttpUrl.URL+"add_user_authentication.php?", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT)
								.show();
						dismissLoading();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String str = new String(responseBody);
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(str);
							System.out
							.println(">>>>>>>>" + str);
							// getInt throws JSONException when "status" is missing or not numeric;
							// that jumps to the catch, and the trailing dismissLoading still runs.
							int status = jsonObject.getInt("status");

							switch (status) {
							case 0:
								dismissLoading();
								// Marks the account as authenticated and caches the submitted
								// values, so the next onResume locks the fields and shows these
								// values.
								MySharedPreference.save("isauthentication", "1", getApplicationContext());
								MySharedPreference.save("name", et_name.getText().toString(), getApplicationContext());
								MySharedPreference.save("idcard", et_idcard.getText().toString(), getApplicationContext());
								MySharedPreference.save("email", et_email.getText().toString(), getApplicationContext());
								Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
								// Closes the screen only on status 0; any other status shows the
								// server message and leaves the form open for another try.
								finish();
								break;
							default:
								Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// Runs after every parse outcome, including both caught exceptions; on
						// status 0, dismissLoading has already been called once before this.
						dismissLoading();
					}
				});

	}
	//修改密码
	private void EditUserPass() {
		showLoading();
		long date = System.currentTimeMillis() / 1000;
		String sign = "YOUR_APP_KEY" + date;
		String signature = Tools.SHA256(sign);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.add("signature", signature);
		params.add("timestamp", String.valueOf(date));
		params.add("userid", MySharedPreference.get("userid", "", getApplicationContext()));
		// The three typed fields are sent exactly as entered; ok has already checked that the old
		// password matches the cached hash and that the new password equals its repeat.
		params.add("oldpwd", et_pass1.getText().toString());
		params.add("password",  et_pass2.getText().toString());
		params.add("repwd", et_pass3.getText().toString());
		System.out.println(AppHttpUrl.URL+"edit_user_pass.php?");
		client.post(AppHttpUrl.URL+"edit_user_pass.php?", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT)
								.show();
						dismissLoading();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String str = new String(responseBody);
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(str);
							System.out
							.println(">>>>>>>>" + str);
							int status = jsonObject.getInt("status");

							switch (status) {
							case 0:
								dismissLoading();
								// Stores the hash of et_pass3, which ok has checked equals
								// et_pass2, under "pass"; the next old-password check in ok then
								// compares against the new password.
								MySharedPreference.save("pass", Tools.SHA256(et_pass3.getText().toString()), getApplicationContext());
								Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
								finish();
								break;
							default:
								// For a non-zero status nothing is cached, so the hash under
								// "pass" still matches the old password.
								Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						dismissLoading();
					}
				});

	}
}
