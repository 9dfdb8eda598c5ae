/*
 * Signs a user in with phone and password. Once both fields are non-empty, Login posts them to
 * login.php with terminal 2, and on status 0 saves the phone, the returned userid and a SHA-256
 * hash of the password in shared preferences. It then calls GetUserInfo, which reads that stored
 * userid back, fetches the profile from get_user_info.php, copies each field into shared
 * preferences, and only then closes the screen. Requests are signed by hashing the app key string
 * with the current time in seconds and sending that timestamp. Two links open the forgot-password
 * and registration screens.
 */
package com.alvatix.stoneguest.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.base.HY_BaseEasyActivity;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.utils.HYFormatImpl;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.social.UMSocialService;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

//登陆页面
public class LoginActivity extends HY_BaseEasyActivity  {
	/**
	 * Sets the fields inherited from HY_BaseEasyActivity to this instance and to the login layout
	 * id.
	 */
	public LoginActivity() {
		activity = this;
		HY_R_layout_id = R.layout.activity_login;
	}

	HYFormatImpl hyFormat = new HYFormatImpl();

	/**
	 * 登录方式
	 */
	String logintype;
	
	/**
	 * 从哪里的登陆的
	 */
	String from_way = "Normal";
	
	String openid = "";
	String nickname = "";
	String logo;
	String headimgurl = "";
	String unionid = "";
	String sex;
	String uid;
	String content;
	
	@ViewInject(R.id.et_phone)
//	手机号
	EditText et_phone;
	@ViewInject(R.id.et_pass)
//	密码
	EditText et_pass;
	
//	返回按钮
	@OnClick(R.id.iv_backbutton)
	public void Fanhui(View v){
		finish();
	}
//	忘记密码
	@OnClick(R.id.tv_forgotpass)
	public void fpass(View v){
		// Opens the reset screen on top of this one, which stays in the back stack, so finishing
		// the reset returns here.
		Intent intent = new Intent(getApplicationContext(), FpasswordActivity.class);
		startActivity(intent);
	}
//	快速注册
	@OnClick(R.id.tv_registered)
	public void reg(View v){
		Intent intent = new Intent(getApplicationContext(), RegisteredActivity.class);
		startActivity(intent);
	}
//	登录
	@OnClick(R.id.bt_login)
	public void login(View v){
		// An empty phone is reported before an empty password, so only one prompt shows at a time.
		// Only emptiness is checked, not the phone format.
		if("".equals(et_phone.getText().toString())){
			showToast("请输入手机号");
		}else if("".equals(et_pass.getText().toString())){
			showToast("请输入密码");
		}else{
			Login();
		}
	}
	

	
	@Override
	protected void HY_init() {
	}

	@Override
	public void HY_initWidgetAction() {
	}

	@Override
	protected void HY_activity_return(Map<String, String> value) {
	}

	@Override
	protected void HY_activity_refresh(Map<String, String> value) {
	}

	@Override
	public void HY_initLayoutParams() {
	}
	
