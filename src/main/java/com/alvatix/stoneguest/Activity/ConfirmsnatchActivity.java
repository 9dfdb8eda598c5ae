/*
 * Confirmation screen for buying shares of one item. The share count, id, title and image URL
 * arrive as intent extras, and num drives four text views that are always updated together. On
 * each onStart, getdb loads the user's coin balance into dbnum. When the "type" extra is "2",
 * getbaowei also loads a count from OneshoppHttp.Getshengy that overwrites num. The plus and minus
 * labels change num, with a floor of 1. The confirm button posts the order through userinfo only
 * once a balance has arrived and covers num, and a successful order opens GounaiActiviy and closes
 * this screen.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.GetmodeBean;
import com.alvatix.stoneguest.ui.RectangleView;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ConfirmsnatchActivity extends BaseActivity implements View.OnClickListener {


    TextView titlse;
    RectangleView imgs;
    TextView periodText;
    TextView coinText;
    TextView yuan;
    Toolbar tool;
    TextView titleText;
    Button confirmButton;
    TextView stringtxt;
    TextView increaseButton;
    TextView jian;
    TextView numren;
    /**
     * Coin balance as text from getdb's reply.
     */
    String dbnum;
    /**
     * Number of shares to buy. The same value is shown as the coin cost and the yuan price, so one
     * share costs one coin.
     */
    int num;
    String hid;//id

    @Override
    void Init() {
        tool = (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        titleText.setText("确认夺宝");
        confirmButton = (Button) findViewById(R.id.button);
        confirmButton.setOnClickListener(this);
        confirmButton.setText("立即夺宝");
        // The "num" extra must be a decimal integer string; it sets the starting share count until
        // a getbaowei reply replaces it.
        num = Integer.parseInt(getIntent().getStringExtra("num"));
        hid = getIntent().getStringExtra("id");
        stringtxt = (TextView) findViewById(R.id.stringtxt);
        increaseButton = (TextView) findViewById(R.id.jia);
        increaseButton.setOnClickListener(this);
        jian = (TextView) findViewById(R.id.jian);
        jian.setOnClickListener(this);
        stringtxt.setText(num + "");
        imgs = (RectangleView) findViewById(R.id.imgs);
        titlse = (TextView) findViewById(R.id.titlse);
        periodText = (TextView) findViewById(R.id.qihao);
        numren = (TextView) findViewById(R.id.numren);
        coinText = (TextView) findViewById(R.id.ddb);
        yuan = (TextView) findViewById(R.id.yuan);
        titlse.setText(getIntent().getStringExtra("title"));
        // The period label shows the item id itself.
        periodText.setText(getIntent().getStringExtra("id"));
        coinText.setText("夺宝币：" + num);
        yuan.setText("(" + num + "元)");
        numren.setText(num + "");
        imgs = (RectangleView) findViewById(R.id.imgs);
        // String.valueOf turns a missing "url" extra into the text "null" instead of passing null
        // to the image loader.
        Tools.ImageLoaderShow(this, String.valueOf(getIntent().getStringExtra("url")), imgs);
        AppUtils.AddActivity(this, "ConfirmsnatchActivity");
    }

    @Override
    void Layout() {
        setContentView(R.layout.quren_layout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // dbnum is set only by getdb's response, as a string parsed here; until it has
                // arrived, a tap does nothing. The order goes ahead only when the balance is at
                // least num; a balance of 5 allows up to 5 shares.
                if (dbnum == null) break;
                if (Integer.valueOf(dbnum) >= Integer.valueOf(num)) {
                    userinfo();
                } else {
                    Toast.makeText(getApplicationContext(), "你的夺宝币不足！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.jia:
                // No upper limit applies here; the balance check on confirm is what blocks an
                // order larger than dbnum.
                num = ++num;
                stringtxt.setText(num + "");
                coinText.setText("夺宝币：" + num);
                yuan.setText("(" + num + "元)");
                numren.setText(num + "");
                break;
            case R.id.jian:
                // Minus stops at 1: a count of 1 or less becomes 1, and 3 becomes 2.
                if (num <= 1) {
                    num = 1;
                } else {
                    num = --num;
                }
                // All four views are refreshed in both branches so that they keep matching num.
                stringtxt.setText(num + "");
                coinText.setText("夺宝币：" + num);
                yuan.setText("(" + num + "元)");
                numren.setText(num + "");
                break;
        }

    }

    /**
     * Both requests run each time the screen becomes visible, so returning to it refreshes the
     * balance and, for type "2", the count. A getbaowei reply also discards any count changed with
     * plus or minus.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getdb();
        if (getIntent().getStringExtra("type").equals("2")) {
            getbaowei();
        }
    }

    /**
     * Posts the order with sort "1", the item id as pid and num as buy_num. It is signed with the
     * timestamp it also sends, and carries the user id stored in MySharedPreference under
     * "userid", with an empty default.
     */
    public void userinfo() {
        showDialog();
        String time = AppUtils.time();
        String appKey = AppUtils.key_app();
        String signature = AppUtils.signature(time, appKey);
        OkHttpUtils.post()
                .url(OneshoppHttp.Geetlikai)
                .addParams("sort", "1")
                .addParams("pid", hid)//商品id
                .addParams("buy_num", num + "")//购买份数
                .addParams("key_app", appKey)
                .addParams("signature", signature)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .addParams("uid", MySharedPreference.get("userid", "", getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ConfirmsnatchActivity.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        if (AppUtils.Isjsonnull(response, getApplicationContext())) {
                            GetmodeBean getmodeBean = gson.fromJson(response, GetmodeBean.class);
                            if (getmodeBean.getStatus().equals("0")) {
                                // The order reply's result is handed to
                                // AppUtils.StartintendexActivitys together with GounaiActiviy.
                                // Finishing afterwards keeps this screen off the back stack.
                                AppUtils.StartintendexActivitys(ConfirmsnatchActivity.this, GounaiActiviy.class, "" + getmodeBean.getResult());
                                ConfirmsnatchActivity.this.finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "" + getmodeBean.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                        dismissDialog();
                    }
                });
    }

    /**
     * Requests the current user's coin balance. On status "0" the result is stored in dbnum, which
     * the confirm button then parses as an integer.
     */
    public void getdb() {
        showDialog();
        String time = AppUtils.time();
        String appKey = AppUtils.key_app();
        String signature = AppUtils.signature(time, appKey);
        OkHttpUtils.post()
                .url(OneshoppHttp.getdb)
                .addParams("key_app", appKey)
                .addParams("signature", signature)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .addParams("uid", MySharedPreference.get("userid", "", getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ConfirmsnatchActivity.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        if (AppUtils.Isjsonnull(response, getApplicationContext())) {
                            GetmodeBean getmodeBean = gson.fromJson(response, GetmodeBean.class);
                            if (getmodeBean.getStatus().equals("0")) {
                                dbnum = getmodeBean.getResult();
                            } else {
                                Toast.makeText(getApplicationContext(), "" + getmodeBean.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                        dismissDialog();
                    }
                });
    }

    /**
     * Sends the item id under "id" rather than "pid". On success it replaces num with the parsed
     * result, so for type "2" the count shown comes from the server.
     */
    public void getbaowei() {
        showDialog();
        String time = AppUtils.time();
        String appKey = AppUtils.key_app();
        String signature = AppUtils.signature(time, appKey);
        OkHttpUtils.post()
                .url(OneshoppHttp.Getshengy)
                .addParams("id", getIntent().getStringExtra("id"))//商品id
                .addParams("key_app", appKey)
                .addParams("signature", signature)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .addParams("uid", MySharedPreference.get("userid", "", getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ConfirmsnatchActivity.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        if (AppUtils.Isjsonnull(response, getApplicationContext())) {
                            GetmodeBean getmodeBean = gson.fromJson(response, GetmodeBean.class);
                            if (getmodeBean.getStatus().equals("0")) {
                                // The result must parse as an integer; for example, "7" sets the
                                // count to 7, and the lines below show 7 on all four views.
                                num = Integer.parseInt(getmodeBean.getResult());
                                stringtxt.setText(num + "");
                                coinText.setText("夺宝币：" + num);
                                yuan.setText("(" + num + "元)");
                                numren.setText(num + "");
                            } else {
                                Toast.makeText(getApplicationContext(), "" + getmodeBean.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                        dismissDialog();
                    }
                });
    }
}
