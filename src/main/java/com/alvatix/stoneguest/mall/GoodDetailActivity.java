/*
 * Loads one product from get_goods_detail.php and shows its image, its price and a WebView page
 * for its content. HY_init sizes the image, sets up the WebView and starts the request. A status-0
 * reply fills the views and stores gid, title, price and image, which go() later forwards as
 * extras to ExchangeActivity. go() compares the stored balance with the text shown in tv_price,
 * not with the price field.
 */
package com.alvatix.stoneguest.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
 * Shows one product chosen by the "productid" extra. It opens ExchangeActivity when the stored
 * "effectivegold" balance covers the shown price.
 */
public class GoodDetailActivity extends HY_BaseEasyActivity {
	@ViewInject(R.id.iv_logo)
	private ImageView iv_logo;
	@ViewInject(R.id.tv_price)
	private TextView tv_price;
	@ViewInject(R.id.ll_web)
	private LinearLayout ll_web;
	@ViewInject(R.id.scrollview)
	private ScrollView scrollview;
	@ViewInject(R.id.web)
	private WebView web;
	private String content;
	/**
	 * These are null until a status-0 reply sets them, and go() forwards whatever they hold at the
	 * time of the tap.
	 */
	private String gid, title, image, price;

	public GoodDetailActivity() {
		activity = this;
		HY_R_layout_id = R.layout.activity_good_detail;
	}

	@OnClick(R.id.iv_back)
	public void fanhui(View v) {
		this.finish();
	}

	@OnClick(R.id.btn_go)
	public void go(View v) {
		// An empty "effectivegold" preference is treated like too small a balance and gives the same toast.
		if(!MySharedPreference.get("effectivegold", "",
				getApplicationContext()).equals("") ){
		// Both the stored balance and the price text must be whole numbers, because
		// Integer.valueOf throws on "10.5". A balance of 100 against a price of 100 is enough.
		if (Integer.valueOf(MySharedPreference.get("effectivegold", "",
				getApplicationContext())) >= Integer.valueOf(tv_price.getText()
				.toString())) {
			// The extras name, logo, price and gid all come from the fields saved by the last
			// successful detail reply.
			Intent it = new Intent(getApplicationContext(),
					ExchangeActivity.class);
			it.putExtra("name", title);
			it.putExtra("logo", image);
			it.putExtra("price", price);
			it.putExtra("gid", gid);
			startActivity(it);
		} else {
			showToast("当前石头币不足，不可兑换");
		}
		}else{
			showToast("当前石头币不足，不可兑换");
		}
	}

	/**
	 * The NewApi suppression covers setDisplayZoomControls, which only exists from API level 11.
	 */
	@Override
	@SuppressLint("NewApi")
	protected void HY_init() {
		// The image fills the screen width at a 3:2 ratio. For example, a 1080 px wide screen
		// gives a 720 px tall image.
		ViewGroup.LayoutParams lp = iv_logo.getLayoutParams();
		lp.width = Tools.getScreenWidth(activity);
		lp.height = Tools.getScreenWidth(activity) * 2 / 3;
		iv_logo.setLayoutParams(lp);
		web.getSettings().setSupportZoom(true);
		// Built-in zoom turns on pinch zoom, and setDisplayZoomControls(false) hides the on-screen
		// zoom buttons while keeping the gesture.
		web.getSettings().setBuiltInZoomControls(true);
		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setDisplayZoomControls(false);
		// Returning false lets http and https links load inside this WebView. Returning true drops
		// every other scheme, such as "tel:", so it is neither loaded nor handed to another app.
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("http:") || url.startsWith("https:")) {
					return false;
				}
				return true;
			}
		});
		getGoodsDetail();
	}

	@Override
	protected void HY_activity_refresh(Map<String, String> paramsMap) {
	}

	@Override
	protected void HY_activity_return(Map<String, String> paramsMap) {
	}

	@Override
	public void HY_initWidgetAction() {
	}

	@Override
	public void HY_initLayoutParams() {
	}

	private void getGoodsDetail() {
		showLoading();
		// A timestamp in whole seconds, used both inside the signature and as its own parameter.
		long date = System.currentTimeMillis() / 1000;

		// request signature: SHA-256 of the shared secret followed by the timestamp
		String sign = "YOUR_SIGN_SECRET" + date;
		String signature = Tools.SHA256(sign);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();

		params.add("signature", signature);
		params.add("timestamp", String.valueOf(date));
		// The caller must pass the product id as the "productid" extra; it is sent to the server
		// as gid.
		params.add("gid", getIntent().getExtras().getString("productid"));
		System.out.println(AppHttpUrl.URL + "get_goods_detail.php?"
				+ params.toString());
		client.post(AppHttpUrl.URL + "get_goods_detail.php?", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String str = new String(responseBody);
						try {
							JSONObject jsonObject = new JSONObject(str);
							System.out.println(">>>>>>>>" + str);
							int status = jsonObject.getInt("status");
							switch (status) {
							case 0:
								JSONObject result = jsonObject
										.getJSONObject("result");
								// The fields are read one by one, and each getString throws if its
								// key is missing. If "gid" is absent, for example, the image,
								// price and page are already shown but gid, title, price and image
								// keep their old values.
								Tools.ImageLoaderShow(activity,
										result.getString("image"), iv_logo);
								tv_price.setText(result.getString("price"));
								// "content" is treated as a URL and loaded into the WebView, not
								// rendered as HTML text.
								web.loadUrl(result.getString("content"));
								gid = result.getString("gid");
								title = result.getString("title");
								price = result.getString("price");
								image = result.getString("image");
								break;
							default:
								// A non-zero status shows the server's message as a toast, and no
								// view or field is changed.
								Toast.makeText(getApplicationContext(),
										new String(jsonObject.getString("message")
												.toString().getBytes("utf-8")),
										Toast.LENGTH_SHORT).show();
								break;
							}

						} catch (JSONException e) {
							e.printStackTrace();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// This is reached after either branch and after a caught exception, so the
						// spinner always closes.
						dismissLoading();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// A transport or HTTP failure shows a fixed "server busy" toast and leaves
						// the screen as it was.
						Toast.makeText(getApplicationContext(),
								"服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
						dismissLoading();
					}
				});
	}
}
