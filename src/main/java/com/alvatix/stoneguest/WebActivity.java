/*
 * Shows a titled page whose HTML is fetched from the server. HY_init sets the title from the
 * "title" extra and starts GetWebPage. GetWebPage posts a signed request; on status 0 it renders
 * the returned content in the WebView, and otherwise it shows the server's message.
 */
package com.alvatix.stoneguest;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.stoneguest.base.HY_BaseEasyActivity;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.util.Tools;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旧页面的网页：只带 "title"（公司介绍、联系我们、新手指南、注册协议）或再带 "platformid"（平台），
 * 页面内容按它们向服务器取
 */
public class WebActivity extends HY_BaseEasyActivity {
	@ViewInject(R.id.tv_titlename)
	private TextView tv_titlename;
	@ViewInject(R.id.web)
	private WebView web;

	public WebActivity() {
		activity = this;
		HY_R_layout_id = R.layout.activity_web_old;
	}

	@OnClick(R.id.iv_back)
	public void fanhui(View v) {
		finish();
	}

	@Override
	protected void HY_init() {
		tv_titlename.setText(getIntent().getStringExtra("title"));
		GetWebPage();
	}

	private void GetWebPage() {
		showLoading();
		// The same seconds value goes into both the signature and the timestamp parameter.
		long date = System.currentTimeMillis() / 1000;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.add("signature", Tools.SHA256("YOUR_SIGN_KEY" + date));
		params.add("timestamp", String.valueOf(date));
		params.add("title", getIntent().getStringExtra("title"));
		// platformid is present only for platform pages; otherwise getStringExtra returns null.
		params.add("platformid", getIntent().getStringExtra("platformid"));
		client.post(AppHttpUrl.URL + "get_web_page.php?", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject jb = new JSONObject(new String(responseBody));
					if (jb.getInt("status") == 0) {
						// With a null base URL the content loads as about:blank, so relative links
						// inside it resolve against no site.
						web.loadDataWithBaseURL(null, jb.getJSONObject("result").getString("content"), "text/html", "utf-8", null);
					} else {
						Toast.makeText(getApplicationContext(), jb.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// This call sits after the catch, so the loading dialog closes on a parse error as
				// well as on either status.
				dismissLoading();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Every HTTP failure shows the same generic busy-server toast; the status code and
				// the error are not reported.
				Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
				dismissLoading();
			}
		});
	}

	@Override
	public void HY_initWidgetAction() {
	}

	@Override
	public void HY_initLayoutParams() {
	}

	@Override
	protected void HY_activity_refresh(Map<String, String> value) {
	}

	@Override
	protected void HY_activity_return(Map<String, String> value) {
	}
}
