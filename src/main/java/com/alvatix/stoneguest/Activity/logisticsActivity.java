/*
 * Fetches shipment tracking for the "id" intent extra and shows it as a one-item list through
 * logisticsAdpter, which also gets the "url" extra. Init prepares the toolbar and a linear list
 * with push refresh turned off. onStart then calls Getinfo, which shows a dialog, posts a signed
 * request and rebuilds the adapter on a zero status. Both callbacks end in dismissDialog.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Adpter.logisticsAdpter;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.WuliuBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class logisticsActivity extends BaseActivity {
    Toolbar tool;
    TextView toolbarTitle;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    /**
     * Cleared before each add, so it never holds more than the one result of the latest response.
     */
    List<WuliuBean.ResultBean> liststring;
    @Override
    void Layout() {
        setContentView(R.layout.activity_mains);
    }

    @Override
    void Init() {
        liststring=new ArrayList<>();
        tool= (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        toolbarTitle=(TextView)findViewById(R.id.toolbar_title);
        toolbarTitle.setText("物流信息");
        pullLoadMoreRecyclerView=(PullLoadMoreRecyclerView)findViewById(R.id.recy);
        pullLoadMoreRecyclerView.setLinearLayout();
        // Turns off the list's push refresh, so new data arrives only through Getinfo.
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        AppUtils.AddActivity(this,"logisticsActivity");
    }

    /**
     * Refetches on every onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Getinfo();
    }

    public void Getinfo(){
        showDialog();
        String time= AppUtils.time();
        String key = AppUtils.key_app();
        // signature is derived from this call's time and key, the same values sent as timestamp
        // and key_app.
        String signature= AppUtils.signature(time,key);
        // A missing "id" extra is sent as the text "null" because of the +"" concatenation.
        OkHttpUtils.post().url(OneshoppHttp.GetWuliu)
                .addParams("id",getIntent().getStringExtra("id")+"")
                .addParams("key_app",key)
                .addParams("signature",signature)
                .addParams("timestamp",time)
                .addParams("terminal","2")
                .addParams("uid", MySharedPreference.get("userid","",getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(logisticsActivity.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson=new Gson();
                        if (AppUtils.Isjsonnull(response,getApplicationContext())){
                            System.out.println(response+"wul");
                            WuliuBean wuliuBean=gson.fromJson(response,WuliuBean.class);
                            // A non-numeric status makes Integer.valueOf throw; a non-zero number
                            // shows the server message and leaves the current list untouched.
                            if (Integer.valueOf(wuliuBean.getStatus())==0){
                                liststring.clear();
                                liststring.add(wuliuBean.getResult());
                                // The "url" extra is read at bind time and handed to the adapter,
                                // and a fresh adapter replaces the old one on each successful
                                // load.
                                pullLoadMoreRecyclerView.setAdapter(new logisticsAdpter(liststring,logisticsActivity.this,getIntent().getStringExtra("url")));
                            }else {
                                Toast.makeText(logisticsActivity.this, wuliuBean.getMessage()+"", Toast.LENGTH_LONG).show();
                            }
                        }
                        dismissDialog();
                    }
                });
    }
}
