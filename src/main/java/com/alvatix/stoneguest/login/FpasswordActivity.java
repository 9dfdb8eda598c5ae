/*
 * Runs a two-step password reset. The send-code button checks the phone number and posts it to
 * forgot_pass.php; on success a one-second Timer counts down a 60-second cooldown, which a Handler
 * shows on that button. The next button checks the code and that both password fields match, then
 * posts phone, code and both passwords to edit_forgot_pass.php and closes the screen when the
 * server returns status 0. Each request is signed by hashing the app key string plus the current
 * Unix time in seconds with SHA-256, and that timestamp is sent with it.
 */
package com.alvatix.stoneguest.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.base.HY_BaseEasyActivity;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.utils.HYFormatImpl;
import com.alvatix.stoneguest.util.Tools;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FpasswordActivity extends HY_BaseEasyActivity{
	/**
	 * Sets the fields inherited from HY_BaseEasyActivity to this instance and to this screen's
	 * layout id.
	 */
	public FpasswordActivity() {
		activity = this;
		HY_R_layout_id = R.layout.activity_fpassword;
	}

	@ViewInject(R.id.et_pass1)
//	密码
	private EditText et_pass1;
	@ViewInject(R.id.et_pass2)
//	确认密码
	private EditText et_pass2;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	
	HYFormatImpl format = new HYFormatImpl();
	
	@ViewInject(R.id.et_phone)
	EditText et_phone;
	@ViewInject(R.id.et_code)
	EditText et_code;
	@ViewInject(R.id.bt_code)
	Button bt_code;
	
	String type;
//	发送验证码的手机号
	String phone = "";
//	userid
	String userid = "";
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
	//点击返回按钮
	@OnClick(R.id.iv_backbutton)
	public void backOnClick(View v){
		finish();
	}
	//发送验证码
	@OnClick(R.id.bt_code)
	public void bt_codeOnClick(View v){
		// An empty field is reported before the format check, so isMobilePhone only sees non-empty
		// text, and the request goes out only when both checks pass.
		if(et_phone.getText().toString().equals("")){
			showToast("请输入手机号");
		}else if(!format.isMobilePhone(et_phone.getText().toString())){
			showToast("输入手机号格式不正确");
		}else{
//			发送验证码
			ForgotPass();
			// ForgotPass reads et_phone itself, so assigning phone after the call does not change
			// what is sent.
			phone = et_phone.getText().toString();
		}
	}
//	下一步
	@OnClick(R.id.bt_next)
	public void bt_nextOnClick(View v){
		// Only the code's presence and the equality of the two password fields are checked here,
		// so two empty password fields count as equal.
		if(et_code.getText().toString().equals("")){
			showToast("请输入验证码");
		}else if(!et_pass1.getText().toString().equals(et_pass2.getText().toString())){
			showToast("输入两次密码不一致");
		}else{
			EditForgotPass();
		}
	}
	
	/**
	 * 找回密码验证
	 */
	private void ForgotPass() {
		showLoading();
		// Dividing by 1000 turns milliseconds into whole seconds, and the same value is both
		// hashed into the signature and sent as timestamp, so the two always agree.
		long date = System.currentTimeMillis() / 1000;
		String sign = "YOUR_APP_KEY" + date;
		String signature = Tools.SHA256(sign);
		AsyncHttpClient client=new AsyncHttpClient();
		RequestParams params=new RequestParams();
		params.add("signature", signature);
		params.add("timestamp", String.valueOf(date));
		params.add("phone", et_phone.getText().toString());
		System.out.println(AppHttpUrl.URL+"forgot_pass.php?"+params.toString());
		// The response arrives later through these callbacks, and the loading indicator shown
		// above stays up until one of them calls dismissLoading.
		client.post(AppHttpUrl.URL+"forgot_pass.php?", params,new AsyncHttpResponseHandler(){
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
						JSONObject rs = jb.getJSONObject("result");
						// A missing result object or userid key throws JSONException, which skips
						// the countdown below.
						userid = rs.getString("userid");
						// The task runs at once and then every 1000 ms. The first tick takes
						// second from 60 to 59 and shows 59s. The tick that reaches 0 makes the
						// handler re-enable the button. The next tick sees -1, resets second to 60
						// and cancels the timer, so a later request starts from 60 again.
						timer = new Timer();
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								second--;
								if (second < 0) {
									second = 60;
									timer.cancel();
								} else {
									// TimerTask runs on the Timer's own thread, so the button is
									// updated through the Handler instead of being touched here.
									handle.sendMessage(new Message());
								}
							}
						}, 0, 1000);     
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
				// Reached after the switch and after either catch, so a response that fails to
				// parse still closes the loading indicator.
				dismissLoading();
			}
			
		});
	}
	/**
	 * 提交更改
	 */
	private void EditForgotPass() {
		showLoading();
		long date = System.currentTimeMillis() / 1000;
		String sign = "YOUR_APP_KEY" + date;
		String signature = Tools.SHA256(sign);
		AsyncHttpClient client=new AsyncHttpClient();
		RequestParams params=new RequestParams();
		params.add("signature", signature);
		params.add("timestamp", String.valueOf(date));
		params.add("phone", et_phone.getText().toString());
		params.add("code", et_code.getText().toString());
		params.add("password", et_pass1.getText().toString());
		params.add("repwd", et_pass2.getText().toString());
		System.out.println(AppHttpUrl.URL+"edit_forgot_pass.php?");
		client.post(AppHttpUrl.URL+"edit_forgot_pass.php?", params,new AsyncHttpResponseHandler(){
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
					// Status 0 shows the server's message and finishes this activity, returning to
					// the screen that opened it.
					case 0: 
						dismissLoading();
						Toast.makeText(getApplicationContext(), new String(jb.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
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
				dismissLoading();
			}
			
		});
	}
	/**
	 * 秒单位计时器
	 */
	private Timer timer;
	/**
	 * 秒
	 */
	private int second = 60;
	
	/**
	 * Called once per timer tick with the current second. At 0 or below it restores the label and
	 * lets the button be tapped again; otherwise it shows the seconds left and blocks taps.
	 */
	Handler handle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(second<=0){
				bt_code.setText("发送验证码");
				bt_code.setClickable(true);
			}else{
				bt_code.setText("已发送"+second+"s");
				bt_code.setClickable(false);
			}
		};
	};
	
}
