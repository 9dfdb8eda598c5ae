/*
 * Runs the withdrawal screen: it shows the user's withdrawable balance and first bank account,
 * checks the entered amount and posts the withdrawal. onCreate first checks the saved
 * isauthentication preference; "0" sends the user to identity verification or closes the screen.
 * Otherwise CashPage loads the balance and bank details, and an empty saved bank_num swaps the
 * bank row for an add button and prompts the user to bind a card. The confirm button checks the
 * amount against an optional minimum from the intent, then UserGetCash posts it with the
 * account_id that CashPage stored.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.stoneguest.Dialog.MyDialog;
import com.alvatix.stoneguest.Dialog.MyDialogOnClick;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.activity.home.WebActivity;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoWithdrawActivity extends PageBaseActivity {

    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.iv_yinlian)
    ImageView ivYinlian;
    @BindView(R.id.tv_bankname)
    TextView tvBankname;
    @BindView(R.id.tv_bankno)
    TextView tvBankno;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_yinlian)
    LinearLayout llYinlian;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.et_money)
    EditText etMoney;
    /**
     * Taken from the first bank in the CashPage response and sent with the withdrawal; stays empty
     * until that response sets it.
     */
    String account_id ="";
    /**
     * Selection state of the bank row's check icon; it starts as selected.
     */
    boolean select = true;

    /**
     * Minimum withdrawal as text from the launching intent; null when the intent has no "money"
     * extra, which skips the minimum check in onClick.
     */
    String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_withdraw);
        ButterKnife.bind(this);
        // viplogo and yuans are looked up by hand because they have no @BindView fields.
        imageView = (ImageView) findViewById(R.id.viplogo);

        imageView.setVisibility(View.VISIBLE);
        yuans = (TextView) findViewById(R.id.yuans);
        // h5url is read when the logo is tapped, not now, so the value assigned later in onCreate
        // is the one sent.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoWithdrawActivity.this, WebActivity.class);
                intent.putExtra("url", h5url);
                intent.putExtra("title", "石头客VIP");
                startActivity(intent);
            }
        });

        tvTitlename.setText("我要提现");
        // A missing preference reads as "", which is not "0", so only an explicit "0" blocks the
        // screen.
        if (MySharedPreference.get("isauthentication", "", getApplicationContext()).equals("0")) {
            //未实名认证时跳转实名认证
            new MyDialog(GoWithdrawActivity.this, MyDialog.DIALOG_TWOOPTION, "", "请先实名认证", new MyDialogOnClick() {
                @Override
                public void sureOnClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), UserInforActivity.class);
                    startActivity(intent);
                    // Either choice finishes this screen, so it does not stay in the back stack
                    // behind UserInforActivity.
                    finish();

                }

                @Override
                public void cancleOnClick(View view) {
                    finish();
                }
            }).show();
        } else {
            // Runs even when no bank is saved, so the balance hint loads while the bind-card
            // dialog is showing.
            CashPage();
            if (MySharedPreference.get("bank_num", "", getApplicationContext()).equals("")) {
                //未绑定银行卡时跳转绑定实名界面

                ivAdd.setVisibility(View.VISIBLE);
                llYinlian.setVisibility(View.GONE);

                new MyDialog(GoWithdrawActivity.this, MyDialog.DIALOG_TWOOPTION, "", "请先绑定银行卡账号", new MyDialogOnClick() {
                    @Override
                    public void sureOnClick(View view) {
                        // from=1 is saved only on this bank-binding path before opening
                        // UserInforActivity; the verification path above does not set it.
                        MySharedPreference.save("from", "1", getApplicationContext());
                        Intent intent = new Intent(getApplicationContext(), UserInforActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void cancleOnClick(View view) {
                        finish();
                    }
                }).show();

            } else {
                ivAdd.setVisibility(View.GONE);
                llYinlian.setVisibility(View.VISIBLE);
            }
        }


        // The minimum amount and the VIP link arrive only with a "money" extra. Without it, money
        // and h5url stay null, and only the server checks the minimum.
        if (getIntent().getStringExtra("money") != null) {
            money = getIntent().getStringExtra("money");
            h5url = getIntent().getStringExtra("h5");
            yuans.setText("≥" + money + "元");
        }


    }

    /**
     * Three views share one handler, dispatched by view id.
     */
    @OnClick({R.id.iv_add, R.id.iv_yinlian, R.id.bt_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // Opens UserInforActivity without finishing, so going back returns to this screen.
                Intent intent = new Intent(getApplicationContext(), UserInforActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_yinlian:
                // Flips the flag and swaps the icon between the two drawables on each tap.
                if (select) {
                    ivYinlian.setImageResource(R.drawable.ic_cash_weixuan);
                    select = false;
                } else {
                    ivYinlian.setImageResource(R.drawable.ic_cash_xuanze);
                    select = true;
                }
                break;
            case R.id.bt_ok:
                // Empty input only shows a toast. With a minimum set, both strings are parsed as
                // integers: minimum "100" and input "50" gives 50 < 100 and the minimum dialog,
                // while input "150" goes on to UserGetCash. Without a minimum, any non-empty input
                // is posted.
                if("".equals(etMoney.getText().toString())){
                    Tools.showToast(this,"请输入提现金额");
                }else if (money != null && Integer.valueOf(etMoney.getText().toString())<Integer.valueOf(money)){
                    // A one-button dialog whose handlers do nothing, so it only informs and leaves
                    // the form as it was.
                    new MyDialog(GoWithdrawActivity.this, MyDialog.DIALOG_ONEOPTION,"", "每次提现需大于等于"+money+"元",new MyDialogOnClick(){
                        @Override
                        public void sureOnClick(View v) {

                        }

                        @Override
                        public void cancleOnClick(View v) {

                        }
                    }).show();
                }else {
                    UserGetCash();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Assigned in onCreate; h5url stays null unless the intent carries a "money" extra.
     */
    ImageView imageView;
    String h5url;
    TextView yuans;

    /**
     * Loads the withdrawable amount and bank details, sending the same four signed parameters as
     * UserGetCash but without money and account_id.
     */
    public void CashPage() {
        showDialog();
        long date = System.currentTimeMillis() / 1000;
        String signstr = "YOUR_APP_SECRET" + date;
        Tools.SHA256(signstr);
        String url = AppHttpUrl.CashPage;
        final String time = AppUtils.time();
        final String keyapp = AppUtils.key_app();
        final String signatures = AppUtils.signature(time, keyapp);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app", keyapp)
                .addParams("signature", signatures)
                .addParams("timestamp", time)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    //成功
                                    dismissDialog();
                                    JSONObject result = jsonObject.getJSONObject("result");
                                    // valid_cash is shown only as hint text in the amount box and
                                    // is not compared with the entered amount.
                                    etMoney.setHint("可提现" + result.getString("valid_cash") + "人民币");

                                    // Only the first entry of banks is read. An empty array makes
                                    // getJSONObject(0) throw JSONException, which is caught, so
                                    // the bank labels and account_id keep their earlier values.
                                    tvBankname.setText(result.getJSONArray("banks").getJSONObject(0).getString("account_name"));
                                    tvName.setText(result.getJSONArray("banks").getJSONObject(0).getString("username"));
                                    tvBankno.setText(result.getJSONArray("banks").getJSONObject(0).getString("account_number"));
                                    account_id = result.getJSONArray("banks").getJSONObject(0).getString("account_id");
                                    break;
                                default:
                                    // A nonzero status shows the server's message and leaves the
                                    // bank fields unchanged.
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Runs on every handled response, including after the dismiss already done
                        // in the success branch.
                        dismissDialog();
                    }
                });
    }

    /**
     * Posts the withdrawal with the amount as typed and the account_id from CashPage, which is
     * still empty if that response has not arrived.
     */
    public void UserGetCash() {
        showDialog();
        long date = System.currentTimeMillis() / 1000;
        String signstr = "YOUR_APP_SECRET" + date;
        Tools.SHA256(signstr);
        String url = AppHttpUrl.UserGetCash;
        final String time = AppUtils.time();
        final String keyapp = AppUtils.key_app();
        final String signatures = AppUtils.signature(time, keyapp);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app", keyapp)
                .addParams("signature", signatures)
                .addParams("timestamp", time)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .addParams("money", etMoney.getText().toString())
                .addParams("account_id", account_id)

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();

                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    //成功
                                    Intent intent = new Intent(getApplicationContext(), WithdrawSuccessActivity.class);
                                    startActivity(intent);
                                    finish();
                                    break;
                                default:
                                    // A nonzero status keeps the form open, so the user can change
                                    // the amount and try again.
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        dismissDialog();
                    }
                });
    }
}
