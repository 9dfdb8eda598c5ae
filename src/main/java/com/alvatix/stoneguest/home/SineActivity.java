/*
 * Sign-in screen. On init, a saved "issign" of "1" shows the signed state and makes the button
 * unclickable; any other value shows the sign button. Tapping it POSTs add_user_sign.php with the
 * signed timestamp, the stored userid and terminal "2". Status 0 switches the view to signed and
 * saves "issign" as "1", so the next HY_init opens in the signed state. Any other status toasts
 * the server message, and a network failure toasts a busy notice.
 */
package com.alvatix.stoneguest.home;

import android.view.View;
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
 *	签到
 */
public class SineActivity extends HY_BaseEasyActivity{
	@ViewInject(R.id.tv_qiandao)private TextView tv_qiandao;
	@ViewInject(R.id.tv_success)private TextView tv_success;

	
	public SineActivity() {
        activity = this;
        HY_R_layout_id = R.layout.activity_sine;
    }

	@Override
	public void HY_initWidgetAction() {

	}

	@Override
	public void HY_initLayoutParams() {

	}

	@Override
	protected void HY_init() {
		// "-1" is the default when nothing is saved, so only an explicit "1" counts as already
		// signed.
		if(MySharedPreference.get("issign", "-1", getApplicationContext()).equals("1")){
			tv_qiandao.setText("已签到");
			tv_qiandao.setBackgroundResource(R.drawable.icon_yiqiandao);
			tv_success.setVisibility(View.VISIBLE);
			// With the button unclickable, a signed user cannot send add_user_sign again from this
			// screen.
			tv_qiandao.setClickable(false);
		}else{
			tv_qiandao.setText("签到");
			tv_qiandao.setBackgroundResource(R.drawable.icon_qiandao);
			tv_success.setVisibility(View.GONE);
			tv_qiandao.setClickable(true);
		}
		
	}

	@Override
	protected void HY_activity_refresh(Map<String, String> value) {

	}

	@Override
	protected void HY_activity_return(Map<String, String> value) {

	}
	
	@OnClick(2131296321)
	public void fanhui(View v){
		// The back control just closes this activity.
		finish();
	}
	
	@OnClick(2131296399)
	public void sine(View v){
		AddUserSign();
	}
	
	//签到
	private void AddUserSign(){
		showLoading();
		long date = System.currentTimeMillis()/1000;
		String sign = "SIGN_SECRET_PLACEHOLDER"+date;
        String signature = Tools.SHA256(sign);
        
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		
		params.add("signature", signature);	    
		params.add("timestamp", String.valueOf(date));
		// Stored userid, or "" when unset; HomeActivity only opens this screen when the stored
		// value is non-empty.
		params.add("userid", MySharedPreference.get("userid","",getApplicationContext()));
		params.add("terminal", "2");
			   
		System.out.println(AppHttpUrl.URL+"add_user_sign.php?"+params.toString());
		client.post(AppHttpUrl.URL+"add_user_sign.php?", params, new AsyncHttpResponseHandler() {
			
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
						Toast.makeText(getApplicationContext(), "签到成功", Toast.LENGTH_SHORT).show();
						tv_qiandao.setText("已签到");
						tv_qiandao.setBackgroundResource(R.drawable.icon_yiqiandao);
						tv_success.setVisibility(View.VISIBLE);
						// Saving the flag is what makes HY_init show the signed state on later
						// visits.
						MySharedPreference.save("issign","1", getApplicationContext());
						break;
						
					default:
						
						// Error statuses show the server's message field.
						Toast.makeText(getApplicationContext(), new String (jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
						
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
				    e.printStackTrace();
				}
				 // Runs after every parsed or failed body, so the loading indicator always clears
				 // on a response.
				 dismissLoading();  
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
				dismissLoading();
			}
		});
	}
}
