/*
 * Loads a paged list of goods into a pull-to-refresh list, choosing between two endpoints by the
 * intent's id extra. Init builds the list, adapter and pull listener, and onStart, refresh and
 * load-more all set pages before calling Getlist or Getinfo. Both requests are signed from a fresh
 * timestamp. Their callbacks share pages and the adapter: page 1 replaces the adapter's data and
 * later pages append to it. The Is_all flag of the reply turns pull-up loading on or off, and a
 * failed request steps pages back.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Adpter.GoodshoppAdpter;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.GoodshoppBean;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GoodshoppActivity extends BaseActivity {
    Toolbar tool;
    /**
     * Page number sent as p; 1 means the list is replaced and higher values append. It is reset to
     * 1 by onStart and by pull-to-refresh, raised by load-more, and lowered again after a failed
     * request.
     */
    int pages=1;
    GoodshoppAdpter goodshoppAdpter;
    TextView toolbarTitle;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    /**
     * Initial backing list handed to the adapter; later data reaches the adapter through its
     * Updatelist and Addlist.
     */
    List<GoodshoppBean.ResultBean.DataBean> liststring;
    @Override
    void Init() {
        liststring=new ArrayList<>();
        tool= (Toolbar)findViewById(R.id.tool);
        Setlools(tool);
        toolbarTitle=(TextView) findViewById(R.id.toolbar_title);
       // The toolbar shows the intent's url extra rather than a fixed title.
       toolbarTitle.setText(getIntent().getStringExtra("url"));

        pullLoadMoreRecyclerView=(PullLoadMoreRecyclerView)findViewById(R.id.recy);
        pullLoadMoreRecyclerView.setLinearLayout();
        goodshoppAdpter=new GoodshoppAdpter(liststring,this);
        pullLoadMoreRecyclerView.setAdapter(goodshoppAdpter);
        AppUtils.setnoshuax(pullLoadMoreRecyclerView);
        pullLoadMoreRecyclerView.setFooterViewText("正在加载");
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pages=1;
                // The id extra picks the endpoint: the literal you routes to Getinfo, and any
                // other value routes to Getlist, where it is also sent as sort. The extra must be
                // present, because equals is called on it directly.
                if (getIntent().getStringExtra("id").equals("you")){
                    Getinfo();
                }else {
                    Getlist();
                }


            }

            @Override
            public void onLoadMore() {
                // Advance first so the request asks for the next page; onError steps back if the
                // request fails.
                pages++;
                if (getIntent().getStringExtra("id").equals("you")){
                    Getinfo();
                }else {
                    Getlist();
                }
            }
        });
        AppUtils.AddActivity(this,"GoodshoppActivity");

    }

    @Override
    void Layout() {
        setContentView(R.layout.activity_mains);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarting at page 1 on every start means returning to this screen replaces the list
        // rather than appending to it.
        pages=1;
        if (getIntent().getStringExtra("id").equals("you")){
            Getinfo();
        }else {
            Getlist();
        }
    }

    /**
     * Posts a signed request for one page of items, with the id extra as sort, and merges the
     * reply into the adapter according to pages.
     */
    public void Getlist(){
        showDialog();
        String time= AppUtils.time();
        String appkey= AppUtils.key_app();
        // The same time value builds the signature and is sent as timestamp, so both must come
        // from this single call.
        String key= AppUtils.signature(time,appkey);

        OkHttpUtils
                .post()
                .url(OneshoppHttp.Getshoppitem)
                .addParams("key_app",appkey)
                .addParams("p",""+pages)
                .addParams("sort",getIntent().getStringExtra("id"))
                .addParams("signature",key)
                .addParams("timestamp",time)
                .addParams("terminal","2")

                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e,int id)
                    {



                        Toast.makeText(getApplicationContext(),"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                        // Undo the increment from onLoadMore so the failed page is requested again
                        // next time. For example, a failed load of page 3 leaves pages at 2, while
                        // page 1 is never lowered.
                        if (pages>1) pages--;
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response,int id)
                    {

                        Gson gson= new Gson();
                        // When Isjsonnull rejects the body, the list is cleared instead of parsed.
                        if (AppUtils.Isjsonnull(response,getApplicationContext())){
                            GoodshoppBean goodshoppBean= gson.fromJson(response,GoodshoppBean.class);
                            if (goodshoppBean.getStatus().equals("0")) {
                                // Page 1 replaces the adapter contents and later pages append.
                                if (pages==1){
                                    goodshoppAdpter.Updatelist(goodshoppBean.getResult().getData());
                                }else {
                                    goodshoppAdpter.Addlist(goodshoppBean.getResult().getData());
                                }
                                // An Is_all of 1 means there are no more pages, so pull-up loading
                                // is switched off; any other value keeps it on.
                                if (goodshoppBean.getResult().getIs_all()==1){
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                }else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                }

                            }else {
                                Toast.makeText(getApplicationContext(), goodshoppBean.getMessage()+"", Toast.LENGTH_LONG).show();
                            }


                        }else {
                            goodshoppAdpter.Updatelist(new ArrayList<GoodshoppBean.ResultBean.DataBean>());
                        }
                        // Ends the refresh or load-more indicator and the dialog on both branches,
                        // so the list can be pulled again.
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        dismissDialog();



                    }
                });
    }

    /**
     * Same flow as Getlist against GEtyouxianlist, without the sort parameter. The indicator is
     * ended after both accepted and rejected responses.
     */
    public void Getinfo(){
        showDialog();
        String time= AppUtils.time();
        String appkey= AppUtils.key_app();
        String key= AppUtils.signature(time,appkey);

        OkHttpUtils
                .post()
                .url(OneshoppHttp.GEtyouxianlist)
                .addParams("key_app",appkey)
                .addParams("p",""+pages)
                .addParams("signature",key)
                .addParams("timestamp",time)
                .addParams("terminal","2")
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e,int id)
                    {


                        Toast.makeText(getApplicationContext(),"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                        // Same page rollback as in Getlist, so a later load-more retries the page
                        // that failed.
                        if (pages>1) pages--;
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response,int id)
                    {
                        Gson gson= new Gson();
                        if (AppUtils.Isjsonnull(response,getApplicationContext())){
                            GoodshoppBean goodshoppBean= gson.fromJson(response,GoodshoppBean.class);
                            if (goodshoppBean.getStatus().equals("0")) {
                                if (pages==1){
                                    goodshoppAdpter.Updatelist(goodshoppBean.getResult().getData());
                                }else {
                                    goodshoppAdpter.Addlist(goodshoppBean.getResult().getData());
                                }
                                if (goodshoppBean.getResult().getIs_all()==1){
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                }else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                }
                            }else {
                                Toast.makeText(getApplicationContext(), goodshoppBean.getMessage()+"", Toast.LENGTH_LONG).show();
                            }
                        }else {
                            goodshoppAdpter.Updatelist(new ArrayList<GoodshoppBean.ResultBean.DataBean>());
                        }


                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        dismissDialog();
                    }
                });
    }
}
