/*
 * Runs a daily sign-in screen. On creation it asks the server for the user's sign-in state, picks
 * a progress image from the returned count and sets the button look and the issine flag from the
 * status code. Tapping the button while issine is false posts a sign-in. On status 0 that response
 * may open a full-screen popup leading to LuckyTurntableActivity, then reloads the state through
 * GetUserSign. The two network callbacks share sine_num, issine and popWindow, so the popup check
 * in AddUserSign only has a value to test once a GetUserSign response has filled sine_num.
 */
package com.alvatix.stoneguest.ui.activity.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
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

/**
 * 签到界面
 */

public class SineActivity extends PageBaseActivity {

    @BindView(R.id.tv_titlename)
    TextView tvTitlename;

    /**
     * Holds the server's sign_num minus one, as a string ("1" becomes "0", "8" becomes "7"). It
     * stays "" until a response with sign_num "1" to "8" arrives, and AddUserSign opens the popup
     * only when it is "6".
     */
    String sine_num = "";
    @BindView(R.id.iv_sine)
    ImageView iv_sine;
    @BindView(R.id.tv_qiandao)
    TextView tvQiandao;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    /**
     * Set to true on status -16 and to false on -17. While it is true, onClick sends no sign-in
     * request.
     */
    boolean issine = false;

