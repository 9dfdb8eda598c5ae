/*
 * Shows a paged list of the user's invitation records, with a header holding the user's logo and a
 * total count. onCreate binds the views, sets the XListView to auto-load and pull-to-load, and
 * attaches the adapter over shareList. It then adds the header and fetches the first page.
 * GetFriendRegisterHistory posts a signed request for the current page; on success it appends the
 * parsed records, updates the count and sets load-more from has_next. onRefresh resets to page 1
 * and empties the list, while onLoadMore advances the page; both then issue the same request.
 */
package com.alvatix.stoneguest.ui.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.Bean.ShareBean;
import com.alvatix.stoneguest.ui.adapter.MyShareAdapter;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.alvatix.stoneguest.view.pulltorefresh.XListView;
import com.wx.ovalimageview.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyShareActivity extends PageBaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.list)
    XListView listview;
    /**
     * These two live in the header inflated by addTitle, so ButterKnife does not bind them and
     * they stay null until addTitle runs.
     */
    TextView tvNum;
    RoundImageView roundImageview;
    MyShareAdapter adapter;
    // 当前页码
    int page = 1;
    /**
     * Last has_next string from the server, compared with "0" to set load-more after each page.
     */
    String hasNext = "";
    /**
     * The same instance is handed to the adapter, so it is changed in place with clear and addAll
     * and never reassigned.
     */
    List<ShareBean> shareList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share);
        // Binding must follow setContentView so the ids resolve inside the inflated layout.
        ButterKnife.bind(this);
        tvTitlename.setText("我的邀请");
        // 设置监听事件异步加载数据
        listview.setXListViewListener(this);
        listview.setAutoLoadEnable(true);
        // 允许显示加载更多
        listview.setPullLoadEnable(true);
        // 设置数据
        adapter = new MyShareAdapter(MyShareActivity.this, shareList);
        listview.setAdapter(adapter);
        addTitle();
        // Loads page 1 with the initial page value.
        GetFriendRegisterHistory();
    }

    // 添加一个头部视图
    public void addTitle() {
        //实例化XML对象
        LayoutInflater inflater = LayoutInflater.from(this);
        //获取要添加的布局
        View headerView = inflater.inflate(R.layout.layout_add_my_share, null);
        //寻找ID
        roundImageview = (RoundImageView) headerView.findViewById(R.id.round_imageview);
        // The header is inflated without a parent, so its views are found through headerView
        // rather than the activity.
        tvNum = (TextView) headerView.findViewById(R.id.tv_num);
        //设置数据
        Tools.ImageLoaderShow(MyShareActivity.this,
                MySharedPreference.get("logo", "", getApplicationContext()), roundImageview);
        // The header stays in the list while shareList is cleared on refresh.
        listview.addHeaderView(headerView);
    }

    public void GetFriendRegisterHistory() {
        // Shown for the first load, refreshes and later pages alike; every callback path below
        // dismisses it.
        showDialog();
        long time = System.currentTimeMillis() / 1000;
        String sgin = "YOUR_SIGN_SECRET" + time;
        Tools.SHA256(sgin);
        String url = AppHttpUrl.GetFriendRegisterHistory;
        String timetamp = AppUtils.time();
        String key_app = AppUtils.key_app();
        // The signature is built from the same timestamp and key_app that are sent below, so all
        // three must come from this one call.
        String signature = AppUtils.signature(timetamp, key_app);
        OkHttpUtils
                .post()//
                .url(url)
                .addParams("key_app", key_app)
                .addParams("signature", signature)
                .addParams("timestamp", timetamp)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .addParams("page", page + "")
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed later page is asked for again by the next load-more.
                        if (page > 1) page--;
                        listview.stopRefresh();
                        listview.stopLoadMore();
                        dismissDialog();
                        Toast.makeText(MyShareActivity.this.getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            // Status 0 is success; any other value shows the server's message
                            // instead.
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    dismissDialog();
                                    JSONObject js = jsonObject.getJSONObject("result");
                                    hasNext = js.getString("has_next");
                                    // Each successful page overwrites the header count with
                                    // total_count.
                                    tvNum.setText(js.getString("total_count"));
                                    Gson gson = new Gson();
                                    Type listType = new TypeToken<List<ShareBean>>() {
                                    }.getType();
                                    List<ShareBean> ShareList = new ArrayList<ShareBean>();
                                    // The parsed records are appended, not swapped in, so pages
                                    // accumulate until onRefresh clears the list.
                                    ShareList = gson.fromJson(js.getString("data"), listType);
                                    shareList.addAll(ShareList);
                                    adapter.notifyDataSetChanged();
                                    // A has_next of "0" enables load-more; any other value
                                    // disables it.
                                    if (hasNext.equals("0")) {
                                        //允许显示加载更多
                                        listview.setPullLoadEnable(true);
                                    } else {
                                        //禁止显示加载更多
                                        listview.setPullLoadEnable(false);
                                    }
                                    break;
                                default:
                                    // The UnsupportedEncodingException catch below exists for this
                                    // getBytes call.
                                    Toast.makeText(MyShareActivity.this.getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            // A malformed body or a missing key lands here after any fields
                            // already set. The records already shown stay, and only the indicators
                            // below are reset.
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Both indicators stop after every parsed or failed response, as they do on
                        // a network error.
                        listview.stopRefresh();
                        listview.stopLoadMore();
                        dismissDialog();
                    }


                });

    }

    @Override
    public void onRefresh() {
        // Reset before the list is cleared, so the request that follows asks for page 1.
        page = 1;
        shareList.clear();
        // Notified at once so the list shows empty while the request is in flight.
        adapter.notifyDataSetChanged();
        GetFriendRegisterHistory();
    }

    @Override
    public void onLoadMore() {
        // The page is bumped before the request so the request carries the next page number.
        // onError rolls it back.
        page++;
        GetFriendRegisterHistory();
    }
}
