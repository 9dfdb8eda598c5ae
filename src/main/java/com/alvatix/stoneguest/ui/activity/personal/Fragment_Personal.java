/*
 * findViews fetches the views. configViews makes this fragment the click listener of all twelve of
 * them and sends a logged-out user to login. onResume runs GetUserInfo and GetVip through post,
 * which signs the request, adds the userid and passes the JSON "result" to an Answer only when
 * "status" is 0. GetUserInfo copies USER_KEYS into shared preferences and then calls showUser;
 * GetVip caches money and h5 for the withdrawal row.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.login.LoginActivity;
import com.alvatix.stoneguest.ui.base.activity.BaseFragment;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.wx.ovalimageview.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心. Logged out (no "userid"), it opens the login. Logged in, every resume reloads the user
 * (the keys UserInforActivity stores, which the other screens read) and the withdrawal settings, and
 * each row opens one of the user's screens.
 */
public class Fragment_Personal extends BaseFragment implements View.OnClickListener {

    RoundImageView round_imageview;
    TextView tv_phone, tv_sumstb, tv_balancestb, tv_userinfor, tv_withdraw, tv_invest, tv_loan, tv_cash, tv_red, tv_message, tv_draw;

    /**
     * Both stay null until GetVip's response arrives, so a withdrawal tap before then passes null
     * extras.
     */
    String money, h5;//最低提现金额, VIP页面

    /**
     * Each key is read from the user result and saved under the same name in MySharedPreference.
     */
    static final String[] USER_KEYS = {"issign", "isauthentication", "real_name", "idcard", "email", "qq", "bank_name",
            "bank_num", "bank_id", "logo", "phone", "sumstb", "balancestb", "address", "linkman", "tel"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void findViews() {
        round_imageview = findById(R.id.round_imageview);
        tv_phone = findById(R.id.tv_phone);
        tv_sumstb = findById(R.id.tv_sumstb);
        tv_balancestb = findById(R.id.tv_balancestb);
        tv_userinfor = findById(R.id.tv_userinfor);
        tv_withdraw = findById(R.id.tv_withdraw);
        tv_invest = findById(R.id.tv_invest);
        tv_loan = findById(R.id.tv_loan);
        tv_cash = findById(R.id.tv_cash);
        tv_red = findById(R.id.tv_red);
        tv_message = findById(R.id.tv_message);
        tv_draw = findById(R.id.tv_draw);
    }

    @Override
    protected void configViews() {
        for (View v : new View[]{round_imageview, tv_phone, tv_sumstb, tv_balancestb, tv_userinfor, tv_withdraw,
                tv_invest, tv_loan, tv_cash, tv_red, tv_message, tv_draw}) {
            v.setOnClickListener(this);
        }
        // A missing "userid" reads as the empty default, which is what counts as logged out.
        if (MySharedPreference.get("userid", "", getContext()).equals("")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is requested while logged out, so the shown values stay as they were.
        if (!MySharedPreference.get("userid", "", getContext()).equals("")) {
            GetUserInfo();
            GetVip();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // While logged out, every row leads to login, whichever view was tapped.
        if (MySharedPreference.get("userid", "", getContext()).equals("")) {
            intent = new Intent(getActivity(), LoginActivity.class);
        } else if (v == tv_sumstb) {
            intent = new Intent(getActivity(), MyStoneActivity.class);
        } else if (v == tv_balancestb) {
            intent = new Intent(getActivity(), SurpluStoneActivity.class);
        } else if (v == tv_withdraw) {
            intent = new Intent(getActivity(), GoWithdrawActivity.class);
            intent.putExtra("money", money);
            intent.putExtra("h5", h5);
        } else if (v == tv_invest || v == tv_loan || v == tv_cash) {
            intent = new Intent(getActivity(), InvestmentRecordActivity.class);
            // The three record rows share one screen: invest sends mtype 1, loan sends 2 and cash
            // sends 3.
            intent.putExtra("mtype", v == tv_invest ? 1 : v == tv_loan ? 2 : 3);
        } else if (v == tv_red) {
            intent = new Intent(getActivity(), MyRedActivity.class);
        } else if (v == tv_message) {
            intent = new Intent(getActivity(), MessageActivity.class);
        } else if (v == tv_draw) {
            intent = new Intent(getActivity(), DrawDetailActivity.class);
        } else {
            intent = new Intent(getActivity(), UserInforActivity.class);
        }
        startActivity(intent);
    }

    /** Shows the stored user: avatar, phone with its middle four digits hidden, earned and remaining coins. */
    void showUser() {
        String phone = MySharedPreference.get("phone", "", getContext());
        // For example, "12345678901" becomes "123****8901", since substring(7) keeps everything
        // from index 7 on. A phone shorter than 7 characters is shown unmasked.
        tv_phone.setText(phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        tv_sumstb.setText("累计石头币\n" + MySharedPreference.get("sumstb", "", getContext()));
        tv_balancestb.setText("石头币余额\n" + MySharedPreference.get("balancestb", "", getContext()));
        Tools.ImageLoaderShow(getActivity(), MySharedPreference.get("logo", "", getContext()), round_imageview);
    }

    public void GetUserInfo() {
        post(AppHttpUrl.GetUserInfo, new Answer() {
            @Override
            void ok(JSONObject result) throws JSONException {
                for (String key : USER_KEYS) {
                    // getString throws JSONException when a key is absent; the keys before it are
                    // already saved, and showUser is then skipped.
                    MySharedPreference.save(key, result.getString(key), getContext());
                }
                showUser();
            }
        });
    }

    /** 用户vip: the smallest withdrawal ("money") and the VIP page ("h5") that GoWithdrawActivity takes. */
    public void GetVip() {
        post(AppHttpUrl.GetVip, new Answer() {
            @Override
            void ok(JSONObject result) throws JSONException {
                money = result.getString("money");
                // These values are only stored, and onClick reads them when tv_withdraw is tapped.
                h5 = result.getString("h5");
            }
        });
    }

    /**
     * Answer is an inner class so that its bodies can reach the fragment's fields and methods; ok
     * runs only for a status-0 response.
     */
    abstract class Answer {
        abstract void ok(JSONObject result) throws JSONException;
    }

    /**
     * Every call sends the same signed parameter set plus the stored userid; the url alone selects
     * the endpoint.
     */
    void post(String url, final Answer answer) {
        String timestamp = AppUtils.time();
        String key_app = AppUtils.key_app();
        OkHttpUtils.post()
                .url(url)
                .addParams("key_app", key_app)
                .addParams("signature", AppUtils.signature(timestamp, key_app))
                .addParams("timestamp", timestamp)
                .addParams("userid", MySharedPreference.get("userid", "", getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No dialog is shown by this fragment, so a failure only produces a toast.
                        Toast.makeText(getContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A status of 0 means success; any other status shows the server's
                            // "message" and skips the answer.
                            if (jsonObject.getInt("status") == 0) {
                                answer.ok(jsonObject.getJSONObject("result"));
                            } else {
                                // Encoding as UTF-8 and decoding with the default charset gives
                                // back the same text where the default is UTF-8, as on Android.
                                // getBytes declares the checked UnsupportedEncodingException,
                                // which is why the second catch exists.
                                Toast.makeText(getContext(), new String(jsonObject.getString("message").getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed body, or a missing status or result, is only logged, and
                            // the answer is not called.
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
