/*
 * Shows a paged list of LishiBean entries from one of three endpoints, chosen in Init from the
 * type extra of the launching intent. Type 1 uses Getlishi, type 6 uses Shoppinfo for the id
 * extra, and any other type, including a missing extra, uses GetMainlishi. onStart and a pull-down
 * refresh start again at page 1, and a pull-up advances one page. All three loaders share the
 * pages field, the adapter and the same response handling: page 1 goes to upatelist, later pages
 * go to addlist, and is_all decides whether more can be loaded.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Adpter.ShaidanAdpter;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.LishiBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShaidanActivity extends BaseActivity {
    /**
     * type selects the endpoint and stays 0 when no type extra is given. pages is the page being
     * loaded, and it is shared by all three loaders and their callbacks.
     */
    int type,pages=1;
    Toolbar tool;
    TextView titleView;
    ShaidanAdpter shaidanAdpter;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    List<LishiBean.ResultBean.DataBean> liststring;
    int typepage=0;
    /**
     * The layout from Layout must already be set, since each view is looked up by id. The adapter
     * receives the url extra when it is constructed.
     */
    @Override

    void Init() {
        liststring = new ArrayList<>();
        tool = (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText("晒单分享");
        pullLoadMoreRecyclerView= (PullLoadMoreRecyclerView) findViewById(R.id.recy);
        pullLoadMoreRecyclerView.setLinearLayout();
        shaidanAdpter=new ShaidanAdpter(liststring,ShaidanActivity.this,getIntent().getStringExtra("url"));
        pullLoadMoreRecyclerView.setAdapter(shaidanAdpter);
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        // Without a type extra, type keeps its default of 0 and so takes the GetMainlishi branch.
        if (getIntent().getStringExtra("type")!=null)
            type=Integer.parseInt(getIntent().getStringExtra("type"));
        // Same three-way dispatch as onStart. onRefresh resets pages to 1, while onLoadMore adds
        // one before the call. The adapter's type is set to 1 or 2 alongside the two list loaders,
        // and the type 6 branch leaves it as it was.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pages=1;
                if (type==1){
                    Getlishi(pages);
                    shaidanAdpter.setTypeactvity(1);
                }else if (type==6){
                    Shoppinfo(pages);
                }else {
                    GetMainlishi(pages);
                    shaidanAdpter.setTypeactvity(2);
                }
            }
            @Override
            public void onLoadMore() {
                pages++;
                if (type==1){
                    Getlishi(pages);
                    shaidanAdpter.setTypeactvity(1);
                }else if (type==6){
                    Shoppinfo(pages);
                }else {
                    GetMainlishi(pages);
                    shaidanAdpter.setTypeactvity(2);
                }

            }
        });
        AppUtils.AddActivity(ShaidanActivity.this,"ShaidanActivity");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Same dispatch as the pull listener, run each time the activity becomes visible, from page 1.
        pages=1;
        if (type==1){
            Getlishi(pages);
            shaidanAdpter.setTypeactvity(1);
        }else if (type==6){
            Shoppinfo(pages);
        }else {
            GetMainlishi(pages);
            shaidanAdpter.setTypeactvity(2);
        }

    }

    @Override
    void Layout() {
        setContentView(R.layout.activity_mains);
    }

    /**
     * Loads the list from Getshare for the stored user id, which is empty if none is stored. The
     * page sent is read from the pages field, the same field the callback checks when deciding
     * whether to replace or append.
     */
    public  void Getlishi(int page){
        showDialog();
        String time= AppUtils.time();
        String key_appkp=AppUtils.key_app();
        String signaturekp=AppUtils.signature(time,key_appkp);
        OkHttpUtils.post().url(OneshoppHttp.Getshare).addParams("key_app",key_appkp).addParams("page",""+pages)
                .addParams("signature",signaturekp).addParams("timestamp",time).addParams("terminal","2")
                .addParams("uid", MySharedPreference.get("userid","", getApplicationContext())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ShaidanActivity.this,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                // Steps back after a failed load-more so a retry asks for the same page. A failed
                // page 4 leaves pages at 3, and the next pull-up requests 4 again. Page 1 is never
                // lowered.
                if (pages>1) pages--;
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                dismissDialog();
            }
            @Override
            public void onResponse(String response, int id) {
                Gson gson=new Gson();
                System.out.println(response+"636369");
                if (AppUtils.Isjsonnull(response, getApplicationContext())){
                    LishiBean lishiBean=gson.fromJson(response,LishiBean.class);

                    // Status is compared as the string "0". Any other value shows the server
                    // message and leaves the list as it was.
                    if (lishiBean.getStatus().equals("0")){
                        if (pages==1)
                            shaidanAdpter.upatelist(lishiBean.getResult().getData());
                        else
                            shaidanAdpter.addlist(lishiBean.getResult().getData());
                        // An is_all of 1 disables pull-up loading after the last page. Any other
                        // value enables it again.
                        if (lishiBean.getResult().getIs_all()==1){
                            pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                        }else {
                            pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                        }
                    }else {
                        Toast.makeText(ShaidanActivity.this,""+lishiBean.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                dismissDialog();
            }
        });
    }
    /**
     * Same flow as Getlishi but against Getmanishaidan. The request carries no uid, so the list
     * does not depend on the stored user.
     */
    public  void GetMainlishi(int page){
        showDialog();
        String time= AppUtils.time();
        String key_appkp=AppUtils.key_app();
        String signaturekp=AppUtils.signature(time,key_appkp);
        OkHttpUtils.post().url(OneshoppHttp.Getmanishaidan).addParams("key_app",key_appkp).addParams("page",""+pages)
                .addParams("signature",signaturekp).addParams("timestamp",time).addParams("terminal","2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ShaidanActivity.this,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                if (pages>1) pages--;
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                dismissDialog();
            }
            @Override
            public void onResponse(String response, int id) {
                Gson gson=new Gson();
                System.out.println("test"+response);
                if (AppUtils.Isjsonnull(response, getApplicationContext())){
                    LishiBean lishiBean=gson.fromJson(response,LishiBean.class);

                    // Here status is parsed as an integer before the comparison with 0. Page 1
                    // then goes to upatelist and later pages to addlist, as in Getlishi.
                    if (Integer.valueOf(lishiBean.getStatus())==0){
                        if (pages==1)
                            shaidanAdpter.upatelist(lishiBean.getResult().getData());
                        else
                            shaidanAdpter.addlist(lishiBean.getResult().getData());
                        if (lishiBean.getResult().getIs_all()==1){
                            pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                        }else {
                            pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                        }
                    }else {
                        Toast.makeText(ShaidanActivity.this,""+lishiBean.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                dismissDialog();
            }
        });
    }
    /**
     * Loads entries for the id extra, sent as gid, from Getshoppsahidan, with the page sent as p.
     * Unlike the other two loaders it sends its page argument, and every caller passes pages, so
     * the two agree.
     */
    public void Shoppinfo(int page){
        showDialog();
        String time= AppUtils.time();
        String key_appkp=AppUtils.key_app();
        String signaturekp=AppUtils.signature(time,key_appkp);
        OkHttpUtils.post().url(OneshoppHttp.Getshoppsahidan).addParams("key_app",key_appkp)
                .addParams("gid", getIntent().getStringExtra("id")).addParams("p",page+"")
                .addParams("signature",signaturekp).addParams("timestamp",time).addParams("terminal","2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ShaidanActivity.this,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                // Same rollback of pages as in the other loaders, so a failed pull-up can be
                // retried.
                if (pages>1) pages--;
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson=new Gson();
                System.out.println(response+"Shoppinfo");
                // Only a body that passes AppUtils.Isjsonnull is parsed. The spinner and the dialog
                // are ended either way.
                if (AppUtils.Isjsonnull(response, getApplicationContext())){
                    LishiBean lishiBean=gson.fromJson(response,LishiBean.class);

                    if (Integer.valueOf(lishiBean.getStatus())==0){
                        if (pages==1)
                            shaidanAdpter.upatelist(lishiBean.getResult().getData());
                        else
                            shaidanAdpter.addlist(lishiBean.getResult().getData());
                        // An is_all of 1 stops further pull-up loads, and other values allow them.
                        if (lishiBean.getResult().getIs_all()==1){
                            pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                        }else {
                            pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                        }
                    }else {
                        Toast.makeText(ShaidanActivity.this,""+lishiBean.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                dismissDialog();
            }
        });
    }
}
