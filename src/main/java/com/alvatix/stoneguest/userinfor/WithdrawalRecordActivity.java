/*
 * Shows a paged list of withdrawal records in a pull-to-refresh list. HY_init adds a header
 * showing the count passed in the "num" extra; adding it also fires the first load. HY_init then
 * binds a RecordAdapter over the shared UserfeeList. onRefresh resets page to 1 and empties the
 * list, while onLoadMore increments page; both call GetUserFee, whose callback appends the decoded
 * beans, notifies the adapter and sets further loading from has_next. The first request starts
 * before the adapter exists and relies on the reply arriving asynchronously, after HY_init has
 * finished.
 */
package com.alvatix.stoneguest.userinfor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.listview.WaterDropListView;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.adapter.RecordAdapter;
import com.alvatix.stoneguest.base.HY_BaseEasyActivity;
import com.alvatix.stoneguest.bean.main.UserFeeBean;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.util.MySharedPreference;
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

/**
 * 提现记录
 */
public class WithdrawalRecordActivity extends HY_BaseEasyActivity implements WaterDropListView.IWaterDropListViewListener {
	@ViewInject(R.id.list)
	private WaterDropListView listview;
	/**
	 * Header count view, filled from the "num" entry of the starting intent's extras, which must
	 * be present.
	 */
	private TextView tv_num;
	RecordAdapter adapter;
	/**
	 * 1-based page number sent to the server; onFailure rolls it back after a failed load-more.
	 */
	int page=1;
	/**
	 * has_next value from the last successful reply.
	 */
	String hasNext="";
	/**
	 * Passed to RecordAdapter; the request sends the same value as a literal feetype "4".
	 */
	int type=4;//4提现记录
	/**
	 * Backing list shared with the adapter: refreshes clear it and each reply appends to it, and
	 * the adapter shows changes after notifyDataSetChanged.
	 */
	List<UserFeeBean> UserfeeList=new ArrayList<UserFeeBean>();
	

	public WithdrawalRecordActivity() {
		super();
		activity = this;
		HY_R_layout_id = R.layout.activity_withdrawal_record;
	}

	@OnClick(R.id.iv_back)
	public void fanhui(View v) {
		finish();
	}

	

	@Override
	protected void HY_init() {
		addTitle();
		// Load-more is on from the start; each successful reply resets it from has_next.
		listview.setPullLoadEnable(true);
		listview.setWaterDropListViewListener(this);
		adapter=new RecordAdapter(activity, type, UserfeeList);
		listview.setAdapter(adapter);
	}

	private void addTitle() {
		View contentView = LayoutInflater.from(activity).inflate(R.layout.add_baorecord, null);
		tv_num = (TextView) contentView.findViewById(R.id.tv_num);
		tv_num.setText(getIntent().getExtras().getString("num"));
		listview.addHeaderView(contentView);
		// The first page request starts here, before HY_init creates the adapter.
		GetUserFee();
	}

	@Override
	protected void HY_activity_refresh(Map<String, String> hashMap) {
		
	}

	@Override
	public void HY_initWidgetAction() {

	}

	@Override
	public void HY_initLayoutParams() {

	}

	@Override
	protected void HY_activity_return(Map<String, String> hashMap) {

	}
	
	

	@Override
	public void onRefresh() {
		page=1;
		// Clearing before the request leaves the list empty until the reply arrives, and empty if
		// the reply fails.
		UserfeeList.clear();
		GetUserFee();
	}

	@Override
	public void onLoadMore() {
		// page advances before the request; onFailure undoes it so a retry asks for the same page,
		// for example a failed page 3 returns page to 2.
		page++;
		GetUserFee();
	}

	
	/**
	 * 请求个人记录
	 * */
	private void GetUserFee()
	{
		showLoading();
		long date = System.currentTimeMillis() / 1000;
		String sign ="YOUR_SIGN_SECRET"+date;
		String signature=Tools.SHA256(sign);
		AsyncHttpClient client=new AsyncHttpClient();
		RequestParams params=new RequestParams();
		params.add("signature", signature);
		params.add("timestamp",String.valueOf(date));
		params.add("page", String.valueOf(page));
		params.add("userid", MySharedPreference.get("userid", "", getApplicationContext()));
		params.add("feetype", "4");
		System.out.println(AppHttpUrl.URL+"get_user_fee.php?"+params.toString());
		client.post(AppHttpUrl.URL+"get_user_fee.php?", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String resultText=new String(responseBody);
				try {
					JSONObject json=new JSONObject(resultText);
					System.out.println(">>>>>>>>"+resultText);
					int status=json.getInt("status");
					switch (status) {
					case 0:
						dismissLoading();
						JSONObject results=json.getJSONObject("result");
						hasNext=results.getString("has_next");
						Gson gson = new Gson();
						// This local Type named type shadows the type field inside the callback.
						Type type = new TypeToken<List<UserFeeBean>>(){}.getType();
						List<UserFeeBean> feeBeans=new ArrayList<UserFeeBean>();
						// data is a JSON array string decoded into UserFeeBean objects, then
						// appended in order so successive pages stack below earlier ones.
						feeBeans=gson.fromJson(results.getString("data"), type);
						for (UserFeeBean feeBean : feeBeans) {
							UserfeeList.add(feeBean);
						}
						adapter.notifyDataSetChanged();
						if(hasNext.equals("0")){
							listview.setPullLoadEnable(true);
						}else{
							listview.setPullLoadEnable(false);
						}
						break;
					default:
						Toast.makeText(getApplicationContext(),new String(json.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Runs after every parsed reply, error statuses included, so both list animations
				// stop.
				dismissLoading();
				listview.stopLoadMore();
				listview.stopRefresh();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(),"服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
				// Only load-more pages are rolled back; a failed first page leaves page at 1.
				if(page>1){
					page--;
				}
				dismissLoading();
				listview.stopLoadMore();
				listview.stopRefresh();
			}
		});
	}
}
