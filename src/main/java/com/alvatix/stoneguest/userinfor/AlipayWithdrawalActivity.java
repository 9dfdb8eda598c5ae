/*
 * Binds an Alipay account to the user. The user types a name and an account; ok checks that
 * neither is empty, and AddUserAlipay posts both, with the stored user id and a timestamp-based
 * SHA-256 signature, to add_user_alipay.php. Status 0 stores ishasalipay as "1" and closes the
 * screen. Any other status shows the server's message, and an HTTP failure shows a busy notice.
 * showLoading is called before the post and dismissLoading in each response path.
 */
package com.alvatix.stoneguest.userinfor;

import android.view.View;
import android.widget.EditText;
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

public class AlipayWithdrawalActivity extends HY_BaseEasyActivity{
	@ViewInject(R.id.et_name)
	private EditText et_name;
	@ViewInject(R.id.et_alipay)
	private EditText et_alipay;
	@ViewInject(R.id.tv_fee)
	private TextView tv_fee;

	/**
	 * Sets the two fields the base class is handed: this activity and the layout it shows.
	 */
	public AlipayWithdrawalActivity(){
		activity = this;
		HY_R_layout_id = R.layout.activity_alipay_withdrawal;
	}
	
	@OnClick(R.id.ll_fanhui)
	public void fanhui(View v) {
		finish();
	}
	
	@OnClick(R.id.ll_ok)
	public void ok(View v){
		// The name is checked before the account, so one tap shows at most one prompt.
		if (et_name.getText().toString().equals("")) {
			showToast("请输入您的姓名");
		}else if (et_alipay.getText().toString().equals("")) {
			showToast("请输入支付宝账号");
		}else {
			AddUserAlipay();
		}
	}
	
	@Override
	public void HY_initWidgetAction() {

	}

	@Override
	public void HY_initLayoutParams() {

	}

	@Override
	protected void HY_init() {

	}

	@Override
	protected void HY_activity_refresh(Map<String, String> value) {

	}

	@Override
	protected void HY_activity_return(Map<String, String> value) {

	}
	
	private void AddUserAlipay(){
		showLoading();
		// Seconds since the epoch; the same value is hashed into the signature and sent as
		// timestamp, so the two fields always match.
		long  time = System.currentTimeMillis()/1000;
		String sign = "YOUR_APP_KEY" + time;
		String Signature = Tools.SHA256(sign);
		AsyncHttpClient client = new AsyncHttpClient();   
		RequestParams params = new RequestParams(); 
		params.add("signature", Signature);
		params.add("timestamp", String.valueOf(time));
		// If no user id is stored, an empty string is sent.
		params.add("userid", MySharedPreference.get("userid", "", getApplicationContext()));
		params.add("name", et_name.getText().toString());
		params.add("alipayaccount", et_alipay.getText().toString());
		System.out.println(AppHttpUrl.URL+"add_user_alipay.php?");
        client.post(AppHttpUrl.URL+"add_user_alipay.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            	// The body is decoded with the platform default charset.
            	String content = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    System.out.println(">>>>>>>>"+content);
        			int status = jsonObject.getInt("status");
        			// Status 0 means the account was bound; every other status shows the server's
        			// message field.
        			switch(status){
        			case 0:
        				dismissLoading();
        				// Other screens can read this flag to tell that an Alipay account is
        				// bound.
        				MySharedPreference.save("ishasalipay", "1", getApplicationContext());
        				Toast.makeText(getApplicationContext(), "绑定成功", Toast.LENGTH_SHORT).show();
        				finish();
        				break;
        			default:
        				// The message is encoded to UTF-8 bytes and decoded with the default
        				// charset, which gives the same text when that default is UTF-8.
        				Toast.makeText(getApplicationContext(),new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
        				break;
        			}
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} 
            	// Runs on every path out of the try, including status 0, where dismissLoading and
            	// finish have already been called.
            	dismissLoading();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Covers connection errors and non-success HTTP statuses alike.
                dismissLoading();
                Toast.makeText(getApplicationContext(),"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
            }
        });
	}
}
