/*
 * Shows the user's stone-coin balance screen: a list header with the phone number, avatar,
 * spending totals and three tabs, above a pull-to-refresh list of spending records. Tabs 1 and 2
 * each keep their own record list, adapter and page counter, while tab 3 keeps a list and adapter
 * but sends no request of its own. GetBalance posts the current tab and page to the balance
 * endpoint, and its callback writes the totals into the header, appends or replaces the tab's
 * records and turns load-more on or off. onRefresh and onLoadMore set the tab's page counter
 * before calling GetBalance, and onError undoes a failed increment.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.Bean.SurpluStoneBean;
import com.alvatix.stoneguest.ui.adapter.SurpluStoneAdapter;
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

public class SurpluStoneActivity extends PageBaseActivity implements XListView.IXListViewListener{

    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.list)
    XListView listview;
    TextView tv_phone,tv_surplustone;
    RoundImageView round_imageview;
    /**
     * One adapter per tab; each wraps that tab's list object, so changing the list and calling
     * notifyDataSetChanged redraws whichever adapter is on the list.
     */
    SurpluStoneAdapter tx_adapter,cj_adapter,db_adapter;
    /**
     * Selected tab (1 withdrawal, 2 lottery, 3 treasure hunt), also sent to the server as the
     * "type" parameter.
     */
    int typeid = 1;
    /**
     * Page of the request being built, copied from tx_page or cj_page in GetBalance; tab 3 has no
     * counter and leaves the previous value.
     */
    int page = 1;
    int tx_page = 1;
    int cj_page = 1;
    /**
     * The has_next string from the last successful reply.
     */
    String hasNext = "";

    private TextView tv_withdrawal,tv_draw,tv_invitation,line1,line2,line3,tv_name,tv_num;

    /**
     * These lists outlive tab switches, so returning to a tab shows its earlier records at once.
     */
    List<SurpluStoneBean> tx_surplustoneList = new ArrayList<>();
    List<SurpluStoneBean> cj_surplustoneList = new ArrayList<>();
    List<SurpluStoneBean> db_surplustoneList = new ArrayList<>();

    /**
     * Sets the inherited isCanSlideClose flag before onCreate runs.
     */
    public SurpluStoneActivity() {
        isCanSlideClose = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surplu_stone);
        ButterKnife.bind(this);
        toolbar.setVisibility(View.GONE);
        tvTitlename.setText("石头币余额");
        listview.setXListViewListener(this);
        listview.setAutoLoadEnable(true);
        // Load-more starts off and is only turned on by a reply's has_next value.
        listview.setPullLoadEnable(false);
        // Tab 1 is selected at start, so its adapter is installed before the header and the first
        // request.
        tx_adapter = new SurpluStoneAdapter(this,typeid,tx_surplustoneList);
        listview.setAdapter(tx_adapter);
        // addTitle must run before GetBalance: the reply writes to tv_num and tv_surplustone,
        // which are only found in the header it inflates.
        addTitle();
        GetBalance();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
    /**
     * Inflates the header, keeps references to its views, wires the three tab listeners and
     * attaches it above the records.
     */
    public void addTitle(){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_surplu_stone_add,null);
        tv_withdrawal = (TextView) view.findViewById(R.id.tv_withdrawal);
        tv_draw = (TextView) view.findViewById(R.id.tv_draw);
        tv_invitation = (TextView) view.findViewById(R.id.tv_invitation);
        line1 = (TextView) view.findViewById(R.id.line1);
        line2 = (TextView) view.findViewById(R.id.line2);
        line3 = (TextView) view.findViewById(R.id.line3);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        tv_surplustone = (TextView) view.findViewById(R.id.tv_surplustone);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        round_imageview = (RoundImageView) view.findViewById(R.id.round_imageview);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("支出明细");
        // Phone and logo come from shared preferences, with an empty string when none is stored.
        tv_phone.setText(MySharedPreference.get("phone","",getApplicationContext()));
        Tools.ImageLoaderShow(this,MySharedPreference.get("logo","",getApplicationContext()), round_imageview);
        tv_withdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh adapter over the tab's retained list shows the pages already loaded.
                // GetBalance then requests the tab's first page again, which replaces them.
                typeid = 1;
                tx_page = 1;
                setSelected(tv_withdrawal,line1);
                setNoSelected(tv_draw,line2);
                setNoSelected(tv_invitation,line3);
                tv_name.setText("提现支出石头币");
                tx_adapter = new SurpluStoneAdapter(SurpluStoneActivity.this,typeid,tx_surplustoneList);
                listview.setAdapter(tx_adapter);
                GetBalance();
            }
        });
        tv_draw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeid = 2;
                cj_page = 1;
                setSelected(tv_draw,line2);
                setNoSelected(tv_withdrawal,line1);
                setNoSelected(tv_invitation,line3);
                tv_name.setText("抽奖支出石头币");
                cj_adapter = new SurpluStoneAdapter(SurpluStoneActivity.this,typeid,cj_surplustoneList);
                listview.setAdapter(cj_adapter);
                GetBalance();
            }
        });
        // Tab 3 resets no page counter and makes no request; it shows its retained list, shows
        // "--" as the total and turns load-more off.
        tv_invitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeid = 3;
                setSelected(tv_invitation,line3);
                setNoSelected(tv_draw,line1);
                setNoSelected(tv_withdrawal,line2);
                tv_name.setText("夺宝支出石头币");
                db_adapter = new SurpluStoneAdapter(SurpluStoneActivity.this,typeid,db_surplustoneList);
                listview.setAdapter(db_adapter);
                tv_num.setText("--");
                listview.setPullLoadEnable(false);
            }
        });
        listview.addHeaderView(view);
    }
    /**
     * Marks a tab as chosen by colouring its label and showing its underline.
     */
    public void setSelected(TextView v,View line){
        v.setTextColor(getResources().getColor(R.color.normal_bg));
        line.setVisibility(View.VISIBLE);
    }
    /**
     * INVISIBLE rather than GONE keeps the underline's space, so the tab row does not change size
     * between selections.
     */
    public void setNoSelected(TextView v,View line){
        v.setTextColor(getResources().getColor(R.color.darkgrey));
        line.setVisibility(View.INVISIBLE);
    }
    /**
     * Posts the selected tab and page together with a key, timestamp and signature, and fills the
     * header and the tab's list from the reply.
     */
    public void GetBalance(){
        showDialog();
        long date = System.currentTimeMillis()/1000;
        String sign = "YOUR_SIGN_SECRET" + date;
        String SHA256 = Tools.SHA256(sign);
        String url = AppHttpUrl.GetBalance;
        if (typeid == 1){
            page = tx_page;
        }else if (typeid == 2){
            page = cj_page;
        }
        // The reply is filed under the tab and page asked for here, even if another tab is chosen
        // before it arrives.
        final int typeid = this.typeid, page = this.page;
        String time = AppUtils.time();
        String appkey = AppUtils.key_app();
        // The signature is derived from the same timestamp and app key sent alongside it, so all
        // three are built from one AppUtils.time() value.
        String key = AppUtils.signature(time,appkey);
        OkHttpUtils.post().url(url)
                .addParams("key_app",appkey)
                .addParams("signature",key)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .addParams("type",typeid + "")
                .addParams("userid",MySharedPreference.get("userid","",getApplicationContext()))
                .addParams("page",page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both indicators are stopped because the request may have come from either a
                // refresh or a load-more.
                dismissDialog();
                listview.stopRefresh();
                listview.stopLoadMore();
                // A failed next page steps its tab's counter back, so the next load-more asks for
                // that page again.
                if (page > 1){
                    if (typeid == 1){
                        tx_page--;
                    }else{
                        cj_page--;
                    }
                }
                Toast.makeText(getApplicationContext(),"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    System.out.println(">>>>>>>>" + response);
                    int status = jsonObject.getInt("status");
                    // Status 0 is the only success case; anything else shows the server's message
                    // as a toast and leaves the lists as they were.
                    switch (status) {
                        case 0:
                            dismissDialog();
                            JSONObject result = jsonObject.getJSONObject("result");
                            hasNext = result.getString("has_next");
                            // total and total_out fill the header counters for the tab that was
                            // asked for.
                            tv_num.setText(result.getString("total"));
                            tv_surplustone.setText(result.getString("total_out"));
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<SurpluStoneBean>>() {
                            }.getType();
                            List<SurpluStoneBean> SurpluStoneList = new ArrayList<>();
                            // "data" is parsed as a JSON array into SurpluStoneBean objects.
                            SurpluStoneList = gson.fromJson(result.getString("data"), type);
                            // The captured typeid picks the list, so a reply for tab 1 fills tab
                            // 1's list even while tab 2 is showing.
                            if (typeid == 1){
                                //因为不论刷新与否，都会重新获取页码为1的内容，所以在获取的时候，需要先清除之前的数据
                                if (page == 1 && tx_surplustoneList.size() > 0) {
                                    tx_surplustoneList.clear();
                                }
                                tx_surplustoneList.addAll(SurpluStoneList);
                                tx_adapter.notifyDataSetChanged();
                            }else if(typeid == 2){
                                if (page == 1 && cj_surplustoneList.size() > 0) {
                                    cj_surplustoneList.clear();
                                }
                                cj_surplustoneList.addAll(SurpluStoneList);
                                cj_adapter.notifyDataSetChanged();
                            }else{
                                db_surplustoneList.addAll(SurpluStoneList);
                                db_adapter.notifyDataSetChanged();
                            }

                            // A has_next of "0" turns load-more on; any other value turns it off.
                            if (hasNext.equals("0")){
                                listview.setPullLoadEnable(true);
                            }else{
                                listview.setPullLoadEnable(false);
                            }
                            break;
                        default:
                            Toast.makeText(getApplicationContext(),new String(jsonObject.getString("message").toString().getBytes("utf-8")),Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // This runs after every reply, so the dialog also closes on a nonzero status or a
                // parse failure, which skip the dismissDialog in case 0.
                listview.stopRefresh();
                listview.stopLoadMore();
                dismissDialog();
            }
        });
    }
    /**
     * Clearing the list before the request empties the view at once; the page-1 reply then fills
     * it again.
     */
    @Override
    public void onRefresh() {
        // Tab 3 sends no request, so its refresh only ends.
        if (typeid == 1){
            tx_page = 1;
            tx_surplustoneList.clear();
            tx_adapter.notifyDataSetChanged();
            GetBalance();
        }else if (typeid == 2){
            cj_page = 1;
            cj_surplustoneList.clear();
            cj_adapter.notifyDataSetChanged();
            GetBalance();
        }else {
            listview.stopRefresh();
        }

    }

    /**
     * The counter rises before the request: tx_page 2 becomes 3 and page 3 is asked for, and if it
     * fails onError sets it back to 2.
     */
    @Override
    public void onLoadMore() {
        // Tab 3 has no pages, so its load-more only ends.
        if (typeid == 1) {
            tx_page++;
            GetBalance();
        }else if (typeid == 2){
            cj_page++;
            GetBalance();
        }else {
            listview.stopLoadMore();
        }
    }
}