    /**
     * Built on the first sign-in that qualifies for the popup and reused for later ones.
     */
    PopupWindow popWindow;
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sine);
        ButterKnife.bind(this);
        tvTitlename.setText("签到");
        // Runs after ButterKnife.bind because the response handler writes into the bound views.
        GetUserSign();
    }

    /**
     * Builds the popup from pop_sine, sized to fill the window. lay_diss dismisses it, while
     * bt_chou starts LuckyTurntableActivity and leaves the popup showing.
     */
    private void initpopw() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_sine, null);
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setFocusable(true);// 点击Popupwindow后，获取焦点，背后界面虽然可见，但无法操作背部界面
        popWindow.setBackgroundDrawable(new BitmapDrawable());     //设置Popupwindow窗体以外的区域可点击
        popWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // The second setSoftInputMode call overwrites the first, so ADJUST_RESIZE is the mode that
        // stays in effect.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        view.findViewById(R.id.lay_diss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭弹窗
                popWindow.dismiss();
            }
        });

        view.findViewById(R.id.bt_chou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LuckyTurntableActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Only the sign-in button is routed here; when issine is true the click does nothing.
     */
    @OnClick({R.id.tv_qiandao})
    public void onClick(View view) {
        if (!issine) {
            AddUserSign();
        }
    }

    //获取签到信息
    public void GetUserSign() {
        // The dialog is dismissed in onError, or after the try block in onResponse whether parsing
        // succeeded or failed.
        showDialog();
        long time = System.currentTimeMillis() / 1000;
        String sign = "YOUR_SIGN_SALT" + time;
        String shaString = Tools.SHA256(sign);
        String url = AppHttpUrl.GetUserSign;
        // The request carries the AppUtils timestamp, the app key, and a signature built from
        // those two, plus the stored userid, which defaults to "" when none is saved.
        String time1 = AppUtils.time();
        String key_app = AppUtils.key_app();
        String signature = AppUtils.signature(time1, key_app);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app", key_app)
                .addParams("signature", signature)
                .addParams("timestamp", time1)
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
                            JSONObject js = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            int status = js.getInt("status");
                            // A missing result object or sign_num key throws JSONException, which
                            // skips the status switch and leaves the views and flags unchanged.
                            JSONObject result = js.getJSONObject("result");
                            // Maps sign_num "1" to "8" onto a progress drawable and stores the
                            // value minus one. For example, "7" selects bar_six and sets sine_num
                            // to "6", which arms the popup for the next successful sign-in. Any
                            // other value leaves both the image and sine_num as they were.
                            if (result.getString("sign_num").equals("1")) {
                                iv_sine.setImageResource(R.drawable.lin);
                                sine_num = "0";
                            } else if (result.getString("sign_num").equals("2")) {
                                iv_sine.setImageResource(R.drawable.bar_one);
                                sine_num = "1";
                            } else if (result.getString("sign_num").equals("3")) {
                                iv_sine.setImageResource(R.drawable.bar_two);
                                sine_num = "2";
                            } else if (result.getString("sign_num").equals("4")) {
                                iv_sine.setImageResource(R.drawable.bar_three);
                                sine_num = "3";
                            } else if (result.getString("sign_num").equals("5")) {
                                iv_sine.setImageResource(R.drawable.bar_four);
                                sine_num = "4";
                            } else if (result.getString("sign_num").equals("6")) {
                                iv_sine.setImageResource(R.drawable.bar_five);
                                sine_num = "5";
                            } else if (result.getString("sign_num").equals("7")) {
                                iv_sine.setImageResource(R.drawable.bar_six);
                                sine_num = "6";
                            } else if (result.getString("sign_num").equals("8")) {
                                iv_sine.setImageResource(R.drawable.bar_seven);
                                sine_num = "7";
                            }

                            // -17 shows the active button, hides tvSuccess and allows signing in.
                            // -16 shows the signed button and tvSuccess and blocks further taps.
                            // Any other status only toasts the server message and leaves issine as
                            // it was.
                            switch (status) {
                                case -17:
                                    tvQiandao.setBackgroundResource(R.drawable.icon_qiandao);
                                    tvSuccess.setVisibility(View.GONE);
                                    issine = false;
                                    break;
                                case -16:
                                    tvQiandao.setBackgroundResource(R.drawable.icon_yiqiandao);
                                    tvSuccess.setVisibility(View.VISIBLE);
                                    issine = true;
                                    break;
                                default:
                                    // The message is encoded to UTF-8 bytes and decoded again with
                                    // the platform default charset. The checked
                                    // UnsupportedEncodingException from getBytes is caught below.
                                    Toast.makeText(getApplicationContext(), new String(js.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Runs after both the normal path and the caught exceptions, so a received
                        // response always closes the dialog.
                        dismissDialog();
                    }
                });
    }

    /**
     * Uses the same index-to-drawable mapping as GetUserSign (1 to lin through 8 to bar_seven) but
     * does not change sine_num. Values outside 1 to 8 leave the image as it is. The parameter
     * hides the index field.
     */
    public void Isonclke(int index) {
        switch (index) {
            case 1:
                iv_sine.setImageResource(R.drawable.lin);
                break;
            case 2:
                iv_sine.setImageResource(R.drawable.bar_one);
                break;
            case 3:
                iv_sine.setImageResource(R.drawable.bar_two);
                break;
            case 4:
                iv_sine.setImageResource(R.drawable.bar_three);
                break;
            case 5:
                iv_sine.setImageResource(R.drawable.bar_four);
                break;
            case 6:
                iv_sine.setImageResource(R.drawable.bar_five);
                break;
            case 7:
                iv_sine.setImageResource(R.drawable.bar_six);
                break;
            case 8:
                iv_sine.setImageResource(R.drawable.bar_seven);
                break;
        }
    }


    //签到
    public void AddUserSign() {
        // Sends the same signed parameters as GetUserSign plus terminal "2".
        showDialog();
        long time = System.currentTimeMillis() / 1000;
        String sign = "YOUR_SIGN_SALT" + time;
        String shaString = Tools.SHA256(sign);
        String url = AppHttpUrl.AddUserSign;
        String time1 = AppUtils.time();
        String key_app = AppUtils.key_app();
        String signature = AppUtils.signature(time1, key_app);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app", key_app)
                .addParams("signature", signature)
                .addParams("timestamp", time1)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .addParams("terminal", "2")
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
                            JSONObject js = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            int status = js.getInt("status");
                            switch (status) {
                                case 0:
                                    // The popup opens only when the last loaded sign_num was "7",
                                    // so sine_num is "6". An empty sine_num, before any state has
                                    // loaded, never matches.
                                    if (sine_num.equals("6")) {
                                        // The first qualifying sign-in builds the popup before
                                        // showing it. Later ones show the existing instance, which
                                        // keeps its listeners.
                                        if (popWindow == null) {
                                            initpopw();
                                            popWindow.showAtLocation(tvQiandao, Gravity.CENTER, 0, 0);
                                        } else {
                                            popWindow.showAtLocation(tvQiandao, Gravity.CENTER, 0, 0);
                                        }
                                    }
                                    // Reloads the state so the image, button and issine match the
                                    // new sign-in. Until that reply arrives, issine keeps its
                                    // earlier value.
                                    GetUserSign();
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), new String(js.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Closes the dialog on every received response, including parse failures
                        // and non-zero statuses.
                        dismissDialog();
                    }
                });
    }

}
