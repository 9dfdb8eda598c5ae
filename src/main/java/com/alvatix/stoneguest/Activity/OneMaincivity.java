/*
 * Shows the home list of items with a banner row at the top, fed by two independent signed
 * requests. Init creates an empty list and attaches a MainRecyAdpter over it. Layout sets the
 * content view and the shared Gson instance, and every onStart fires Getbanner and Getlist.
 * Getbanner passes the banner result to the adapter through setRestltbelist. Getlist hands the
 * item list to addlist with a leading null entry.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Adpter.MainRecyAdpter;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.Bannerbean;
import com.alvatix.stoneguest.bean.YouxuanBean;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *  一元夺宝列表
 */


public class OneMaincivity extends BaseActivity {
    Toolbar tool;
    /**
     * Assigned in Layout from AppUtils.gson() and used by both response callbacks to parse the
     * bodies.
     */
    Gson gson;
    TextView toolbarTitle;
    MainRecyAdpter mainRecyAdpter;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    List<YouxuanBean.ResultBean> liststring;

    @Override
    void Init() {
        liststring=new ArrayList<>();
        tool = (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("一元夺宝");
        pullLoadMoreRecyclerView=(PullLoadMoreRecyclerView)findViewById(R.id.recy);
        pullLoadMoreRecyclerView.setLinearLayout();
        // Disables the push-to-load-more gesture of PullLoadMoreRecyclerView.
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        // The adapter is attached while the list is still empty; data arrives later through
        // setRestltbelist and addlist.
        mainRecyAdpter=new MainRecyAdpter(liststring,this);
        pullLoadMoreRecyclerView.setAdapter(mainRecyAdpter);
        AppUtils.setnoshuax(pullLoadMoreRecyclerView);
        AppUtils.AddActivity(OneMaincivity.this,"OneMaincivity");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Getbanner();
        Getlist();
    }

    @Override
    void Layout() {
        setContentView(R.layout.activity_mains);
        // ButterKnife.bind must follow setContentView so the view hierarchy it binds against
        // exists.
        ButterKnife.bind(this);
        gson=AppUtils.gson();
    }
    /**
     * Posts only the signing parameters, with no uid, so the banner request is the same for every
     * user.
     */
    public void Getbanner(){
        showDialog();
        String time= AppUtils.time();
        String appkey=AppUtils.key_app();
        String key=AppUtils.signature(time,appkey);
        OkHttpUtils
                .post()
                .url(OneshoppHttp.Getbanner)
                .addParams("key_app",appkey)
                .addParams("signature",key)
                .addParams("timestamp",time)
                .addParams("terminal","2")
                        .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(),"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println(response+"banner");
                       // When AppUtils.Isjsonnull returns false nothing is parsed and the current
                       // banner stays; the dialog is still closed below.
                       if(AppUtils.Isjsonnull(response,getApplicationContext())) {
                            Bannerbean bannerbean = gson.fromJson(response, Bannerbean.class);
                            if (bannerbean.getStatus().equals("0")){
                               mainRecyAdpter.setRestltbelist(null);
                               mainRecyAdpter.setRestltbelist(bannerbean.getResult());
                            }else {
                            Toast.makeText(OneMaincivity.this,""+bannerbean.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    }
                        dismissDialog();
                }




                });
    }
    public void Getlist(){
            showDialog();
            String time= AppUtils.time();
            String appkey=AppUtils.key_app();
            String key=AppUtils.signature(time,appkey);
        System.out.println(time+"time");
            OkHttpUtils
                    .post()
                    .url(OneshoppHttp.Getyouxuan)
                    .addParams("key_app",appkey)
                    .addParams("signature",key)
                    .addParams("timestamp",time)
                    .addParams("terminal","2")

                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(getApplicationContext(),"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                            dismissDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Unlike Getbanner, a false Isjsonnull here still calls addlist, with
                            // an empty list.
                            if (AppUtils.Isjsonnull(response,getApplicationContext())){
                                YouxuanBean youxuanBean=gson.fromJson(response,YouxuanBean.class);
                                if (youxuanBean.getStatus().equals("0")){
                                    // the first slot is left empty for the banner row
                                    List<YouxuanBean.ResultBean> lst=new ArrayList<>();
                                    // Example: three results give a four-entry list, with null at
                                    // index 0 and the results at indices 1 to 3.
                                    lst.add(0,null);
                                    lst.addAll(youxuanBean.getResult());
                                    mainRecyAdpter.addlist(lst);
                                }else {
                                    Toast.makeText(OneMaincivity.this,""+youxuanBean.getMessage(),Toast.LENGTH_LONG).show();
                                }
                            }else {
                                mainRecyAdpter.addlist(new ArrayList<YouxuanBean.ResultBean>());
                            }
                            // Closes the dialog on the parsed, rejected and non-JSON paths alike;
                            // onError closes it when the request fails.
                            dismissDialog();

                        }

                    });
    }

    }
