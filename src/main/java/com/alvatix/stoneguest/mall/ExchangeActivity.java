/*
 * Collects recipient name, phone and address to redeem one goods item and submits them as an
 * order. HY_init fills the goods name, logo and price from the launching intent's extras. The
 * address row opens a province-city-region wheel, and the chosen names are written into
 * tv_address. The submit button calls AddOrder, which signs the request and posts the stored user
 * id, the gid extra and the form fields. On status 0 it hands the returned oid to SuccessActivity
 * and closes this screen.
 */
package com.alvatix.stoneguest.mall;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.selectarealib.SelectAreaWheelPopW;
import com.alvatix.selectarealib.SelectAreaWheelPopWOnClick;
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

public class ExchangeActivity extends HY_BaseEasyActivity
{

	public ExchangeActivity()
	{
		super();
		activity = this;
		HY_R_layout_id = R.layout.activity_exchange;
	}

	@OnClick(R.id.back)
	public void fanhui(View view)
	{
		finish();
	}

	@OnClick(R.id.bt)
	public void go(View view)
	{
		AddOrder();
	}

	/**
	 * Writes the three names joined without separators, so picks P, C and R become PCR. Cancel
	 * leaves the previous text unchanged.
	 */
	@OnClick(R.id.rl_address)
	public void address(View view)
	{
		popW.showPopw(view, new SelectAreaWheelPopWOnClick()
		{

			@Override
			public void sureOnClick(int provinceId, int cityId, int regionId,
									 String provinceName, String cityName, String regionName)
			{
				tv_address.setText(provinceName + cityName + regionName);
			}

			@Override
			public void cancleOnClick()
			{

			}
		});
	}

	@Override
	public void HY_initWidgetAction()
	{

	}

	@ViewInject(R.id.tv_goodsname)
	private TextView tv_goodsname;
	@ViewInject(R.id.iv_logo)
	private ImageView iv_logo;
	@ViewInject(R.id.tv_price)
	private TextView tv_price;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.tv_fee)
	private TextView tv_fee;

	/**
	 * HY_init calls getInstance(this) on this popup, and address uses it afterwards.
	 */
	SelectAreaWheelPopW popW = new SelectAreaWheelPopW();

	@Override
	public void HY_initLayoutParams()
	{

	}

	/**
	 * The intent must carry extras with name, logo and price, because getExtras() returns null
	 * when there are none and this method would throw. The same name fills both tv_goodsname and
	 * tv_name, and the same price fills both tv_price and tv_fee.
	 */
	@Override
	protected void HY_init()
	{
		popW.getInstance(this);
		tv_goodsname.setText(getIntent().getExtras().getString("name"));
		tv_name.setText(getIntent().getExtras().getString("name"));
		Tools.ImageLoaderShow(activity, getIntent().getExtras()
				.getString("logo"), iv_logo);
		tv_price.setText(getIntent().getExtras().getString("price"));
		tv_fee.setText(getIntent().getExtras().getString("price"));
	}

	@Override
	protected void HY_activity_refresh(Map<String, String> value)
	{

	}

	@Override
	protected void HY_activity_return(Map<String, String> value)
	{

	}

	@ViewInject(R.id.et_name)
	private EditText et_name;
	@ViewInject(R.id.et_phone)
	private EditText et_phone;
	@ViewInject(R.id.tv_address)
	private TextView tv_address;
	@ViewInject(R.id.et_addressdetail)
	private EditText et_addressdatail;
	String address = "";

	/**
	 * The address sent is the tv_address text followed by the detail field, so picked PCR with
	 * detail D gives PCRD. userid falls back to an empty string when none is stored. No field is
	 * checked here; the server's status and message decide the outcome.
	 */
	private void AddOrder()
	{
		showLoading();
		long date = System.currentTimeMillis() / 1000;
		String sign = "YOUR_SIGN_KEY" + date;
		String signature = Tools.SHA256(sign);
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();// 获取异步HTT请求客户端实例
		RequestParams params = new RequestParams();
		params.add("signature", signature);// 签名
		params.add("timestamp", String.valueOf(date));// 时间戳
		params.add("userid", MySharedPreference.get("userid", "", getApplicationContext()));
		params.add("gid", getIntent().getExtras().getString("gid"));
		params.add("name", et_name.getText().toString());
		params.add("tel", et_phone.getText().toString());
		params.add("address", tv_address.getText().toString()
				+ et_addressdatail.getText().toString());
		System.out.println(AppHttpUrl.URL + "add_order.php?"
				+ params.toString());
		asyncHttpClient.post(AppHttpUrl.URL + "add_order.php?", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
										   Throwable error)
					{
						Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT)
								.show();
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
								// On success the loading indicator is closed by the dismissLoading
								// after the switch. A result without oid throws JSONException, so
								// SuccessActivity is not started and the screen stays open.
								case 0:
									JSONObject json = jsonObject.getJSONObject("result");
									Intent intent = new Intent(getApplicationContext(), SuccessActivity.class);
									intent.putExtra("oid", json.getString("oid"));
									startActivity(intent);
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