	/**
	 * 登陆
	 */
	private void Login() {
		showLoading();
		// Whole seconds since the epoch, hashed into the signature and also sent as timestamp, so
		// both fields come from this one value.
		long date = System.currentTimeMillis() / 1000;
		String sign = "YOUR_APP_KEY" + date;
		String signature = Tools.SHA256(sign);
		AsyncHttpClient client=new AsyncHttpClient();
		RequestParams params=new RequestParams();
		params.add("signature", signature);
		params.add("timestamp", String.valueOf(date));
		params.add("phone", et_phone.getText().toString());
		params.add("password", et_pass.getText().toString());
		// terminal is sent as the fixed value 2 with every login.
		params.add("terminal", "2");
		System.out.println(AppHttpUrl.URL+"login.php?");
		// The callbacks run after the request completes, and the loading indicator shown above
		// stays until one of them dismisses it.
		client.post(AppHttpUrl.URL+"login.php?", params,new AsyncHttpResponseHandler(){
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
				dismissLoading();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String resultText=new String(responseBody);
				JSONObject jb;
				try {
					jb=new JSONObject(resultText);
					System.out.println(">>>>>>>>"+resultText);
					int status = jb.getInt("status");
					switch (status) {
					case 0:
						dismissLoading();
						JSONObject rs = jb.getJSONObject("result");
						String userid = rs.getString("userid");
						// userid must be saved before GetUserInfo runs, because that method reads
						// it back from preferences instead of taking it as a parameter.
						MySharedPreference.save("phone", et_phone.getText().toString(), getApplicationContext());
						MySharedPreference.save("userid", userid, getApplicationContext());
						// Only the SHA-256 hash of the typed password is stored, not the text
						// itself.
						MySharedPreference.save("pass", Tools.SHA256(et_pass.getText().toString()), getApplicationContext());
						// The screen is not finished here. Closing waits for the profile request,
						// so a failed profile fetch leaves the user on this screen with the login
						// values already saved.
						GetUserInfo();
						break;
					default:
						// Any non-zero status shows the server's message, and getBytes("utf-8") is
						// why UnsupportedEncodingException must be caught.
						Toast.makeText(getApplicationContext(), new String(jb.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Reached after every parsed or unparsable response, so the loading indicator is
				// closed even when the JSON is bad.
				dismissLoading();
			}
			
		});
	}
	/**
	 * 获取用户信息
	 */
	private void GetUserInfo() {
		showLoading();
		long date = System.currentTimeMillis() / 1000;
		String sign = "YOUR_APP_KEY" + date;
		String signature = Tools.SHA256(sign);
		AsyncHttpClient client=new AsyncHttpClient();
		RequestParams params=new RequestParams();
		params.add("signature", signature);
		params.add("timestamp", String.valueOf(date));
		// Reads the userid that Login saved just before. If it is absent, the empty default is
		// sent.
		params.add("userid", MySharedPreference.get("userid", "", getApplicationContext()));
		System.out.println(AppHttpUrl.URL+"get_user_info.php?"+params.toString());
		client.post(AppHttpUrl.URL+"get_user_info.php?", params,new AsyncHttpResponseHandler(){
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
				dismissLoading();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String resultText=new String(responseBody);
				JSONObject jb;
				try {
					jb=new JSONObject(resultText);
					int status = jb.getInt("status");
					switch (status) {
					case 0:
						dismissLoading();
						// The keys are saved one by one, and getString throws JSONException for
						// any absent key. That jumps to the catch, skips the remaining saves and
						// finish(), and leaves only the earlier fields stored.
						JSONObject rs = jb.getJSONObject("result");
						MySharedPreference.save("nickname", rs.getString("nickname"), getApplicationContext());
						MySharedPreference.save("logo", rs.getString("logo"), getApplicationContext());
						MySharedPreference.save("userno", rs.getString("userno"), getApplicationContext());
						// Overwrites the phone that Login saved from the input with the value the
						// server returns.
						MySharedPreference.save("phone", rs.getString("phone"), getApplicationContext());
						MySharedPreference.save("sumgold", rs.getString("sumgold"), getApplicationContext());
						MySharedPreference.save("rebategold", rs.getString("rebategold"), getApplicationContext());
						MySharedPreference.save("cashgold", rs.getString("cashgold"), getApplicationContext());
						MySharedPreference.save("effectivegold", rs.getString("effectivegold"), getApplicationContext());
						MySharedPreference.save("taskgold", rs.getString("taskgold"), getApplicationContext());
						MySharedPreference.save("invitationgold", rs.getString("invitationgold"), getApplicationContext());
						MySharedPreference.save("cashgold2", rs.getString("cashgold2"), getApplicationContext());
						MySharedPreference.save("signgold", rs.getString("signgold"), getApplicationContext());
						MySharedPreference.save("invitationcode", rs.getString("invitationcode"), getApplicationContext());
						MySharedPreference.save("issign", rs.getString("issign"), getApplicationContext());
						MySharedPreference.save("isauthentication", rs.getString("isauthentication"), getApplicationContext());
						MySharedPreference.save("ishasbank", rs.getString("ishasbank"), getApplicationContext());
						MySharedPreference.save("ishasalipay", rs.getString("ishasalipay"), getApplicationContext());
						MySharedPreference.save("name", rs.getString("name"), getApplicationContext());
						MySharedPreference.save("idcard", rs.getString("idcard"), getApplicationContext());
						MySharedPreference.save("email", rs.getString("email"), getApplicationContext());
						MySharedPreference.save("bankname", rs.getString("bankname"), getApplicationContext());
						MySharedPreference.save("bankno", rs.getString("bankno"), getApplicationContext());
						MySharedPreference.save("alipayname", rs.getString("alipayname"), getApplicationContext());
						MySharedPreference.save("alipayaccount", rs.getString("alipayaccount"), getApplicationContext());
						// finish is reached only after every profile field above has been saved.
						finish();
						break;
					default:
						Toast.makeText(getApplicationContext(), new String(jb.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Closes the loading indicator on every response path, including a profile that
				// fails to parse.
				dismissLoading();
			}
			
		});
	}

	UMSocialService mController;


}
