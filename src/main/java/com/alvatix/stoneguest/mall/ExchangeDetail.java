/*
 * Shows one existing order for viewing only. HY_init calls getOrderDetail, which posts the oid
 * extra to get_order_detail.php with a timestamp and a SHA-256 signature. On status 0 the goods,
 * price, tel, name, address and logo from the result object are written into the views. Any other
 * status shows the server message as a toast. On a network failure a server-busy toast appears and
 * the loading indicator is dismissed.
 */
package com.alvatix.stoneguest.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.base.HY_BaseEasyActivity;
import com.alvatix.stoneguest.config.AppHttpUrl;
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

public class ExchangeDetail extends HY_BaseEasyActivity
{

	public ExchangeDetail()
	{
		super();
		activity = this;
		HY_R_layout_id = R.layout.activity_exchange_detail;
	}

	@OnClick(R.id.back)
	public void fanhui(View view)
	{
		finish();
	}


	@Override
	public void HY_initWidgetAction()
	{

	}

	@Override
	public void HY_initLayoutParams()
	{

	}

	/**
	 * Starts the request when the screen starts. The intent must carry extras with an oid, since
	 * getExtras() returning null makes getOrderDetail throw.
	 */
	@Override
	protected void HY_init()
	{
		getOrderDetail();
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
	 * These are all typed as TextView, even where the ids name edit fields, and only setText is
	 * called on them.
	 */
	@ViewInject(R.id.tv_goodsname)
	private TextView tv_goodsname;
	@ViewInject(R.id.iv_logo)
	private ImageView iv_logo;
	@ViewInject(R.id.tv_price)
	private TextView tv_price;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.et_name)
	private TextView et_name;
	@ViewInject(R.id.et_phone)
	private TextView et_phone;
	@ViewInject(R.id.tv_address)
	private TextView tv_address;
	@ViewInject(R.id.et_addressdetail)
	private TextView et_addressdatail;



	/**
	 * Builds the signature the same way as the other screens: the current time in whole seconds is
	 * appended to the key string and hashed with SHA-256. The oid is posted as a form field, and
	 * the response is handled on the callback.
	 */
	private void getOrderDetail()
	{
		showLoading();
		long date = System.currentTimeMillis() / 1000;
		String sign = "YOUR_SIGN_KEY" + date;
		String signature = Tools.SHA256(sign);
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();// 获取异步HTT请求客户端实例
		RequestParams params = new RequestParams();
		params.add("signature", signature);// 签名
		params.add("timestamp", String.valueOf(date));// 时间戳
		params.add("oid", getIntent().getExtras().getString("oid"));
		System.out.println(AppHttpUrl.URL + "get_order_detail.php?" + params.toString());
		asyncHttpClient.post(AppHttpUrl.URL + "get_order_detail.php?", params,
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
								case 0:
									// Each getString throws JSONException if its key is missing,
									// and filling stops at that key. Views set earlier keep the
									// new text, later ones keep their layout text, and the error
									// is only logged. goods fills both tv_goodsname and tv_name.
									JSONObject json = jsonObject.getJSONObject("result");
									tv_goodsname.setText(json.getString("goods"));
									tv_name .setText(json.getString("goods"));
									tv_price .setText(json.getString("price"));
									et_phone .setText(json.getString("tel"));
									et_name .setText(json.getString("name"));
									et_addressdatail .setText(json.getString("address"));
									Tools.ImageLoaderShow(activity,json.getString("logo"), iv_logo);
									break;

								default:
									// The message goes through UTF-8 bytes and back with the
									// default charset, which is UTF-8 on Android, so the toast
									// shows the server text as sent.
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
