/*
 * Fetches one prize-claim record for the "id" intent extra and shows it as a single-item list.
 * onStart calls Getinfo, so the request repeats each time the screen comes back to the foreground.
 * Getinfo shows a progress dialog, posts a signed request and, on a zero status, rebuilds the
 * adapter over liststring. Every callback path ends in dismissDialog, pairing with the showDialog
 * at the start.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Adpter.TheticketAdpter;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.DuijiangBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TheticketActivity extends BaseActivity {
    Toolbar tool;
    TextView toolbarTitle;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    /**
     * Holds at most one entry, because the response handler clears it before adding the single
     * result object.
     */
    List<DuijiangBean.ResultBean> liststring;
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
        toolbarTitle.setText("兑奖信息");
        pullLoadMoreRecyclerView=(PullLoadMoreRecyclerView)findViewById(R.id.recy);
        pullLoadMoreRecyclerView.setLinearLayout();
        AppUtils.setnoshuax(pullLoadMoreRecyclerView);
        AppUtils.AddActivity(this,"TheticketActivity");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Getinfo();
    }

    public void Getinfo(){
        showDialog();
        // time, key and signature are made together per request, so the signature is computed from
        // the same timestamp that is sent alongside it.
        String time= AppUtils.time();
        String key = AppUtils.key_app();
        String signature= AppUtils.signature(time,key);
        // The +"" on the id turns an absent extra into the text "null" instead of passing null;
        // uid is read from MySharedPreference with "" given as the default.
        OkHttpUtils.post().url(OneshoppHttp.Getduijiang)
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
                        Toast.makeText(TheticketActivity.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson=new Gson();
                        System.out.println(response+"yes");
                        DuijiangBean duijiangBean=gson.fromJson(response,DuijiangBean.class);
                        // The list is updated only when AppUtils.Isjsonnull accepts the raw
                        // response; otherwise nothing changes, but the dialog is still dismissed
                        // below.
                        if (AppUtils.Isjsonnull(response,getApplicationContext())){
                            // Integer.valueOf parses the status string, so a non-numeric status
                            // throws here; any non-zero number shows the server message instead.
                            if (Integer.valueOf(duijiangBean.getStatus())==0){
                                liststring.clear();
                                liststring.add(duijiangBean.getResult());
                                // A new adapter is set on each successful load rather than the old
                                // one being notified of the change.
                                pullLoadMoreRecyclerView.setAdapter(new TheticketAdpter(liststring,TheticketActivity.this));
                            }else {
                                Toast.makeText(TheticketActivity.this, duijiangBean.getMessage()+"", Toast.LENGTH_LONG).show();
                            }
                        }
                        dismissDialog();
                    }
                });
    }
}
