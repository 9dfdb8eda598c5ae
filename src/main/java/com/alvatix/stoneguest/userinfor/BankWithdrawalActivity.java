/*
 * Binds a bank card to the user. The user types a name, picks a bank in BankListActivity, and
 * types a card number; ok checks all three are filled before AddUserBank posts them, with the
 * stored user id and a timestamp-based SHA-256 signature, to add_user_bank.php. Status 0 stores
 * ishasbank as "1" and closes the screen. Any other status shows the server's message, and an HTTP
 * failure shows a busy notice.
 */
package com.alvatix.stoneguest.userinfor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class BankWithdrawalActivity extends HY_BaseEasyActivity{
	@ViewInject(R.id.et_name)
	private EditText et_name;
	@ViewInject(R.id.ll_bank)
	private LinearLayout ll_bank;
	@ViewInject(R.id.tv_bankname)
	private TextView tv_bankname;
	@ViewInject(R.id.et_bankno)
	private EditText et_bankno;
	@ViewInject(R.id.tv_fee)
	private TextView tv_fee;
	/**
	 * Filled from the picker's result alongside the shown bank name; the request sends the name
	 * text, not this id.
	 */
	String bankid = "";
	
	public BankWithdrawalActivity(){
		activity = this;
		HY_R_layout_id = R.layout.activity_bank_withdrawal_main;
	}

	@OnClick(R.id.ll_fanhui)
	public void fanhui(View v) {
		finish();
	}
	@OnClick(R.id.ll_bank)
	public void Bank(View v){
        Intent i = new Intent(getApplicationContext(),BankListActivity.class);
		// Request code 1; onActivityResult acts on the result code alone.
		startActivityForResult(i, 1);
	}
	
	@OnClick(R.id.ll_ok)
	public void ok(View v){
		// Checks run name, bank, then card number, so one tap shows at most one prompt.
		if (et_name.getText().toString().equals("")) {
			showToast("请输入您的姓名");
		}else if (tv_bankname.getText().toString().equals("")) {
			showToast("请选择所在银行");
		}else if (et_bankno.getText().toString().equals("")) {
			showToast("请输入银行卡号");
		}else {
			AddUserBank();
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
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println(">>>>>>111");
		// Only result code 10 is handled, and it must carry the bankname and bankid extras; any
		// other result leaves the current choice unchanged.
		if(resultCode == 10){
			Bundle b = data.getExtras();
			tv_bankname.setText(b.getString("bankname"));
			bankid = b.getString("bankid");
		}
		// Passes the result to the base class after this screen has read it.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void AddUserBank(){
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
		// The bank is sent as the name shown on screen, e.g. the one picked in BankListActivity.
		params.add("bankname", tv_bankname.getText().toString());
		params.add("bankno", et_bankno.getText().toString());
		System.out.println(AppHttpUrl.URL+"add_user_bank.php?");
        client.post(AppHttpUrl.URL+"add_user_bank.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            	// The body is decoded with the platform default charset.
            	String content = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    System.out.println(">>>>>>>>"+content);
        			int status = jsonObject.getInt("status");
        			// Status 0 means the card was bound; every other status shows the server's
        			// message field.
        			switch(status){
        			case 0:
        				dismissLoading();
        				// Other screens can read this flag to tell that a bank card is bound.
        				MySharedPreference.save("ishasbank", "1", getApplicationContext());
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
