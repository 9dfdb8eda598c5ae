/*
 * Drives a phone-number sign-up screen. The phone field is checked, and then doSend asks the
 * server for a verification code. On success a Timer counts down 60 seconds and, through the
 * Handler, keeps the code button disabled while it shows the seconds left. The next button checks
 * the code and that both password fields match, then Reg posts the form and closes the screen once
 * the server answers status 0. Both requests sign the current time in seconds with SHA-256 and
 * show a loading indicator until the response is handled.
 */
package com.alvatix.stoneguest.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.WebActivity;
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

@SuppressLint("HandlerLeak")
public class RegisteredActivity extends HY_BaseEasyActivity
{

	/**
	 * The constructor fills the base-class fields activity and HY_R_layout_id, so they are set
	 * before any lifecycle method runs.
	 */
	public RegisteredActivity()
	{
		super();
		activity = this;
		HY_R_layout_id = R.layout.activity_registered;
	}

	HYFormatImpl format = new HYFormatImpl();

	@Override
	public void HY_initWidgetAction()
	{

	}

	/**
	 * Opens WebActivity with only a title extra, 注册协议 (registration agreement).
	 */
	@OnClick(R.id.tv_xieyi)
	public void xieyi(View view)
	{
		Intent intent = new Intent(getApplicationContext(), WebActivity.class);
		intent.putExtra("title", "注册协议");
		startActivity(intent);
	}

	@OnClick(R.id.back)
	public void backOnClick(View v)
	{
		finish();
	}

	@ViewInject(R.id.bt_code)
	Button bt_code;
	@ViewInject(R.id.et_phone)
	EditText et_phone;
	@ViewInject(R.id.et_code)
	EditText et_code;
	/**
	 * Empty input is rejected before the format check, so isMobilePhone only sees non-empty text.
	 * phone is stored after doSend starts the request, and doSend reads the field itself rather
	 * than this copy.
	 */
	@OnClick(R.id.bt_code)
	public void bt_codeOnClick(View v)
	{
		if (et_phone.getText().toString().equals(""))
		{
			showToast("请输入手机号");
		} else if (!format.isMobilePhone(et_phone.getText().toString()))
		{
			showToast("输入手机号格式不正确");
		} else
		{
			doSend();
			phone = et_phone.getText().toString();
		}
	}

	/**
	 * Only two things are checked here: that the code is non-empty and that the two password
	 * fields are equal. Two empty passwords count as equal and pass.
	 */
	@OnClick(R.id.bt_next)
	public void bt_nextOnClick(View v)
	{
		if (et_code.getText().toString().equals(""))
		{
			showToast("请输入验证码");
		} else if (!et_pass1.getText().toString()
				.equals(et_pass2.getText().toString()))
		{
			showToast("输入两次密码不一致");
		} else
		{
			Reg();
		}
	}

	int selectid = 1;
	@ViewInject(R.id.iv_ty)
	private ImageView iv_ty;

	/**
	 * Each tap flips selectid between 1 and 0 and shows or hides iv_ty to match. It starts at 1
	 * with the image visible.
	 */
	@OnClick(R.id.rl_ty)
	public void iv_tyOnClick(View v)
	{
		if (selectid == 1)
		{
			selectid = 0;
			iv_ty.setVisibility(View.GONE);
		} else
		{
			selectid = 1;
			iv_ty.setVisibility(View.VISIBLE);
		}
	}

	@ViewInject(R.id.et_pass1)
	private EditText et_pass1;
	@ViewInject(R.id.et_pass2)
	private EditText et_pass2;

	/**
	 * Works like xieyi but uses the title 用户注册协议 (user registration agreement). The click target
	 * is given as a raw resource id.
	 */
	@OnClick(2131296379)
	public void xieyiOnClick(View v)
	{
		Intent intent = new Intent(getApplicationContext(), WebActivity.class);
		intent.putExtra("title", "用户注册协议");
		startActivity(intent);
	}

	@Override
	public void HY_initLayoutParams()
	{

	}

	@Override
	protected void HY_init()
	{

	}

	@Override
	protected void HY_activity_refresh(Map<String, String> value)
	{

	}

	@Override
	protected void HY_activity_return(Map<String, String> value)
	{

	}

	/**
	 * The timer thread decrements second and the Handler reads it to label bt_code. It starts at
	 * 60 and is reset to 60 when a countdown ends.
	 */
	private Timer timer;
	private int second = 60;

