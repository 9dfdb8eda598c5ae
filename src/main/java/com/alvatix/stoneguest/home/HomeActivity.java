/*
 * Drives the home screen, a pull-to-refresh list whose header holds an image gallery and a
 * rotating notice line. Setup sends three POSTs (ads, one page of platforms, notices), and each is
 * signed with a SHA-256 of a fixed prefix joined to the current Unix seconds. Ad URLs go to the
 * gallery, platform pages are appended to PlatformList, which HomeAdapter shares, and notices fill
 * noticelist. Refresh resets page to 1 and clears the list, while load-more moves to the next
 * page. A Timer ticks every 3 s and posts message 1 to a Handler, which steps currendSysPos
 * through noticelist and wraps at the end.
 */
package com.alvatix.stoneguest.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.listview.WaterDropListView;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.adapter.HomeAdapter;
import com.alvatix.stoneguest.base.HY_BaseEasyActivity;
import com.alvatix.stoneguest.bean.main.NoticeBean;
import com.alvatix.stoneguest.bean.main.PlatformBean;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.login.LoginActivity;
import com.alvatix.stoneguest.utils.AutoTextView;
import com.alvatix.stoneguest.view.MyPagerGalleryView;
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
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeActivity extends HY_BaseEasyActivity implements WaterDropListView.IWaterDropListViewListener{
	
	/**
	 * The list's header is the view built in addTitle, and its rows come from adapter over
	 * PlatformList.
	 */
	@ViewInject(R.id.list)private WaterDropListView listview;
	HomeAdapter adapter;
	/**
	 * Holds the has_next string from the last platform response; "0" turns pull-load on and any
	 * other value turns it off.
	 */
	private String hasNext;
	/**
	 * The 1-based page sent to get_platform_list.php; onRefresh sets it back to 1 and onLoadMore
	 * raises it before each request.
	 */
	int page = 1;
	
	private List<String> imageList = new ArrayList<String>();
	/**
	 * This same instance is passed to HomeAdapter, and the shown code only clears it or appends to
	 * it, so notifyDataSetChanged shows what the callbacks add.
	 */
	private List<PlatformBean> PlatformList = new ArrayList<PlatformBean>();
	/**
	 * Notices build up here across responses; the handler reads titles from it by currendSysPos.
	 */
	List<NoticeBean> noticelist = new ArrayList<NoticeBean>();
	
	String [] adList;
	MyPagerGalleryView gallery;
	LinearLayout ll_overlayout;
	AutoTextView tongzhi;
	
	/**
	 * Fallback drawable passed to every gallery.start call.
	 */
	int [] defaulfList = {R.drawable.banner};
	
	public HomeActivity() {
        activity = this;
        HY_R_layout_id = R.layout.activity_home;
    }
	
	@Override
	public void HY_initWidgetAction() {

	}

	@Override
	public void HY_initLayoutParams() {

	}

	@Override
	protected void HY_init() {
		// The notice request goes out from addTitle, so each HY_init run sends three requests, and
		// each one calls showLoading.
		GetAdList();
		GetPlatformList();
		addTitle();
		listview.setPullLoadEnable(true);
		listview.setWaterDropListViewListener(this);
		adapter = new HomeAdapter(activity,PlatformList);
		listview.setAdapter(adapter);
	}
	/**
	 * Inflates the gallery-and-notice header with no parent and adds it to the list; HY_init calls
	 * this before setAdapter.
	 */
	private void addTitle(){
		View view = LayoutInflater.from(activity).inflate(R.layout.add_home_title,null);
		gallery = (MyPagerGalleryView)view.findViewById(R.id.gallery);
		ll_overlayout = (LinearLayout)view.findViewById(R.id.ll_overlayout);
		tongzhi = (AutoTextView)view.findViewById(R.id.tongzhi);
		
		listview.addHeaderView(view);
		// Called only after tongzhi is looked up, because the notice response writes to it.
		GetNoticeList();
	}
	@Override
	protected void HY_activity_refresh(Map<String, String> value) {

	}

	@Override
	protected void HY_activity_return(Map<String, String> value) {

	}

	// the notice timer and its queued turns end with the screen
	@Override
	protected void onDestroy() {
		timerText.cancel();
		handler.removeMessages(1);
		super.onDestroy();
	}
	
	/**
	 * An empty stored userid (the default when none is saved) sends the user to login; otherwise
	 * the sign-in screen opens.
	 */
	@OnClick(2131296353)
	public void sine(View v){
		if(MySharedPreference.get("userid","",getApplicationContext()).equals("")){
			Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
	  		startActivity(intent);
		}else{
			Intent intent = new Intent(getApplicationContext(),SineActivity.class);
	  		startActivity(intent);
		}
		
	}
	//获取轮播图
	private void GetAdList(){
		showLoading();
		// Seconds, not milliseconds; the same value goes into the hash and into the timestamp
		// field, so both come from one clock reading.
		long date = System.currentTimeMillis()/1000;
        String sign = "SIGN_SECRET_PLACEHOLDER"+date;
        String signature = Tools.SHA256(sign);
        
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		
		params.add("signature", signature);	    
		params.add("timestamp", String.valueOf(date));
			   
		System.out.println(AppHttpUrl.URL+"get_ad_list.php?"+params.toString());
		client.post(AppHttpUrl.URL+"get_ad_list.php?", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				JSONObject jsonObject;
				// Decoded with the platform default charset.
				String resultText = new String(responseBody);
				try {
					jsonObject = new JSONObject(resultText);
					System.out.println(">>>>>>>>"+resultText);
					int status = jsonObject.getInt("status");
					// Only status 0 is handled as success; any other status shows the server's
					// message field in a toast.
					switch (status) {
					case 0:
						dismissLoading();
						String result = jsonObject.getString("result");
						
						Gson gson = new Gson();
						Type type = new TypeToken<List<String>>() {}.getType();
						// result is a JSON array of image URL strings, and it replaces imageList
						// instead of being appended to it.
						imageList = gson.fromJson(result, type);
						
						String[] str_banner = new String[imageList.size()];
						for(int i=0;i<imageList.size();i++){
							str_banner[i] = imageList.get(i);
							// When the URL at index i is empty, that pass hands the gallery null
							// in place of str_banner, with defaulfList still supplied.
							if(!"".equals(imageList.get(i))){
								gallery.start(activity, str_banner, defaulfList, 3000, ll_overlayout, R.drawable.dot_focused, R.drawable.dot_normal);
							}else{
								gallery.start(activity, null, defaulfList, 3000, ll_overlayout, R.drawable.dot_focused, R.drawable.dot_normal);
							}
							
							
					    }
						break;

					default:
						// getBytes with a charset name is why UnsupportedEncodingException must be
						// caught; the bytes are read back with the default charset.
						Toast.makeText(getApplicationContext(), new String (jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
				    e.printStackTrace();
				} 
				// Reached after success, error status and caught exceptions alike, so the loading
				// indicator is dismissed whatever the body held.
				dismissLoading(); 
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
				dismissLoading();
			}
		});
	}
			
		
	//平台列表获取
	private void GetPlatformList(){
		showLoading();
		long date = System.currentTimeMillis()/1000;
		String sign = "SIGN_SECRET_PLACEHOLDER"+date;
        String signature = Tools.SHA256(sign);
        
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		
		params.add("signature", signature);	    
		params.add("timestamp", String.valueOf(date));
		// The current page number and terminal "2" are the only fields that differ from the ad
		// request.
		params.add("page", String.valueOf(page));
		params.add("terminal", "2");
			   
		System.out.println(AppHttpUrl.URL+"get_platform_list.php?"+params.toString());
		client.post(AppHttpUrl.URL+"get_platform_list.php?", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				JSONObject jsonObject;
				String resultText = new String(responseBody);
				try {
					jsonObject = new JSONObject(resultText);
					System.out.println(">>>>>>>>"+resultText);
					int status = jsonObject.getInt("status");
					switch (status) {
					case 0:
						dismissLoading(); 
				        JSONObject result = jsonObject.getJSONObject("result");
				        // has_next is read as a string and later compared with "0".
				        hasNext = result.getString("has_next");
				        
				        Gson gson = new Gson();
						Type type = new TypeToken<List<PlatformBean>>() {}.getType();
						List<PlatformBean> datavList = new ArrayList<PlatformBean>();
						datavList = gson.fromJson(result.getString("data"), type);
						// Appends instead of replacing, so each load-more adds its page under the
						// rows already shown.
						for (PlatformBean platformBean : datavList) {
							PlatformList.add(platformBean);
						}
						adapter.notifyDataSetChanged();
						
						if (hasNext.equals("0")) {
							listview.setPullLoadEnable(true);
						}else {
							listview.setPullLoadEnable(false);
						}
						
						break;
						
					default:
						
						Toast.makeText(getApplicationContext(), new String (jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
						
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
				    e.printStackTrace();
				}
				 dismissLoading(); 
				 // Ends both list gestures after any success body, since the same request serves
				 // refresh and load-more.
				 listview.stopLoadMore();
				 listview.stopRefresh();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
				dismissLoading();
				listview.stopLoadMore();
				listview.stopRefresh();
			}
		});
	}
	
	@Override
	public void onRefresh() {
		// Clearing here means the response rebuilds the list from page 1, not on top of old rows.
		page = 1;
		PlatformList.clear();
		GetPlatformList();
		
	}

	@Override
	public void onLoadMore() {
		// For example, after the first page page is 1; the first load-more requests page 2, the
		// next one page 3.
		page++;
		GetPlatformList();
	}
	
	//通知列表获取
		private void GetNoticeList(){
			showLoading();
			long date = System.currentTimeMillis()/1000;
			String sign = "SIGN_SECRET_PLACEHOLDER"+date;
	        String signature = Tools.SHA256(sign);
	        
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			
			params.add("signature", signature);	    
			params.add("timestamp", String.valueOf(date));
				   
			System.out.println(AppHttpUrl.URL+"get_notice_list.php?"+params.toString());
			client.post(AppHttpUrl.URL+"get_notice_list.php?", params, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					JSONObject jsonObject;
					String resultText = new String(responseBody);
					try {
						jsonObject = new JSONObject(resultText);
						System.out.println(">>>>>>>>"+resultText);
						int status = jsonObject.getInt("status");
						switch (status) {
						case 0:
							dismissLoading(); 
					        String result = jsonObject.getString("result");
					        Gson gson = new Gson();
							Type type = new TypeToken<List<NoticeBean>>() {}.getType();
							List<NoticeBean> NoticeList = new ArrayList<NoticeBean>();
							NoticeList = gson.fromJson(result, type);
							
							// Adds to any notices already held, and the count below decides
							// whether rotation starts.
							noticelist.addAll(NoticeList);
							// With notices, the first title is shown at once and taskText is
							// scheduled to first fire after 3000 ms and then every 3000 ms; with
							// none, the position is set to -1 and "暂无" is shown.
							if(noticelist.size()>0){
								currendSysPos = 0;
								tongzhi.setText(noticelist.get(0).getTitle());
								timerText.schedule(taskText,3000,3000);
							}else{
								currendSysPos = -1;
								tongzhi.setText("暂无");
							}
							
							
							break;
							
						default:
							
							Toast.makeText(getApplicationContext(), new String (jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
							
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (UnsupportedEncodingException e) {
					    e.printStackTrace();
					} catch (IllegalStateException e) {
						// the screen closed before the notices came, and its timer is cancelled
						e.printStackTrace();
					}
					 dismissLoading();  
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
					Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
					dismissLoading();
				}
			});
		}
	
	
	
	/**
	 * Index of the notice on screen, or -1 when there is none.
	 */
	int currendSysPos = -1;
	/**
	 * TimerTask.run executes on the Timer's own thread, so it only posts a message, and the
	 * Handler changes the view.
	 */
	Timer timerText = new Timer();
	TimerTask taskText = new TimerTask(){

		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};
	
	/**
	 * A Handler built with no Looper argument binds to the Looper of the thread that creates the
	 * activity, so handleMessage runs there.
	 */
	final Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// With three notices, rotation starts at 0, ticks show 1 and then 2, and the next
				// tick makes it 3, which wraps to 0.
				currendSysPos++;
				if(currendSysPos>=0){
					// wrap around to the first notice after the last one
					if (currendSysPos >= noticelist.size()) {
						currendSysPos = 0;
					}
					tongzhi.next();
					tongzhi.setText(noticelist.get(currendSysPos).getTitle());
				}else{
					currendSysPos = -1;
				}
				
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
}
