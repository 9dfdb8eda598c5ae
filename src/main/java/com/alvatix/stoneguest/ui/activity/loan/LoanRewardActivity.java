/*
 * Collects the phone, amount and date of a loan taken on a platform and submits them to the
 * server. onCreate puts the "platform" extra into the instruction texts. The date row opens a
 * wheel picker, and confirming it stores the date in times. The submit button checks date, amount
 * and phone in that order and stops at the first empty one. AddUserLoan then posts a signed form
 * with the stored userid and the "id" extra. Status 0 shows a toast and finishes the activity, and
 * any other status shows the server's message.
 */
package com.alvatix.stoneguest.ui.activity.loan;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.selecttimelib.SelectTimeWheelPopW;
import com.alvatix.selecttimelib.SelectTimeWheelPopWOnClick;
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

/**
 * 借款返利
 */
public class LoanRewardActivity extends PageBaseActivity {

    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_text3)
    TextView tvText3;

    /**
     * Stays "" until a date is confirmed, and submit uses that to tell whether a date was picked.
     */
    String times = "";
    String platform = "";
    /**
     * One picker instance is reused for every tap on the date row.
     */
    SelectTimeWheelPopW popw = new SelectTimeWheelPopW();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_reward);
        ButterKnife.bind(this);

        tvTitlename.setText("借款返利");
        platform = getIntent().getExtras().getString("platform");
        tvText1.setText("1.请填写您在【"+platform+"】的借款信息");
        tvText3.setText("3.借款到期后，请到【"+platform+"】官网查看并及时还款。");
    }

    @OnClick({R.id.tv_date, R.id.bt_tijiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                // NOHOURS mode is requested, and the hour and minute arguments below go unused.
                popw.showPopw(this, SelectTimeWheelPopW.NOHOURS, view, new SelectTimeWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int year, int month, int day, int hour, int minute) {
                        // The ints are joined without zero padding, so single-digit months and
                        // days stay one digit in the value sent.
                        times = year + "-"+month+"-"+day;
                        tvDate.setText(year + "年" + month + "月" + day + "日");
                    }
                    @Override
                    public void cancleOnClick() {
                    }
                });
                break;


            case R.id.bt_tijiao:
                // The checks run in a fixed order: date, amount, then phone. Only the first empty
                // field is reported.
                if ("".equals(times)) {
                    Tools.showToast(this, "请选择投资日期");
                    return;
                }
                if ("".equals(etMoney.getText().toString())) {
                    Tools.showToast(this, "请输入借款金额");
                    return;
                }
                // Only emptiness is checked, not the format of the number or amount.
                if ("".equals(etPhone.getText().toString())) {
                    Tools.showToast(this, "请输入手机号");
                    return;
                }
                AddUserLoan();
                break;
        }
    }


    //用户添加借款返利
    public void AddUserLoan() {
        showDialog();
        long date = System.currentTimeMillis() / 1000;

        String value = "YOUR_SIGN_SECRET" + date;
        Tools.SHA256(value);
        String url = AppHttpUrl.AddUserLoan;
        String time = AppUtils.time();
        String key = AppUtils.key_app();
        // The signature is built from the same time and key sent beside it.
        String signature = AppUtils.signature(time, key);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app", key)
                .addParams("signature", signature)
                .addParams("timestamp", time)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .addParams("phone", etPhone.getText().toString())
                .addParams("date", times)
                .addParams("loanid", getIntent().getExtras().getString("id"))
                .addParams("money", etMoney.getText().toString())
                .addParams("terminal", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the screen stays open, so the user can submit
                        // again.
                        dismissDialog();
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    Tools.showToast(LoanRewardActivity.this, "提交成功");
                                    // The screen closes only on status 0. Other statuses leave the
                                    // form filled in for another try.
                                    finish();
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The dialog closes after every response, including parse failures.
                        dismissDialog();
                    }
                });
    }
}
