/*
 * Lists earlier rounds for the item named by the id extra, loaded page by page from the Getwangqi
 * endpoint into a pull-to-refresh list. Init configures the adapter, optionally from the url and
 * hid extras. onStart loads page 1, and the pull listener reloads or pages forward through
 * Getinfo. Getinfo replaces or appends the adapter data depending on pages and steps pages back
 * when a request fails.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Adpter.IssueAdpter;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.IssueBean;
import com.alvatix.stoneguest.bean.WangqiBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class IssueActivity extends BaseActivity {
    Toolbar tool;
    TextView toolbarTitle;
    IssueAdpter issueAdpter;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    List<WangqiBean.ResultBean.DataBean> liststring;
    int page=1;
    /**
     * Current page sent as p; 1 replaces the adapter data and higher values append.
     */
    int pages=1;
    @Override
    void Init() {
        liststring= new ArrayList<WangqiBean.ResultBean.DataBean>();
        tool=(Toolbar)findViewById(R.id.tool);
        Setlools(tool);
        toolbarTitle=(TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("往期揭晓");
         issueAdpter= new IssueAdpter(liststring,this);
        pullLoadMoreRecyclerView=(PullLoadMoreRecyclerView) findViewById(R.id.recy);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setAdapter(issueAdpter);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pages=1;
                Getinfo();
            }

            @Override
            public void onLoadMore() {
                // Advance before the request; onError steps back on failure, so a failed load of
                // page 2 returns pages to 1.
                pages++;
                Getinfo();
            }
        });
        // Adapter options are applied only when the url extra exists. In that case hid must also
        // be present and numeric, since Integer.valueOf throws otherwise, and any hid other than 2
        // turns on setIsfas.
        if (getIntent().getStringExtra("url")!=null){
            issueAdpter.setWangqi(""+getIntent().getStringExtra("url"));
            if (Integer.valueOf(getIntent().getStringExtra("hid"))!=2){
                issueAdpter.setIsfas(true);
            }
        }
        AppUtils.AddActivity(this,"IssueActivity");
    }

    @Override
    void Layout() {
        setContentView(R.layout.activity_mains);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start restarts from page 1, replacing whatever the list held.
        pages=1;
        Getinfo();

    }

    /**
     * Posts p, the id extra as gid and the stored userid as uid, signed with key_app and
     * timestamp. A missing id is sent as the text null because of the concatenation.
     */
    public void Getinfo(){
        showDialog();
        String time= AppUtils.time();
        String appkey= AppUtils.key_app();
        String key= AppUtils.signature(time,appkey);
        OkHttpUtils
                .post()
                .url(OneshoppHttp.Getwangqi)
                .addParams("p",""+pages)
                .addParams("gid",""+getIntent().getStringExtra("id"))
                .addParams("key_app",appkey)
                .addParams("signature",key)
                .addParams("timestamp",time)
                .addParams("terminal","2")
                .addParams("uid", MySharedPreference.get("userid","",getApplicationContext()))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e,int id)
                    {



                        Toast.makeText(IssueActivity.this,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                        if (pages>1) pages--;
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response,int id)
                    {
                        System.out.println(response+"65465465");
                        System.out.println(getIntent().getStringExtra("id")+"gid");
                        Gson gson= new Gson();
                        if (AppUtils.Isjsonnull(response,getApplicationContext())){
                            // The body is parsed twice: IssueBean supplies the status and message,
                            // and WangqiBean supplies the page data.
                            IssueBean issueBean= gson.fromJson(response,IssueBean.class);
                            if (issueBean.getStatus().equals("0")) {//成功
                                WangqiBean wangqiBean=gson.fromJson(response,WangqiBean.class);
                                // Only an Is_all of 0 keeps pull-up loading on; any other value
                                // switches it off.
                                if (wangqiBean.getResult().getIs_all()==0) {
                                  pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                    System.out.println("23");
                                }else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                    System.out.println();
                                }
                                 // Page 1 goes through Update, and later pages go through addlist.
                                 if (pages==1){
                                     issueAdpter.Update(wangqiBean.getResult().getData());
                                 }else {
                                     issueAdpter.addlist(wangqiBean.getResult().getData());
                                 }
                            }else {

                                Toast.makeText(IssueActivity.this, issueBean.getMessage() + "", Toast.LENGTH_LONG).show();
                            }
                        }
                        // When Isjsonnull rejects the body, the list keeps its current data, but
                        // the indicator and dialog are still ended.
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                       dismissDialog();

                    }
                });
    }
}
