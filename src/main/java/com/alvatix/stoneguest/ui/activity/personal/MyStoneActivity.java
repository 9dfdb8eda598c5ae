/*
 * Shows the user's accumulated stone coins in a pull-to-refresh list with four tabs, each keeping
 * its own row list and page counter. addTitle builds a header holding the tab bar and profile
 * details from shared preferences. A tab click restyles the tabs, sets typeid, resets that tab's
 * counter, attaches a fresh adapter over the tab's list and calls GetTotal. GetTotal copies the
 * active counter into page and posts a signed request; the reply sets the total, fills or replaces
 * the tab's rows and toggles load-more. onRefresh and onLoadMore only move the active counter
 * before calling GetTotal.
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
import com.alvatix.stoneguest.ui.Bean.TotalBean;
import com.alvatix.stoneguest.ui.adapter.RebateAdapter;
import com.alvatix.stoneguest.ui.adapter.RecordAdapter;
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

/**
 * 我的石头币
 */
public class MyStoneActivity extends PageBaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.tv_titlename)
    TextView tv_titlename;
    TextView tvRebate, tvRed, tvInvitation, tvSign, tv_name, tv_cumulative, tv_phone, tv_num;
    TextView line1, line2, line3, line4;//下划线
    @BindView(R.id.list)
    XListView listview;
    /**
     * Holds the has_next string from the last successful reply, read right after it is stored to
     * switch pull-to-load on or off.
     */
    String hasNext = "";
    RebateAdapter rebateadapter;
    RecordAdapter hb_recordadapter, yq_recordadapter, qd_recordadapter;
    RoundImageView round_imageview;

    /**
     * page is not a counter of its own: GetTotal overwrites it with the active tab's counter
     * before each request, and every per-tab counter starts at 1 so the first request asks for
     * page 1.
     */
    int  typeid=1,page=1,fl_page=1,hb_page=1,yq_page=1,qd_page=1;//1、返利，2、红包，3、邀请，4、签到
    /**
     * Each list is handed to its tab's adapter, and replies add to it and then call
     * notifyDataSetChanged on that adapter, so a list and its adapter must stay paired.
     */
    List<TotalBean> fltotalList = new ArrayList<>(),hbtotalList=new ArrayList<>()
            ,yqtotalList=new ArrayList<>(),qdtotalList=new ArrayList<>();
    public MyStoneActivity() {
        isCanSlideClose = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_stone);
        // Binding must come before the list view is used below, because it is what fills
        // tv_titlename and listview.
        ButterKnife.bind(this);
        toolbar.setVisibility(View.GONE);
        tv_titlename.setText("累计石头币");
        listview.setXListViewListener(this);
        // Load-more starts enabled; after each successful reply the has_next value decides whether
        // it stays on.
        listview.setAutoLoadEnable(true);
        listview.setPullLoadEnable(true);
        // Only the rebate tab's adapter exists at start; the other three are built on their first
        // tab click, which always comes before any request for that tab.
        rebateadapter=new RebateAdapter(this,fltotalList);
        listview.setAdapter(rebateadapter);
        // addTitle has to run before GetTotal, since the reply writes the total into tv_num, which
        // only exists once the header is inflated.
        addTitle();
        GetTotal();

    }



    /**
     * 设置选中样式
     */
    public void setSelected(TextView v, View line) {
        v.setTextColor(getResources().getColor(R.color.normal_bg));
        line.setVisibility(View.VISIBLE);
    }

    /**
     * 没被选中的样式
     **/
    public void setNoSelected(TextView v, View line) {
        v.setTextColor(getResources().getColor(R.color.darkgrey));
        line.setVisibility(View.INVISIBLE);
    }

    public void addTitle() {
        // The header is inflated without a parent and later added as a list header, so the tabs
        // and profile block scroll with the rows.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_title, null);
        tvRebate = (TextView) view.findViewById(R.id.tv_rebate);
        tvRed = (TextView) view.findViewById(R.id.tv_red);
        tvInvitation = (TextView) view.findViewById(R.id.tv_invitation);
        tvSign = (TextView) view.findViewById(R.id.tv_sign);
        line1 = (TextView) view.findViewById(R.id.line1);
        line2 = (TextView) view.findViewById(R.id.line2);
        line3 = (TextView) view.findViewById(R.id.line3);
        line4 = (TextView) view.findViewById(R.id.line4);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_cumulative = (TextView) view.findViewById(R.id.tv_cumulative);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        round_imageview=(RoundImageView)view.findViewById(R.id.round_imageview);
        // Each value falls back to an empty string when nothing was stored, leaving the field
        // blank.
        tv_cumulative.setText(MySharedPreference.get("sumstb", "", getApplicationContext()));
        tv_phone.setText(MySharedPreference.get("phone", "", getApplicationContext()));
        Tools.ImageLoaderShow(this,MySharedPreference.get("logo", "", getApplicationContext()),round_imageview);
        tvRebate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler follows the same order: restyle all four tabs, set typeid,
                // reset that tab's counter to 1 so the reply replaces its rows, attach an adapter,
                // set the label, and fetch.
                setSelected(tvRebate, line1);
                setNoSelected(tvRed, line2);
                setNoSelected(tvInvitation, line3);
                setNoSelected(tvSign, line4);
                typeid=1;
                fl_page=1;

                // A new adapter wraps the tab's existing list, so rows already loaded for the tab
                // reappear without waiting for the server; the tab then reloads from its first page.
                rebateadapter=new RebateAdapter(MyStoneActivity.this,fltotalList);
                listview.setAdapter(rebateadapter);
                tv_name.setText("返利获得总石头币");

                GetTotal();
            }
        });
        tvRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(tvRed, line2);
                setNoSelected(tvRebate, line1);
                setNoSelected(tvInvitation, line3);
                setNoSelected(tvSign, line4);
                typeid=2;
                hb_page=1;
                // The adapter gets the tab number just assigned, 2 here, along with that tab's own
                // list.
                hb_recordadapter=new RecordAdapter(MyStoneActivity.this,typeid,hbtotalList);
                listview.setAdapter(hb_recordadapter);
                tv_name.setText("红包获得总石头币");
                GetTotal();
            }
        });
        tvInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(tvInvitation, line3);
                setNoSelected(tvRebate, line1);
                setNoSelected(tvRed, line2);
                setNoSelected(tvSign, line4);
                typeid=3;
                yq_page=1;
                yq_recordadapter=new RecordAdapter(MyStoneActivity.this,typeid,yqtotalList);
                listview.setAdapter(yq_recordadapter);
                tv_name.setText("邀请获得总石头币");
                GetTotal();
            }
        });
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(tvSign, line4);
                setNoSelected(tvRebate, line1);
                setNoSelected(tvInvitation, line3);
                setNoSelected(tvRed, line2);
                typeid=4;
                qd_page=1;
                qd_recordadapter=new RecordAdapter(MyStoneActivity.this,typeid,qdtotalList);
                listview.setAdapter(qd_recordadapter);
                tv_name.setText("签到获得总石头币");
                GetTotal();
            }
        });

        listview.addHeaderView(view);
    }

    /**
     * Shows the progress dialog, picks the page for the active tab and posts the request; both
     * callbacks dismiss the dialog and stop the list's refresh and load-more indicators.
     */
    public void GetTotal() {
        showDialog();
        long time = System.currentTimeMillis() / 1000;
        String code = "SIGN_SECRET_PLACEHOLDER" + time;
        Tools.SHA256(code);
        String url = AppHttpUrl.GetTotal;
        // typeid 1, 2 and 3 pick their own counters; any other value, including 4, falls to the
        // sign-in counter.
        if (typeid==1)
        {
            page=fl_page;
        }
        else if (typeid==2)
        {
            page=hb_page;
        }
        else if (typeid==3)
        {
            page=yq_page;
        }
        else {
            page=qd_page;
        }
        // The reply is filed under the tab and page asked for here, even if another tab is chosen
        // before it arrives.
        final int typeid = this.typeid, page = this.page;
        // The signature is computed from the same time and key that are sent, so the server can
        // check all three together.
        String times = AppUtils.time();
        String key_app = AppUtils.key_app();
        String signatures = AppUtils.signature(times, key_app);
        // Sends a form POST to AppHttpUrl.GetTotal with the user id read from shared preferences
        // and the captured type and page.
        OkHttpUtils.post().url(url)
                .addParams("key_app", key_app)
                .addParams("signature", signatures)
                .addParams("timestamp", times)
                .addParams("type", "" + typeid)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .addParams("page", "" + page)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure leaves the tab's current rows untouched and only ends
                        // the indicators, rolls back the counter and shows a toast.
                        dismissDialog();
                        listview.stopRefresh();
                        listview.stopLoadMore();
                        // A failed next page steps its tab's counter back, so the next load-more
                        // asks for that page again.
                        if (page > 1)
                        {
                            if (typeid==1)
                            {
                                fl_page-=1;
                            }
                            else if (typeid==2)
                            {
                                hb_page-=1;
                            }
                            else if (typeid==3)
                            {
                                yq_page-=1;
                            }
                            else
                            {
                                qd_page-=1;
                            }
                        }
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A status of 0 is the only case that reads result; any other status only
                        // shows the server's message.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            switch (jsonObject.getInt("status")) {
                                case 0:
                                    dismissDialog();
                                    JSONObject result = jsonObject.getJSONObject("result");
                                    hasNext = result.getString("has_next");
                                    // The total comes from the same reply as the rows, so it shows
                                    // the figure for the tab that was asked for.
                                    tv_num.setText(result.getString("total"));
                                    Gson gson = new Gson();
                                    // The anonymous TypeToken subclass keeps the generic
                                    // List<TotalBean> type so Gson can build a typed list from the
                                    // data string.
                                    Type type = new TypeToken<List<TotalBean>>() {
                                    }.getType();
                                    List<TotalBean> TotalList = new ArrayList<TotalBean>();
                                    TotalList = gson.fromJson(result.getString("data"), type);
                                    if (typeid==1)
                                    {
                                        // Page 1 replaces the tab's rows and later pages append;
                                        // for example, a load-more reply for page 2 adds its rows
                                        // after the ones page 1 left in the list.
                                        if (page == 1 && fltotalList.size() > 0) {
                                            fltotalList.clear();
                                        }
                                        fltotalList.addAll(TotalList);
                                        rebateadapter.notifyDataSetChanged();
                                    }
                                    else if (typeid==2)
                                    {
                                        if (page == 1 && hbtotalList.size() > 0) {
                                            hbtotalList.clear();
                                        }
                                        hbtotalList.addAll(TotalList);
                                        hb_recordadapter.notifyDataSetChanged();
                                    }
                                    else if (typeid==3)
                                    {
                                        if (page == 1 && yqtotalList.size() > 0) {
                                            yqtotalList.clear();
                                        }
                                        yqtotalList.addAll(TotalList);
                                        yq_recordadapter.notifyDataSetChanged();
                                    }
                                    else {
                                        if (page == 1 && qdtotalList.size() > 0) {
                                            qdtotalList.clear();
                                        }
                                        qdtotalList.addAll(TotalList);
                                        qd_recordadapter.notifyDataSetChanged();
                                    }
                                    if (hasNext.equals("0")) {
                                        listview.setPullLoadEnable(true);
                                    } else {
                                        listview.setPullLoadEnable(false);
                                    }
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
                        // These run after every outcome of a reply, including a non-zero status or
                        // a parse failure, so the indicators and dialog always end.
                        listview.stopRefresh();
                        listview.stopLoadMore();
                        dismissDialog();
                    }
                });

    }

    @Override
    public void onRefresh() {
        if (typeid==1)
        {
            fl_page=1;
            fltotalList.clear();
            rebateadapter.notifyDataSetChanged();
        }
        else if (typeid==2)
        {
            hb_page=1;
        hbtotalList.clear();
            hb_recordadapter.notifyDataSetChanged();
        }
        else if (typeid==3)
        {
            yq_page=1;
            yqtotalList.clear();
            yq_recordadapter.notifyDataSetChanged();
        }
        else {
            qd_page=1;
            qdtotalList.clear();
            qd_recordadapter.notifyDataSetChanged();
        }
        GetTotal();
    }

    @Override
    public void onLoadMore() {
        if (typeid==1)
        {
            fl_page+=1;
        }
        else if (typeid==2)
        {
            hb_page+=1;
        }
        else if (typeid==3)
        {
            yq_page+=1;
        }
        else {
            qd_page+=1;
        }
        GetTotal();
    }
}
