/*
 * Lets the user add a bank card or edit the one already stored. Which mode applies depends on
 * whether the stored `bank_id` preference is empty. In add mode the three fields get smaller hint
 * text and the holder name is filled from `real_name`; in edit mode all three fields are filled
 * from stored values. The submit button checks that no field is empty and then posts either to
 * `AddUserBank` or `EditUserBank`. A status of 0 saves `from` = "1", shows a success toast and
 * closes the screen; any other status shows the server's message.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BingBankActivity extends PageBaseActivity {


    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.et_bankname)
    EditText etBankname;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_bankno)
    EditText etBankno;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bing_bank);
        ButterKnife.bind(this);

        tvTitlename.setText("绑定银行卡");
        // An empty `bank_id`, which is also the fallback passed for a missing key, selects add
        // mode.
        if("".equals(MySharedPreference.get("bank_id","",getApplicationContext()))) {
            SpannableString ss_bankname = new SpannableString("开户银行(例如:招商银行浙江省分行武林支行)");
            SpannableString ss_name = new SpannableString("必须和实名认证一致(例如：张三)");
            SpannableString ss_bankno = new SpannableString("请填写本人的借记卡卡号，不支持信用卡\n(例如:8888 8888 8888 8888 888)");
            // The `true` flag makes the size 13 in dip units; one span object is set on all three
            // hint strings.
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
            ss_bankname.setSpan(ass, 0, ss_bankname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss_name.setSpan(ass, 0, ss_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss_bankno.setSpan(ass, 0, ss_bankno.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Hints are set as spanned text so they show at the smaller size, while text the user
            // types keeps the field's normal size.
            etBankname.setHint(new SpannedString(ss_bankname));
            etName.setHint(new SpannedString(ss_name));
            etBankno.setHint(new SpannedString(ss_bankno));
            // In both modes the holder field cannot take focus, so its text comes from the stored
            // `real_name` rather than from typing.
            etName.setFocusable(false);
            etName.setFocusableInTouchMode(false);
            etName.setText(MySharedPreference.get("real_name", "", getApplicationContext()));
        }else{
            etBankname.setText(MySharedPreference.get("bank_name","",getApplicationContext()));
            etName.setText(MySharedPreference.get("real_name", "", getApplicationContext()));
            etBankno.setText(MySharedPreference.get("bank_num","",getApplicationContext()));
            etName.setFocusable(false);
            etName.setFocusableInTouchMode(false);
        }
    }

    @OnClick(R.id.bt_two)
    public void onClick() {
        // The checks run in order: bank name, then holder, then card number, and only the first
        // empty field gets a toast. Only an exact empty string fails, so a lone space passes.
        if("".equals(etBankname.getText().toString())){
            Tools.showToast(BingBankActivity.this,"请输入开户行");
        }else if("".equals(etName.getText().toString())){
            Tools.showToast(BingBankActivity.this,"请输入持卡人");
        }else if("".equals(etBankno.getText().toString())){
            Tools.showToast(BingBankActivity.this,"请输入卡号");
        }else{
            // Add or edit is decided again at click time from the stored `bank_id`, not from the
            // mode chosen in `onCreate`.
            if("".equals(MySharedPreference.get("bank_id","",getApplicationContext()))){
                AddUserBank();
            }else{
                EditUserBank();
            }
        }
    }

    /**
     * Sends the card details with the user id and no `bank_id`, so the server creates a new card
     * record.
     */
    public void AddUserBank() {
        showDialog();
        long   date= (System.currentTimeMillis())/1000;
        String s = "APP_SECRET_PLACEHOLDER"+date;
        Tools.SHA256(s);
        String url= AppHttpUrl.AddUserBank;
        String timestamp=AppUtils.time();
        String key_app=AppUtils.key_app();
        String signature=AppUtils.signature(timestamp,key_app);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app",key_app)
                .addParams("signature",signature)
                .addParams("timestamp",timestamp)
                .addParams("terminal", "2")
                .addParams("userid",MySharedPreference.get("userid","",getApplicationContext()))
                .addParams("name",etName.getText().toString())
                .addParams("bankname",etBankname.getText().toString())
                .addParams("bankno", etBankno.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissDialog();
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>"+response);
                            int status = jsonObject.getInt("status");
                            switch (status){
                                case 0:
                                    // On success this writes only `from`; the new card's values
                                    // are not saved into `bank_id`, `bank_name` or `bank_num`
                                    // here.
                                    MySharedPreference.save("from","1",getApplicationContext());
                                    Tools.showToast(BingBankActivity.this,"绑定成功");
                                    finish();
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT)
                                            .show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // `finish()` does not stop this method, so the dialog is still dismissed
                        // after a success.
                        dismissDialog();
                    }
                });
    }

    /**
     * Differs from `AddUserBank` only in its URL, the extra `bank_id` parameter and the success
     * text.
     */
    public void EditUserBank(){
        showDialog();
        long   date= (System.currentTimeMillis())/1000;
        String s = "APP_SECRET_PLACEHOLDER"+date;
        Tools.SHA256(s);
        String url= AppHttpUrl.EditUserBank;
        String timestamp=AppUtils.time();
        String key_app=AppUtils.key_app();
        String signature=AppUtils.signature(timestamp,key_app);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app",key_app)
                .addParams("signature",signature)
                .addParams("timestamp",timestamp)
                .addParams("terminal", "2")
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .addParams("bank_id", MySharedPreference.get("bank_id", "", getApplicationContext()))
                .addParams("name", etName.getText().toString())
                .addParams("bankname",etBankname.getText().toString())
                .addParams("bankno",etBankno.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissDialog();
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>"+response);
                            int status = jsonObject.getInt("status");
                            switch (status){
                                case 0:
                                    MySharedPreference.save("from","1",getApplicationContext());
                                    Tools.showToast(BingBankActivity.this,"修改成功");
                                    finish();
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT)
                                            .show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Reached after success, a server error message or a parsing exception, so
                        // the dialog never stays open after a response.
                        dismissDialog();
                    }
                });
    }
}
