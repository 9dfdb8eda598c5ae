/*
 * Shows a paged list of ExplainBean entries in a pull-to-refresh WaterDropListView, loaded from
 * get_help_list.php. HY_init attaches the adapter and fetches page 1. onRefresh resets to page 1
 * and empties the list before fetching again, and onLoadMore moves to the next page. GetHelpList
 * posts a timestamped, signed request; a status-0 reply appends its entries, redraws the list and
 * sets load-more from has_next. Every finished request, successful or not, stops the list's
 * refresh and load-more indicators.
 */
package com.alvatix.stoneguest.mall;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.listview.WaterDropListView;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.adapter.ExplainAdapter;
import com.alvatix.stoneguest.base.HY_BaseEasyActivity;
import com.alvatix.stoneguest.bean.main.ExplainBean;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.util.Tools;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ExplainListActivity extends HY_BaseEasyActivity implements
		WaterDropListView.IWaterDropListViewListener {
	@ViewInject(R.id.list)
	private WaterDropListView listview;
	ExplainAdapter adapter;
	/**
	 * The page number sent with the next request. It starts at 1, is reset by onRefresh and is
	 * incremented by onLoadMore before fetching.
	 */
	int page = 1;
	/**
	 * The last has_next string from the server. Only its equality with "0" is ever checked.
	 */
	String hasNext = "";
	/**
	 * Handed to the adapter in HY_init. Entries are appended here per page and cleared on refresh,
	 * and each change is followed by notifyDataSetChanged.
	 */
	List<ExplainBean> explainlist = new ArrayList<>();

	public ExplainListActivity() {
		activity = this;
		HY_R_layout_id = R.layout.activity_explain_list;
	}

	/**
	 * Bound to the back icon; it closes this screen.
	 */
	@OnClick(R.id.iv_back)
	public void fanhui(View v) {
		this.finish();
	}

	@Override
	protected void HY_init() {
		// Load-more starts enabled so the user can page before the first reply arrives. That reply
		// then sets it from has_next.
		listview.setPullLoadEnable(true);
		listview.setWaterDropListViewListener(this);
		// The adapter must exist before GetHelpList runs, because the response handler calls
		// adapter.notifyDataSetChanged.
		adapter = new ExplainAdapter(activity, explainlist);
		listview.setAdapter(adapter);
		GetHelpList();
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

	private void GetHelpList() {
		showLoading();
		// Seconds, not milliseconds. For example, 12345678 ms becomes 12345. The same value feeds
		// both the signature and the timestamp parameter, so the two always match.
		long date = System.currentTimeMillis() / 1000;

		// request signature: SHA-256 of the shared secret followed by the timestamp
		String sign = "YOUR_SIGN_SECRET" + date;
		String signature = Tools.SHA256(sign);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();

		params.add("signature", signature);
		params.add("timestamp", String.valueOf(date));
		params.add("page", String.valueOf(page));
		System.out.println(AppHttpUrl.URL + "get_help_list.php?"
				+ params.toString());
		client.post(AppHttpUrl.URL + "get_help_list.php?", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// The body is decoded with the platform default charset.
						String str = new String(responseBody);
						try {
							JSONObject jsonObject = new JSONObject(str);
							System.out.println(">>>>>>>>" + str);
							// A missing or non-integer status throws JSONException. It is caught
							// below, so the list stays unchanged and only the final cleanup runs.
							int status = jsonObject.getInt("status");
							switch (status) {
							case 0:
								dismissLoading();
								JSONObject result = jsonObject
										.getJSONObject("result");
								hasNext = result.getString("has_next");
								Gson gson = new Gson();
								Type type = new TypeToken<List<ExplainBean>>() {
								}.getType();
								List<ExplainBean> ExplainList = new ArrayList<>();
								// "data" holds a JSON array that Gson turns into a typed list.
								// This result replaces the ArrayList created on the line above.
								ExplainList = gson.fromJson(
										result.getString("data"), type);
								// New entries go to the end, so pages pile up in the order their
								// replies arrive.
								for (ExplainBean explainBean : ExplainList) {
									explainlist.add(explainBean);
								}
								adapter.notifyDataSetChanged();
								// Load-more stays enabled only when has_next is exactly "0"; any
								// other string, "1" included, turns it off.
								if (hasNext.equals("0")) {
									listview.setPullLoadEnable(true);
								} else {
									listview.setPullLoadEnable(false);
								}
								break;
							default:
								// Any non-zero status shows the server's message as a short toast
								// and leaves the list as it was.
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
						// This runs after both switch branches and after a caught parse error, so
						// the spinner and both list indicators are always stopped.
						dismissLoading();
						listview.stopLoadMore();
						listview.stopRefresh();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// A network or HTTP error shows a fixed "server busy, try later" toast and
						// performs the same cleanup as the success path.
						Toast.makeText(getApplicationContext(),
								"服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
						dismissLoading();
						listview.stopLoadMore();
						listview.stopRefresh();
					}
				});
	}

	@Override
	public void onRefresh() {
		page = 1;
		// The list is emptied before the request is sent, so until page 1 returns the screen shows
		// no entries.
		explainlist.clear();
		GetHelpList();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request, and its reply is appended to what is already
		// shown.
		page++;
		GetHelpList();
	}

}
