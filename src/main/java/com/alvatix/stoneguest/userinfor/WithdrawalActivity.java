/*
 * Lets the user withdraw an amount to one of two payout account kinds. Tapping either row sets
 * type to 1 or 2 and swaps the selected icon. The confirm button checks that the typed amount is
 * non-empty and at least 15, then reads a stored binding flag for the chosen kind. When that flag
 * is "0" it shows a dialog that leads to SecurityActivity; otherwise it calls UserGetCash, which
 * posts a signed request and opens WithdrawalSuccessActivity on reply status 0. HY_init shows the
 * stored balance divided by 100.
 */
package com.alvatix.stoneguest.userinfor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.stoneguest.Dialog.MyDialog;
import com.alvatix.stoneguest.Dialog.MyDialogOnClick;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.WithdrawalSuccessActivity;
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

public class WithdrawalActivity extends HY_BaseEasyActivity {
	
	@ViewInject(R.id.et_fee)
	private EditText et_fee;
	@ViewInject(R.id.iv_yinlian)
	private ImageView iv_yinlian;
	@ViewInject(R.id.iv_alipay)
	private ImageView iv_alipay;
	@ViewInject(R.id.tv_has)
	private TextView tv_has;
	/**
	 * Balance text for display, set in HY_init from the stored effectivegold value; it starts as
	 * "0".
	 */
	String userfee="0";
	/**
	 * Selected payout kind, 1 for the re_yinlian row and 2 for the re_alipay row; it starts at 1,
	 * so without any tap ok takes the first branch and the request sends accounttype "2".
	 */
	int type=1;

	public WithdrawalActivity() {
		super();
		// activity and HY_R_layout_id are base-class fields, set here in the constructor so they
		// hold values from creation on.
		activity = this;
		HY_R_layout_id = R.layout.activity_withdrawal;
	}

	@OnClick(R.id.iv_back)
	public void fanhui(View v) {
		finish();
	}
	@OnClick(R.id.re_yinlian)
	public void yinlian(View v) {
		// Records the choice and marks only this row's icon as selected, keeping the two icons
		// mutually exclusive.
		type=1;
		iv_yinlian.setImageResource(R.drawable.icon_xuanze);
		iv_alipay.setImageResource(R.drawable.icon_xuanze_wu);
	}
	@OnClick(R.id.re_alipay)
	public void alipay(View v) {
		type=2;
		iv_alipay.setImageResource(R.drawable.icon_xuanze);
		iv_yinlian.setImageResource(R.drawable.icon_xuanze_wu);
		}
	@OnClick(R.id.bt_ok)
	public void ok(View v) {
		if(et_fee.getText().toString().equals("")){
			showToast("请输入提现金额");
		}else if(Integer.valueOf(et_fee.getText().toString())>=15){
		if(type==1){
			// Only a stored flag of exactly "0" blocks; a missing key yields "" and so goes on to
			// the request.
			if(MySharedPreference.get("ishasbank", "", getApplicationContext()).equals("0")){
				new MyDialog(activity, MyDialog.DIALOG_TWOOPTION, "温馨提示",
						"  您还未绑定银行卡，提现需先在安全中心进行绑定。","去绑定", "取消", null,
						new MyDialogOnClick() {
							@Override
							public void sureOnClick(View v) {
								// Stores "from" as "1" in preferences before opening
								// SecurityActivity; the dialog's cancel button does nothing.
								MySharedPreference.save("from", "1", getApplicationContext());
								Intent intent = new Intent(getApplicationContext(), SecurityActivity.class);
								startActivity(intent);
							}
							@Override
							public void cancleOnClick(View v) {
							}
						}).show();
			}else{
				UserGetCash();
			}
		}else{
			if(MySharedPreference.get("ishasalipay", "", getApplicationContext()).equals("0")){
				new MyDialog(activity, MyDialog.DIALOG_TWOOPTION, "温馨提示",
						"  您还未绑定支付宝，提现需先在安全中心进行绑定。","去绑定", "取消", null,
						new MyDialogOnClick() {
							@Override
							public void sureOnClick(View v) {
								MySharedPreference.save("from", "1", getApplicationContext());
								Intent intent = new Intent(getApplicationContext(), SecurityActivity.class);
								startActivity(intent);
							}
							@Override
							public void cancleOnClick(View v) {
							}
						}).show();
			}else{
				UserGetCash();
				}
			}
		}else{
			showToast("每次提现需大于等于15元");
		}
		}

	@Override
	protected void HY_init() {
		// Integer division truncates, so a stored 1599 shows as 15; a missing key reads as "0" and
		// shows 0.
		userfee=String.valueOf((Integer.valueOf(MySharedPreference.get("effectivegold", "0", getApplicationContext()))/100));
		tv_has.setText(userfee+"人民币");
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

	/**
	 * 现金提现
	 */
	private void UserGetCash() 
	{
		showLoading();
		// Timestamp in whole seconds; the same value goes into both the hashed string and the
		// timestamp parameter, so both must come from this one variable.
		long date = System.currentTimeMillis() / 1000;
		String sign ="YOUR_SIGN_SECRET"+date;
		String signature=Tools.SHA256(sign);
		AsyncHttpClient client=new AsyncHttpClient();
		RequestParams params=new RequestParams();
		params.add("signature", signature);
		params.add("timestamp",String.valueOf(date));
		params.add("userid", MySharedPreference.get("userid", "", getApplicationContext()));
		// gold is the raw text from et_fee, the same string that ok checked.
		params.add("gold",et_fee.getText().toString());
		// Maps the screen's type to the server's accounttype in reverse: type 1 sends "2" and type
		// 2 sends "1".
		if(type==1){
			params.add("accounttype", "2");
		}else{
			params.add("accounttype", "1");
		}
		System.out.println(AppHttpUrl.URL+"user_get_cash.php?"+params.toString());
		client.post(AppHttpUrl.URL+"user_get_cash.php?", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String resultText=new String(responseBody);
				try {
					JSONObject json=new JSONObject(resultText);
					System.out.println(">>>>>>>>"+resultText);
					int status=json.getInt("status");
					// Status 0 opens the success screen; any other status shows the reply's
					// message field.
					switch (status) {
					case 0:
						dismissLoading();
						Intent intent=new Intent(getApplicationContext(),WithdrawalSuccessActivity.class);
						startActivity(intent);
						break;
					default:
						// The message is encoded to UTF-8 bytes and rebuilt with the platform
						// default charset before it is shown.
						Toast.makeText(getApplicationContext(),new String(json.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Runs after both parsed and unparsable replies, so the loading indicator clears
				// even when the JSON is malformed; on status 0 this is the second call.
				dismissLoading();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Any transport or HTTP failure shows a fixed busy message and clears loading.
				Toast.makeText(getApplicationContext(),"服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
				dismissLoading();
			}
		});
	}
}