	/**
	 * Created without a Looper, so it is bound to the thread that constructs the activity, the
	 * main thread. That lets handleMessage change bt_code while the Timer runs on its own thread.
	 * At second <= 0 the button is made clickable again with its send label; otherwise it shows
	 * 已发送Ns and stays unclickable.
	 */
	Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			if (second <= 0)
			{
				bt_code.setText("发送验证码");
				bt_code.setClickable(true);
			} else
			{
				bt_code.setText("已发送" + second + "s");
				bt_code.setClickable(false);
			}
		}

		;
	};

	/**
	 * Posts the phone number to send_verify_code.php as form fields. Worked signature: if
	 * currentTimeMillis is 5,999, integer division gives 5, so the SHA-256 of the key string
	 * followed by "5" is sent together with timestamp "5".
	 */
	private void doSend()
	{
		showLoading();
		long date = System.currentTimeMillis() / 1000;
		String sign = "YOUR_SIGN_KEY" + date;
		String signature = Tools.SHA256(sign);
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();// 获取异步HTT请求客户端实例
		RequestParams params = new RequestParams();
		params.add("signature", signature);// 签名
		params.add("timestamp", String.valueOf(date));// 时间戳
		params.add("phone", et_phone.getText().toString());
		System.out
				.println(AppHttpUrl.URL + "send_verify_code.php?"
						+ params.toString());
		asyncHttpClient.post(AppHttpUrl.URL + "send_verify_code.php?", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
										   Throwable error)
					{
						Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
						dismissLoading();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
					{
						// new String uses the platform default charset, UTF-8 on Android. A body
						// that is not JSON, or that lacks status, ends in the JSONException
						// branch, which only logs the error. The loading indicator is still
						// dismissed after the try.
						String result = new String(responseBody);
						try
						{
							JSONObject jsonObject = new JSONObject(result);
							System.out.println(">>>>>>>>" + result);
							int status = jsonObject.getInt("status");
							switch (status)
							{
								case 0:
									dismissLoading();
									// The task runs at once and then every 1000 ms. The first run
									// takes second from 60 to 59 and the label shows 59s. The 60th
									// run brings it to 0 and the handler makes the button
									// clickable again. The 61st run takes it to -1, resets it to
									// 60 and cancels the timer, so the next request counts from 60
									// again.
									timer = new Timer();
									timer.schedule(new TimerTask() {
										public void run() {
											second -= 1;
											if (second < 0)
											{
												second = 60;
												timer.cancel();
											} else
											{
												handle.sendMessage(new Message());
											}
										}
									}, 0, 1000);

									break;

								default:
									// The message is encoded to UTF-8 bytes and decoded with the
									// default charset. Both are UTF-8 on Android, so the toast
									// shows the server text unchanged.
									Toast.makeText(
											getApplicationContext(),
											new String(jsonObject
													.getString("message")
													.toString()
													.getBytes("utf-8")), Toast.LENGTH_SHORT)
											.show();
									break;
							}
						} catch (JSONException e)
						{
							e.printStackTrace();
						} catch (UnsupportedEncodingException e)
						{
							e.printStackTrace();
						}
						dismissLoading();
					}
				});
	}

	String phone = "";

	/**
	 * Posts the registration to reg.php with the same signature scheme as doSend. It adds the
	 * code, both password fields and a terminal value fixed at "2".
	 */
	private void Reg()
	{
		showLoading();
		long date = System.currentTimeMillis() / 1000;
		String sign = "YOUR_SIGN_KEY" + date;
		String signature = Tools.SHA256(sign);
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();// 获取异步HTT请求客户端实例
		RequestParams params = new RequestParams();
		params.add("signature", signature);// 签名
		params.add("timestamp", String.valueOf(date));// 时间戳
		params.add("phone", et_phone.getText().toString());
		params.add("code", et_code.getText().toString());
		params.add("password", et_pass1.getText().toString());
		params.add("repwd", et_pass2.getText().toString());
		params.add("terminal", "2");
		System.out.println(AppHttpUrl.URL + "reg.php?");
		asyncHttpClient.post(AppHttpUrl.URL + "reg.php?", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
										   Throwable error)
					{
						Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
						dismissLoading();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
					{
						String result = new String(responseBody);
						try
						{
							JSONObject jsonObject = new JSONObject(result);
							System.out.println(">>>>>>>>" + result);
							int status = jsonObject.getInt("status");
							switch (status)
							{
								case 0:
									dismissLoading();
									// Status 0 needs a result object that holds a userid. If
									// either is missing, getJSONObject or getString throws, the
									// success toast and finish are skipped, and the screen stays
									// open.
									JSONObject json = jsonObject.getJSONObject("result");
									json.getString("userid");
									Toast.makeText(
											getApplicationContext(),
											new String(jsonObject
													.getString("message")
													.toString()
													.getBytes("utf-8")), Toast.LENGTH_SHORT)
											.show();
									finish();

									break;

								default:
									Toast.makeText(
											getApplicationContext(),
											new String(jsonObject
													.getString("message")
													.toString()
													.getBytes("utf-8")), Toast.LENGTH_SHORT)
											.show();
									break;
							}
						} catch (JSONException e)
						{
							e.printStackTrace();
						} catch (UnsupportedEncodingException e)
						{
							e.printStackTrace();
						}
						dismissLoading();
					}
				});
	}

}
