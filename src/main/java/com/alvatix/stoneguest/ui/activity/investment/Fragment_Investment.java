/*
 * Shows a paged project list under two tabs (terminal 2 and terminal 0) with three sort choices,
 * and each tab keeps its own list, adapter and page counter. Tab and sort handlers reset the
 * active tab's page to 1, clear its list, attach a fresh adapter and call GetProjectList.
 * Pull-to-refresh does the same without a new adapter, and load-more raises the page first.
 * GetProjectList copies the active tab's counter into the shared page field and posts it with
 * ordering and terminal. The callback replaces the list on page 1 or appends otherwise, switches
 * load-more on or off from has_next and ends the refresh spinners.
 */
package com.alvatix.stoneguest.ui.activity.investment;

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
import com.alvatix.stoneguest.ui.Bean.ProjectBean;
import com.alvatix.stoneguest.ui.adapter.InvestmentAdapter;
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

/***
 * 页面功能：查询项目列表
 */
public class Fragment_Investment extends BaseFragment implements XListView.IXListViewListener{
    TextView tv_phone,tv_computer,tv_all;
    LinearLayout ll_fee,ll_qi,line1,line2,line3;
    XListView listview;
    ImageView iv_fee,iv_qi;
    /**
     * terminal is 2 for the phone tab and 0 for the computer tab and is sent as b_terminal;
     * ordering is 0 for all, 1 or 2 for the fee toggle and 3 or 4 for the qi toggle; page is the
     * active tab's counter copied in at request time and read again by the callbacks.
     */
    int terminal=2,ordering=0,page=1,phone_page=1,computer_page=1;
    /**
     * Holds the last has_next string from the server; only "0" keeps load-more enabled.
     */
    String hasNext="";
    /**
     * Each flag remembers the arrow direction, so every tap flips between the two ordering values
     * of its column.
     */
    boolean isfee=false,isqi=false;
    /**
     * computer_adapter stays null until the computer tab is tapped, and that handler is the only
     * place terminal becomes 0, so code that uses it when terminal isn't 2 always finds it set.
     */
    InvestmentAdapter phone_adapter,computer_adapter;
    /**
     * Each list is handed to its adapter and changed in place, so clear/addAll followed by
     * notifyDataSetChanged is how the screen updates.
     */
    List<ProjectBean> phone_projectList=new ArrayList<ProjectBean>();
    List<ProjectBean> computer_projectList=new ArrayList<ProjectBean>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_investment;
    }

    @Override
    protected void findViews() {
        tv_phone=findById(R.id.tv_phone);
        tv_computer=findById(R.id.tv_computer);
        tv_all=findById(R.id.tv_all);
        ll_fee=findById(R.id.ll_fee);
        ll_qi=findById(R.id.ll_qi);
        iv_fee=findById(R.id.iv_fee);
        iv_qi=findById(R.id.iv_qi);
        listview=findById(R.id.list);
        line1=findById(R.id.line1);
        line2=findById(R.id.line2);
        line3=findById(R.id.line3);
    }

    @Override
    protected void configViews() {
        listview.setXListViewListener(this);
        listview.setAutoLoadEnable(true);
        listview.setPullLoadEnable(true);
        // terminal starts at 2, so the first load fills the phone list through this adapter.
        phone_adapter=new InvestmentAdapter(getActivity(),terminal,phone_projectList);
        listview.setAdapter(phone_adapter);
        GetProjectList();
        onclick();
    }



    /***
     * 事件区
     */
    @Override
    public void onResume() {
        // The page name here must match the one in onPause so each start is paired with an end.
        MobclickAgent.onPageStart("Fragment_Investment"); //统计页面
        MobclickAgent.onResume(getActivity()); //统计时长
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("Fragment_Investment"); //统计页面
        MobclickAgent.onPause(getActivity()); //统计时长
        super.onPause();
    }

    public void onclick(){
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_phone.setTextColor(getResources().getColor(R.color.white));
                tv_phone.setBackgroundResource(R.drawable.lift_shape);
                tv_computer.setTextColor(getResources().getColor(R.color.normal_bg));
                tv_computer.setBackgroundResource(R.drawable.right_shape_wai);
                // Switching tab keeps the current ordering and arrows and restarts the phone list
                // from page 1 with a new adapter over the same list object.
                terminal=2;
                phone_page=1;
                phone_projectList.clear();
                phone_adapter=new InvestmentAdapter(getActivity(),terminal,phone_projectList);
                listview.setAdapter(phone_adapter);
                GetProjectList();
            }
        });
        tv_computer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_phone.setTextColor(getResources().getColor(R.color.normal_bg));
                tv_phone.setBackgroundResource(R.drawable.lift_shape_wai);
                tv_computer.setTextColor(getResources().getColor(R.color.white));
                tv_computer.setBackgroundResource(R.drawable.right_shape);
                // Setting terminal to 0 here goes together with creating computer_adapter below,
                // which the other handlers rely on.
                terminal=0;
                computer_page=1;
                computer_projectList.clear();
                computer_adapter=new InvestmentAdapter(getActivity(),terminal,computer_projectList);
                listview.setAdapter(computer_adapter);
                GetProjectList();
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                // ordering 0 asks for the unsorted list.
                ordering=0;
                if(terminal==2){
                    phone_page=1;
                    phone_projectList.clear();
                    phone_adapter=new InvestmentAdapter(getActivity(),terminal,phone_projectList);
                    listview.setAdapter(phone_adapter);
                }else{
                    computer_page=1;
                    computer_projectList.clear();
                    computer_adapter=new InvestmentAdapter(getActivity(),terminal,computer_projectList);
                    listview.setAdapter(computer_adapter);
                }
                GetProjectList();
                // Resetting both flags means the next fee or qi tap starts at ordering 2 or 4 with
                // a down arrow.
                isfee=false;
                iv_fee.setImageResource(R.drawable.ic_arrow_up);
                isqi=false;
                iv_qi.setImageResource(R.drawable.ic_arrow_up);
            }
        });
        ll_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line2.setVisibility(View.VISIBLE);
                line1.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                // Example: first tap finds isfee false, so it becomes true with a down arrow and
                // ordering 2; a second tap sets it back to false, up arrow, ordering 1.
                if(isfee){
                    isfee=false;
                    iv_fee.setImageResource(R.drawable.ic_arrow_up);
                    ordering=1;
                }else{
                    isfee=true;
                    iv_fee.setImageResource(R.drawable.ic_arrow_down);
                    ordering=2;
                }
                // The sort applies to whichever tab is active, restarting that tab's list from
                // page 1.
                if(terminal==2){
                    phone_page=1;
                    phone_projectList.clear();
                    phone_adapter=new InvestmentAdapter(getActivity(),terminal,phone_projectList);
                    listview.setAdapter(phone_adapter);
                }else{
                    computer_page=1;
                    computer_projectList.clear();
                    computer_adapter=new InvestmentAdapter(getActivity(),terminal,computer_projectList);
                    listview.setAdapter(computer_adapter);
                }
                GetProjectList();
            }
        });
        ll_qi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line3.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line1.setVisibility(View.INVISIBLE);
                // Same toggle as the fee column: first tap gives ordering 4 with a down arrow, the
                // next gives 3 with an up arrow.
                if(isqi){
                    isqi=false;
                    iv_qi.setImageResource(R.drawable.ic_arrow_up);
                    ordering=3;
                }else{
                    isqi=true;
                    iv_qi.setImageResource(R.drawable.ic_arrow_down);
                    ordering=4;
                }
                if(terminal==2){
                    phone_page=1;
                    phone_projectList.clear();
                    phone_adapter=new InvestmentAdapter(getActivity(),terminal,phone_projectList);
                    listview.setAdapter(phone_adapter);
                }else{
                    computer_page=1;
                    computer_projectList.clear();
                    computer_adapter=new InvestmentAdapter(getActivity(),terminal,computer_projectList);
                    listview.setAdapter(computer_adapter);
                }
                GetProjectList();
            }
        });


    }

    /**
     * 接口 -- 获取项目列表
     */
    public void GetProjectList(){

        // The dialog is closed in both onError and onResponse.
        showDialog();

        //  验证签名
        long date = System.currentTimeMillis() / 1000;
        String signStr_test = "YOUR_TOKEN_KEY" + date;
        Tools.SHA256(signStr_test);


        String url =AppHttpUrl.GetProjectList;
        // Example: load-more on the phone tab raised phone_page to 2, so page is 2 and the
        // response is appended rather than replacing the list.
        if(terminal==2){
            page=phone_page;
        }else{
            page=computer_page;
        }

        // The signature is built from this timestamp and app key, and all three are posted
        // together.
        String time=AppUtils.time();
        String key_app=AppUtils.key_app();
        String signature=AppUtils.signature(time,key_app);
        // The terminal parameter is fixed at "2"; the active tab travels in b_terminal.
        OkHttpUtils.post().url(url)
                .addParams("key_app",key_app)
                .addParams("signature",signature)
                .addParams("timestamp",time)
                .addParams("terminal","2")
                .addParams("page",""+page)
                .addParams("ordering",""+ordering)
                .addParams("b_terminal",""+terminal)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // getContext() stays usable after the tab is left, unlike getActivity().
                Toast.makeText(getContext(),"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                // A failed later page is asked for again by the next load-more.
                if(page>1){
                    // Example: phone_page 3 fails and drops back to 2, so the next load-more asks
                    // for 3 again.
                    if(terminal==2) phone_page--; else computer_page--;
                }
                // Both spinners are stopped because either a pull-down or a load-more may have
                // started the request.
                listview.stopRefresh();
                listview.stopLoadMore();
                dismissDialog();
            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    System.out.println(">>>>>>>>" + response);
                    // Status 0 is success; any other status only toasts the server message and
                    // leaves the list untouched.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            JSONObject jresult = jsonObject.getJSONObject("result");
                            Gson gson = new Gson();
                            // A TypeToken carries the element type that erasure removes from
                            // List<ProjectBean>, so Gson builds ProjectBean items.
                            Type type = new TypeToken<List<ProjectBean>>(){}.getType();
                            List<ProjectBean> ProjectList=new ArrayList<ProjectBean>();
                            ProjectList=gson.fromJson(jresult.getString("data"),type);
                            hasNext=jresult.getString("has_next");
                            if(terminal==2){
                                // Page 1 replaces the list and later pages append; example: 10
                                // items shown, page 2 brings 10 more, giving 20.
                                if(page==1){
                                    if(phone_projectList.size()>0) phone_projectList.clear();
                                }
                                phone_projectList.addAll(ProjectList);
                                phone_adapter.notifyDataSetChanged();
                            }else{
                                if(page==1){
                                    if(computer_projectList.size()>0) computer_projectList.clear();
                                }
                                computer_projectList.addAll(ProjectList);
                                computer_adapter.notifyDataSetChanged();
                            }
                            // has_next "0" keeps load-more on; any other value turns it off.
                            if(hasNext.equals("0")){
                                listview.setPullLoadEnable(true);
                            }else{
                                listview.setPullLoadEnable(false);
                            }
                            break;
                        default:
                            // getBytes("utf-8") declares UnsupportedEncodingException, which is
                            // why the second catch exists.
                            Toast.makeText(getContext(),new String(jsonObject.getString("message").toString().getBytes("utf-8")),Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key ends up here: it is only logged, the list
                    // stays as it was, and the spinners are still stopped below.
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                //停止刷新
                listview.stopRefresh();
                listview.stopLoadMore();
                dismissDialog();
            }
        });
    }



    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified so the empty list shows while page 1
        // reloads.
        if(terminal==2){
            phone_page=1;
            phone_projectList.clear();
            phone_adapter.notifyDataSetChanged();
        }else{
            computer_page=1;
            computer_projectList.clear();
            computer_adapter.notifyDataSetChanged();
        }
        GetProjectList();
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request; onError lowers it again when the request
        // fails.
        if(terminal==2){
            phone_page++;
        }else{
            computer_page++;
        }
        GetProjectList();
    }
}
