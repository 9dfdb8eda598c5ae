/*
 * Shows the user's red packets under a header that holds their avatar, remaining packet count and
 * remaining amount, and lets a packet be redeemed. GetRedPackets posts the signed parameters with
 * the stored userid and appends the returned data to redList, which is the adapter's list. There
 * is no paging, so load-more is disabled and onLoadMore only stops the footer. Choosing a row in
 * the adapter calls GetPacketStb with that packet's id. A successful redemption clears redList and
 * fetches it again, so the header counts and rows show the server's state after the exchange.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.Bean.RedBean;
import com.alvatix.stoneguest.ui.adapter.RedAdapter;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.alvatix.stoneguest.view.pulltorefresh.XListView;
import com.wx.ovalimageview.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRedActivity extends PageBaseActivity implements XListView.IXListViewListener {
    {
        isCanSlideClose = true;
    }

    @BindView(R.id.tv_titlename)
    TextView tvTitlename;

    @BindView(R.id.list)
    XListView listview;


    RedAdapter adapter;

    /**
     * Shared with the adapter; callers clear it before GetRedPackets because each response only
     * appends.
     */
    List<RedBean> redList = new ArrayList<RedBean>();

    /**
     * Header text views assigned in addTitle; they must exist before the first GetRedPackets
     * response writes to them.
     */
    TextView tv_dai_num, tv_stone_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red);
        ButterKnife.bind(this);
        toolbar.setVisibility(View.GONE);

        tvTitlename.setText("我的红包");

        listview.setXListViewListener(this);
        listview.setAutoLoadEnable(true);
        // The whole list arrives in one response, so pulling up to load more is turned off.
        listview.setPullLoadEnable(false);
        // The adapter reports a chosen row by its index, which is looked up in redList, the same
        // list the adapter draws, to get the id of the packet to redeem.
        adapter = new RedAdapter(this, redList) {
            @Override
            public void chooseNumber(int number) {
                GetPacketStb(MyRedActivity.this.redList.get(number).getId());
            }
        };
        listview.setAdapter(adapter);

        // addTitle runs before GetRedPackets so that tv_dai_num and tv_stone_num are bound before
        // the response can reach them.
        addTitle();
        GetRedPackets();

    }

    public void addTitle() {
        //将自定义布局转为view对象
        View addview = LayoutInflater.from(this).inflate(R.layout.layout_add_red, null);
        tv_dai_num = (TextView) addview.findViewById(R.id.tv_dai_num);
        tv_stone_num = (TextView) addview.findViewById(R.id.tv_stone_num);
        RoundImageView round_imageview = (RoundImageView) addview.findViewById(R.id.round_imageview);
        // The avatar URL comes from the stored "logo" preference and is empty if none was saved.
        Tools.ImageLoaderShow(this, MySharedPreference.get("logo", "", getApplicationContext()), round_imageview);


        //添加到头部
        listview.addHeaderView(addview);

    }

    public void GetRedPackets() {
        showDialog();
        long date = System.currentTimeMillis() / 1000;
        String sign = "SIGN_SECRET_PLACEHOLDER" + date;
        Tools.SHA256(sign);

        String url = AppHttpUrl.GetRedPackets;
        String time = AppUtils.time();
        String key_app = AppUtils.key_app();
        String signature = AppUtils.signature(time, key_app);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app", key_app)
                .addParams("signature", signature)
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
                                    dismissDialog();
                                    JSONObject jsonObject_result = jsonObject.getJSONObject("result");

                                    // remain_count and remain_money are shown just as the server
                                    // sends them, for example "2" and "15.00".
                                    tv_dai_num.setText(jsonObject_result.getString("remain_count"));
                                    tv_stone_num.setText(jsonObject_result.getString("remain_money"));

                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<RedBean>>() {
                                    }.getType();
                                    List<RedBean> RedList = new ArrayList<RedBean>();
                                    // The parsed packets are appended, so a reload without
                                    // clearing redList first would list every packet twice.
                                    RedList = gson.fromJson(jsonObject_result.getString("data"), type);
                                    redList.addAll(RedList);
                                    adapter.notifyDataSetChanged();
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

                        // Closes the dialog and stops both list indicators after every response,
                        // whether it succeeded or not.
                        dismissDialog();
                        listview.stopRefresh();
                        listview.stopLoadMore();
                    }
                });

    }

    @Override
    public void onRefresh() {
        // The list is emptied before the fetch so the response's packets replace the old ones
        // instead of following them.
        redList.clear();
        GetRedPackets();
    }

    @Override
    public void onLoadMore() {
        // There are no further pages, so a load-more gesture only ends the footer animation.
        listview.stopLoadMore();
    }


    /*红包兑换石币*/
    public void GetPacketStb(String id) {
        showDialog();
        long date = System.currentTimeMillis() / 1000;
        String sign = "SIGN_SECRET_PLACEHOLDER" + date;
        Tools.SHA256(sign);

        String url = AppHttpUrl.GetPacketStb;
        String time = AppUtils.time();
        String key_app = AppUtils.key_app();
        String signature = AppUtils.signature(time, key_app);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app", key_app)
                .addParams("signature", signature)
                .addParams("timestamp", time)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .addParams("id", id)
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
                                // On success the server's message is shown and the whole list is
                                // fetched again, so the header totals and the redeemed packet's
                                // row update.
                                case 0:
                            Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    redList.clear();
                                    GetRedPackets();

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
                        // Runs for every response path, including parse failures and the success
                        // path that has just started a new GetRedPackets request.
                        dismissDialog();
                    }
                });

    }
}
