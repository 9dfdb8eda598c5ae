/*
 * Shows a paged list of loan offers from the server, with three filter tabs, pull-to-refresh and
 * load-more. configViews backs a LoanAdapter with the shared loanList and starts the first fetch.
 * Each tab click resets page to 1, clears loanList, builds a fresh adapter and fetches again with
 * its own type and px. GetLoanList posts a signed request for the current page, type and px, then
 * either replaces (page 1) or appends to loanList and decides whether load-more stays on.
 * XListView calls onRefresh and onLoadMore, which set page back to 1 or move it forward by one
 * before the same fetch.
 */
package com.alvatix.stoneguest.ui.activity.loan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.Bean.LoanBean;
import com.alvatix.stoneguest.ui.adapter.LoanAdapter;
import com.alvatix.stoneguest.ui.base.activity.BaseFragment;
import com.alvatix.stoneguest.util.Tools;
import com.alvatix.stoneguest.view.pulltorefresh.XListView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Loan extends BaseFragment implements XListView.IXListViewListener{

    XListView listview;
    LoanAdapter adapter;
    TextView tv_all;

    LinearLayout ll_fee,ll_qi,line1,line2,line3;
    ImageView iv_fee,iv_qi;



    /**
     * Sent as the sort order: "0" or "1" from the tab toggles, and "" at start.
     */
    String px = "";//排序
    String type = "";//分类
    /**
     * Page numbers start at 1 and return to 1 whenever the filter or sort changes.
     */
    int page = 1;//	第几页
    int free,qi;
    String hasNext = "";//是否还有下一页

    /**
     * isfee and isqi hold each tab's arrow direction, so a second click on the same tab flips it.
     */
    boolean isfee = false;
    boolean isqi = false;

    /**
     * The adapter reads this same list, so clearing or appending here and then notifying the
     * adapter updates the view.
     */
    List<LoanBean> loanList = new ArrayList<>();//列表
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan;
    }

    @Override
    protected void findViews() {
        listview = findById(R.id.list);
        tv_all = findById(R.id.tv_all);

        ll_fee = findById(R.id.ll_fee);
        ll_qi = findById(R.id.ll_qi);
        iv_fee = findById(R.id.iv_fee);
        iv_qi = findById(R.id.iv_qi);
        line1 = findById(R.id.line1);
        line2 = findById(R.id.line2);
        line3 = findById(R.id.line3);
    }

    @Override
    protected void configViews() {
        listview.setXListViewListener(this);
        listview.setAutoLoadEnable(true);
        // Load-more stays off until a response's has_next turns it on.
        listview.setPullLoadEnable(false);

        adapter = new LoanAdapter(getActivity(),loanList);
        listview.setAdapter(adapter);

        // The first request goes out with empty type and px.
        GetLoanList();
        onclick();
    }

    public void onclick(){
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible underline marks the active tab.
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                type="";
                px = "";
                page = 1;
                loanList.clear();
                adapter = new LoanAdapter(getActivity(),loanList);
                listview.setAdapter(adapter);
                GetLoanList();

                iv_fee.setImageResource(R.drawable.ic_arrow_up);
                iv_qi.setImageResource(R.drawable.ic_arrow_up);
                // This runs after GetLoanList has already read px. The request just sent carries
                // an empty px, while later refresh and load-more requests on this tab send "0".
                px = "0";
                isfee = false;
                isqi = false;
            }
        });

        ll_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line2.setVisibility(View.VISIBLE);
                line1.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                // The first click on this tab sends px "1" with a down arrow. The next click sends
                // "0" with an up arrow.
                if(isfee){
                    isfee = false;
                    iv_fee.setImageResource(R.drawable.ic_arrow_up);
                    px = "0";
                }else{
                    isfee = true;
                    iv_fee.setImageResource(R.drawable.ic_arrow_down);
                    px = "1";
                }
                // The fee tab sends type "1" and the other tab sends "2". The toggle state of the
                // tab not clicked is left as it was.
                type="1";
                page = 1;
                loanList.clear();
                adapter = new LoanAdapter(getActivity(),loanList);
                listview.setAdapter(adapter);
                GetLoanList();

            }
        });

        ll_qi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line3.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line1.setVisibility(View.INVISIBLE);

                if(isqi){
                    isqi = false;
                    iv_qi.setImageResource(R.drawable.ic_arrow_up);
                    px = "0";
                }else{
                    isqi = true;
                    iv_qi.setImageResource(R.drawable.ic_arrow_down);
                    px = "1";
                }
                type="2";
                page = 1;
                loanList.clear();
                adapter = new LoanAdapter(getActivity(),loanList);
                listview.setAdapter(adapter);
                GetLoanList();
            }
        });
    }

    //获取列表
    public void GetLoanList() {
        // The dialog is closed in both onError and onResponse.
        showDialog();
        long date = System.currentTimeMillis() / 1000;

        String value = "YOUR_SIGN_SECRET" + date;
        Tools.SHA256(value);
        String url = AppHttpUrl.GetLoanList;
        String time = AppUtils.time();
        String key = AppUtils.key_app();
        // The signature is built from the same time and key that are sent next to it.
        String signature = AppUtils.signature(time, key);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app", key)
                .addParams("signature", signature)
                .addParams("timestamp", time)
                .addParams("page", page + "")//第几页
                .addParams("type", type)
                .addParams("px", px)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getContext() stays usable after the tab is left, unlike getActivity().
                        Toast.makeText(getContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        // A failed later page is asked for again by the next load-more.
                        if (page > 1) page--;
                        // Both indicators are stopped, whichever gesture started the request.
                        listview.stopRefresh();
                        listview.stopLoadMore();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            // Status 0 means success. Any other value only shows the server's
                            // message and leaves the list unchanged.
                            int status = jsonObject.getInt("status");

                            switch (status) {
                                case 0:
                                    JSONObject result = jsonObject.getJSONObject("result");
                                    Gson gson = new Gson();
                                    // A TypeToken keeps the generic List<LoanBean> type so Gson
                                    // can build LoanBean items.
                                    Type type = new TypeToken<List<LoanBean>>() {
                                    }.getType();
                                    List<LoanBean> LoanList = new ArrayList<>();
                                    LoanList = gson.fromJson(result.getString("data"), type);
                                    hasNext = result.getString("has_next");
                                    // On page 1 the old items are replaced instead of appended.
                                    // This also drops anything added between a tab click or
                                    // refresh and this response.
                                    if (page == 1) {
                                        if (loanList.size() > 0) {
                                            loanList.clear();
                                        }
                                    }
                                    loanList.addAll(LoanList);
                                    adapter.notifyDataSetChanged();
                                    // When has_next is exactly "0", load-more is enabled. Any
                                    // other value disables it.
                                    if (hasNext.equals("0")) {
                                        listview.setPullLoadEnable(true);
                                    } else {
                                        listview.setPullLoadEnable(false);
                                    }
                                    break;
                                default:
                                    // The message is turned into UTF-8 bytes and decoded again
                                    // with the platform's default charset.
                                    Toast.makeText(getContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // This runs after success, after a non-zero status and after a caught
                        // exception, so the dialog closes on every response.
                        listview.stopRefresh();
                        listview.stopLoadMore();
                        dismissDialog();
                    }


                });
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The list is emptied and the view notified before fetching, so no stale rows show while
        // page 1 loads.
        loanList.clear();
        adapter.notifyDataSetChanged();
        GetLoanList();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before fetching. onError steps it back when this page fails.
        page++;
        GetLoanList();
    }

    @Override
    public void onResume() {
        // Umeng page tracking: each onPageStart here is paired with an onPageEnd under the same
        // name in onPause.
        MobclickAgent.onPageStart("Fragment_Loan");
        MobclickAgent.onResume(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("Fragment_Loan");
        MobclickAgent.onPause(getActivity());
        super.onPause();
    }
}
