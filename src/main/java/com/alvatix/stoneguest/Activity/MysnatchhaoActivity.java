/*
 * Shows one entry of the user's participation in a RecyclerView that gets its data from one of two
 * endpoints. onStart picks the source by the Intent extra "type". When it is present, Getinfos
 * posts the "qihaqo" extra to GetShopp and hands a QuanbuBean to the adapter. Otherwise Getinfo
 * posts the "id" extra to Gettitle and builds the adapter from a DuobaojiluBean. Both paths sign
 * the request the same way, build a fresh MysnatchAdpter over the one-element liststring and set
 * it on the list, replacing any earlier adapter.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Adpter.MysnatchAdpter;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.DuobaojiluBean;
import com.alvatix.stoneguest.bean.QuanbuBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 参与的宝贝详情
 */
public class MysnatchhaoActivity extends BaseActivity {
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
   /**
    * Holds only the single entry "0" from Init, since the loop runs once; the same list backs
    * every adapter built here.
    */
   List<String> liststring;
    MysnatchAdpter mysnatchAdpter;
    Toolbar tool;
    TextView toolbarTitle;
    /**
     * Read from the "id" extra in Init and sent as the "hid" parameter by Getinfo.
     */
    String hid;
    @Override
    void Init() {
        liststring=new ArrayList<>();
        for(int i=0;i<1;i++)
        {
            liststring.add(i+"");
        }
        tool = (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("我的夺宝号");
        pullLoadMoreRecyclerView=(PullLoadMoreRecyclerView)findViewById(R.id.recy);
        pullLoadMoreRecyclerView.setLinearLayout();
        AppUtils.setnoshuax(pullLoadMoreRecyclerView);
        hid=getIntent().getStringExtra("id");
        AppUtils.AddActivity(MysnatchhaoActivity.this,"MysnatchhaoActivity");
    }

    @Override
    void Layout() {
        setContentView(R.layout.activity_mains);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Running the load in onStart repeats the request each time the screen returns to the
        // foreground, and each response replaces the adapter.
        if(getIntent().getStringExtra("type")!=null) {
            Getinfos();
        }else {
            Getinfo();
        }
    }
    public void Getinfo(){
        showDialog();
        String time= AppUtils.time();
        String appkey=AppUtils.key_app();
        String key=AppUtils.signature(time,appkey);
        System.out.println(hid+"12");
        OkHttpUtils
                .post()
                .url(OneshoppHttp.Gettitle)
                .addParams("hid",""+hid)
                .addParams("key_app",appkey)
                .addParams("signature",key)
                .addParams("timestamp",time)
                .addParams("terminal","2")
                .addParams("uid", MySharedPreference.get("userid","",getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(MysnatchhaoActivity.this,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson=new Gson();
                        System.out.println(response+"638");
                        if(AppUtils.Isjsonnull(response,getApplicationContext())) {
                            DuobaojiluBean duobaojiluBean=gson.fromJson(response, DuobaojiluBean.class);
                            // Integer.valueOf needs a numeric status: a value such as "abc" throws
                            // NumberFormatException, and only 0 counts as success.
                            if(Integer.valueOf(duobaojiluBean.getStatus())==0){
                                // The adapter takes the whole bean plus its count_num, title and
                                // pid as strings; the empty-string prefix turns any null among
                                // them into "null".
                                mysnatchAdpter=new MysnatchAdpter(liststring,MysnatchhaoActivity.this,duobaojiluBean,""+duobaojiluBean.getResult().getCount_num(),""+duobaojiluBean.getResult().getTitle(),""+duobaojiluBean.getResult().getPid());
                                pullLoadMoreRecyclerView.setAdapter(mysnatchAdpter);
                            }else {
                                Toast.makeText(MysnatchhaoActivity.this,""+duobaojiluBean.getMessage(),Toast.LENGTH_LONG).show();
                            }
                        }
                        // Closes the dialog after both the parsed and the non-JSON response paths.
                        dismissDialog();
                    }




                });
    }
    public void Getinfos(){
        showDialog();
        String time= AppUtils.time();
        String appkey=AppUtils.key_app();
        String key=AppUtils.signature(time,appkey);
        OkHttpUtils
                .post()
                .url(OneshoppHttp.GetShopp)
                .addParams("id",""+getIntent().getStringExtra("qihaqo"))
                .addParams("key_app",appkey)
                .addParams("signature",key)
                .addParams("timestamp",time)
                .addParams("terminal","2")
                .addParams("uid", MySharedPreference.get("userid","",getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(MysnatchhaoActivity.this,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson=new Gson();
                        if(AppUtils.Isjsonnull(response,getApplicationContext())) {
                            QuanbuBean quanbuBean = gson.fromJson(response, QuanbuBean.class);
                            if(Integer.valueOf(quanbuBean.getStatus())==0){
                                // No DuobaojiluBean exists on this path, so null and an empty
                                // count are passed and the title comes from the "titles" extra;
                                // the QuanbuBean is supplied through setQuanbuBean before the
                                // adapter is attached.
                                mysnatchAdpter=new MysnatchAdpter(liststring,MysnatchhaoActivity.this,null,"",""+getIntent().getStringExtra("titles"),""+getIntent().getStringExtra("qihaqo"));
                                mysnatchAdpter.setQuanbuBean(quanbuBean);
                                pullLoadMoreRecyclerView.setAdapter(mysnatchAdpter);
                            }else {
                                Toast.makeText(MysnatchhaoActivity.this,""+quanbuBean.getMessage(),Toast.LENGTH_LONG).show();
                            }
                        }
                        dismissDialog();
                    }




                });
    }
}
