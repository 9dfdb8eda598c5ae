/*
 * Shows a list of product entries, fetched with one signed POST each time the screen starts. Init
 * creates an empty list and hands it to ShopptypeAdpter. That adapter sits on a linear
 * PullLoadMoreRecyclerView with pull and push refresh both turned off. Getlist then gives the
 * adapter the response's result through Updatelist when the status is "0".
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Adpter.ShopptypeAdpter;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.ShoppTypeBean;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopptypeActivity extends BaseActivity {
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    ShopptypeAdpter shopptypeAdpter;
    /**
     * Backing list passed to the adapter at construction; Getlist never adds to it directly but
     * hands new results to Updatelist.
     */
    List<ShoppTypeBean.ResultBean> liststring;
    TextView toolbarTitle;

    Toolbar tool;
    @Override
    void Init() {

        liststring=new ArrayList<>();
        tool = (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("商品列表");
        pullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.recy);
        pullLoadMoreRecyclerView.setLinearLayout();
        shopptypeAdpter=new ShopptypeAdpter(liststring,this);
        pullLoadMoreRecyclerView.setAdapter(shopptypeAdpter);

        // With both refresh gestures disabled, onStart is the only trigger for reloading the list.
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);
        AppUtils.AddActivity(this,"ShoppdetailsActivity");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen reloads the whole list from the server.
        Getlist();
    }

    @Override
    void Layout() {
        setContentView(R.layout.activity_mains);
    }

    /**
     * The request carries only the key, signature, timestamp and terminal, with no user or paging
     * parameters.
     */
    public  void Getlist(){
        showDialog();

      String timestamp= AppUtils.time();
        String key=AppUtils.key_app();
        String sigtanre= AppUtils.signature(timestamp,key);
        OkHttpUtils
                .post()
                .url(OneshoppHttp.Gettypeshopp)
                .addParams("key_app", key)
                .addParams("signature", sigtanre)
                .addParams("timestamp", timestamp)
                .addParams("terminal", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Toasts here use the application context rather than the activity.
                        Toast.makeText(getApplicationContext(),"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson=new Gson();
                        // A response that AppUtils.Isjsonnull rejects leaves the current list
                        // unchanged.
                        if(AppUtils.Isjsonnull(response,getApplicationContext())){
                            ShoppTypeBean shoppTypeBean=gson.fromJson(response,ShoppTypeBean.class);
                            // A status other than "0" shows the server message in a long toast and
                            // keeps the old entries.
                            if(shoppTypeBean.getStatus().equals("0")){
                                shopptypeAdpter.Updatelist(shoppTypeBean.getResult());
                            }else{
                                Toast.makeText(getApplicationContext(),""+shoppTypeBean.getMessage(),Toast.LENGTH_LONG).show();
                            }

                        }
                        // Closes the dialog whether or not the list was updated.
                        dismissDialog();
                    }
                });
    }


}
