/*
 * Shows a paged list of entries from the OneshoppHttp.Getben endpoint for the id passed in the
 * launching intent. Init wires the list view, the adapter and the pull listener. onStart and a
 * pull-down refresh reset the page to 1, and a pull-up adds one. Each path then calls Getinfo,
 * which posts a signed request and hands the parsed BenqiBean data to the adapter. The shared page
 * field is what Getinfo sends and also what its callback reads when choosing between replacing and
 * appending, so changing it while a request is pending alters how that response is applied.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Adpter.ParticipateAdpter;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.BenqiBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ParticipateActivity extends BaseActivity {
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    List<BenqiBean.ResultBean.DataBean> liststring;
    ParticipateAdpter participateAdpter;
    Toolbar tool;
    TextView titleView;
    /**
     * Page number sent as p. It starts at 1 and is set back to 1 by onStart and by a pull-down
     * refresh.
     */
    int page=1;

    @Override
    void Init() {
        // The adapter below is built on this list, so the list must exist before the adapter is
        // created.
        liststring = new ArrayList<>();
        tool = (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText("本次参与记录");
        pullLoadMoreRecyclerView= (PullLoadMoreRecyclerView) findViewById(R.id.recy);
        pullLoadMoreRecyclerView.setLinearLayout();
        participateAdpter=new ParticipateAdpter(liststring,ParticipateActivity.this);
        pullLoadMoreRecyclerView.setAdapter(participateAdpter);
        AppUtils.AddActivity(ParticipateActivity.this,"ParticipateActivity");
        // Pull-down restarts at page 1 and pull-up moves one page on. Both refetch through
        // Getinfo.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page=1;
                Getinfo();
            }
            @Override
            public void onLoadMore() {
                page++;
                Getinfo();
            }
        });
    }
    @Override
    void Layout() {
        setContentView(R.layout.activity_mains);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads from page 1 each time the activity becomes visible, so returning to it fetches a
        // fresh first page.
        page=1;
        Getinfo();
    }
    public void Getinfo(){
        showDialog();
        String time= AppUtils.time();
        String appkey=AppUtils.key_app();
        String key=AppUtils.signature(time,appkey);
        // timestamp, key_app and signature all come from the same time and key values, so they
        // agree with one another. A missing id extra is sent as the text null, because null plus
        // an empty string gives "null". uid falls back to an empty string when no userid is
        // stored.
        OkHttpUtils.post().url(OneshoppHttp.Getben).addParams("p",page+"").addParams("pid",getIntent().getStringExtra("id")+"")
                .addParams("key_app",appkey).addParams("signature",key).addParams("timestamp",time).addParams("terminal","2")
                .addParams("uid",MySharedPreference.get("userid","", getApplicationContext())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ParticipateActivity.this,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                // Undoes the increment from onLoadMore so the next pull-up asks for the same page
                // again. A failed page 3 sets page back to 2, and the next pull-up requests 3
                // again.
                if (page>1) page--;
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                dismissDialog();
            }
            @Override
            public void onResponse(String response, int id) {
                Gson gson=new Gson();
                System.out.println(response+"5665");
                // Only a body that passes AppUtils.Isjsonnull is parsed. The indicator is ended and
                // the dialog dismissed either way.
                if (AppUtils.Isjsonnull(response, getApplicationContext())){
                    BenqiBean benqiBean=gson.fromJson(response,BenqiBean.class);
                    // Only status 0 applies the data. Any other status shows the server's message
                    // and leaves the list unchanged.
                    if (Integer.valueOf(benqiBean.getStatus())==0){
                        // Page 1 goes to Update and later pages go to addlist, matching the
                        // refresh and load-more paths.
                        if (page==1)
                            participateAdpter.Update(benqiBean.getResult().getData());
                        else
                            participateAdpter.addlist(benqiBean.getResult().getData());
                        // An is_all of 1 turns off pull-up loading so no page past the last is
                        // requested. Any other value turns it back on.
                        if (benqiBean.getResult().getIs_all()==1){
                            pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                        }else {
                            pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                        }
                    }else {
                        Toast.makeText(ParticipateActivity.this,""+benqiBean.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                dismissDialog();
            }
        });

    }
}
