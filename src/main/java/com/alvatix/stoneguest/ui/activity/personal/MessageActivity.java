/*
 * Shows the signed-in user's push messages as a paged list with pull-to-refresh and load-more.
 * Each request posts the key_app, signature and timestamp parameters plus the stored userid and
 * the current page. The response's data array is parsed with Gson and appended to messagelist, the
 * same list the adapter was built on, so only notifyDataSetChanged is needed to redraw. The page
 * counter is shared state: onResume and onRefresh reset it to 1 and clear the list, onLoadMore
 * advances it, and a failed request for a later page steps it back.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.os.Bundle;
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
import com.alvatix.stoneguest.ui.Bean.MessageBean;
import com.alvatix.stoneguest.ui.adapter.MessageAdapter;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.alvatix.stoneguest.view.pulltorefresh.XListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends PageBaseActivity implements XListView.IXListViewListener {
    {
        // Set in an instance initializer, so the flag already holds true before any lifecycle
        // method runs.
        isCanSlideClose = true;
    }

    @BindView(R.id.tv_titlename)
    TextView tvTitlename;

    @BindView(R.id.list)
    XListView listview;
    MessageAdapter adapter;

    /**
     * Server page number, starting at 1; each request sends its current value.
     */
    int page = 1;
    /**
     * The has_next value from the latest successful response; it is read only to turn load-more on
     * or off.
     */
    String hasNext = "";


    /**
     * Backing list given to the adapter; it is cleared and appended in place, never replaced, so
     * the adapter keeps drawing the same object.
     */
    List<MessageBean> messagelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // The base toolbar is hidden; tvTitlename from this layout serves as the title instead.
        toolbar.setVisibility(View.GONE);
        tvTitlename.setText("消息");
        listview.setXListViewListener(this);
        // Load-more starts enabled; each successful response then turns it on or off from
        // has_next.
        listview.setAutoLoadEnable(true);
        listview.setPullLoadEnable(true);
        adapter = new MessageAdapter(this, messagelist);
        listview.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        // Every return to the foreground, including the first one after onCreate, drops the shown
        // rows and reloads from page 1, so the first fetch happens here rather than in onCreate.
        if(messagelist!=null&&messagelist.size()>0){
            messagelist.clear();
            adapter.notifyDataSetChanged();
        }
        page = 1;
        GetPushMessageList();
        super.onResume();
    }

    /*消息列表*/
    public void GetPushMessageList() {
        showDialog();
        long date = System.currentTimeMillis() / 1000;
        String sign = "SIGN_SECRET_PLACEHOLDER" + date;
        Tools.SHA256(sign);

        String url = AppHttpUrl.GetPushMessageList;
        String time = AppUtils.time();
        String key_app = AppUtils.key_app();
        // The signature is computed from the same time and key_app values that are sent with it.
        String signature = AppUtils.signature(time, key_app);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app", key_app)
                .addParams("signature", signature)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        listview.stopRefresh();
                        listview.stopLoadMore();
                        // A failed next page steps the counter back, so the next load-more asks
                        // for that page again.
                        if (page > 1) {
                            page--;
                        }
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            // Status 0 is success; any other status shows the server's message and
                            // leaves the list and page as they were.
                            int status = jsonObject.getInt("status");
                            switch (status) {

                                case 0:
                                    dismissDialog();
                                    JSONObject jsonObject_result = jsonObject.getJSONObject("result");

                                    hasNext = jsonObject_result.getString("has_next");
                                    // new_count goes into the title; a new_count of "3" gives
                                    // 消息（3）.
                                    tvTitlename.setText("消息（" + jsonObject_result.getString("new_count") + "）");
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<MessageBean>>() {
                                    }.getType();
                                    List<MessageBean> MessageList = new ArrayList<MessageBean>();
                                    // The data field holds a JSON array as a string; it is parsed
                                    // into MessageBean objects and appended after the messages of
                                    // earlier pages.
                                    MessageList = gson.fromJson(jsonObject_result.getString("data"), type);
                                    messagelist.addAll(MessageList);
                                    adapter.notifyDataSetChanged();
                                    // A has_next of "0" keeps load-more enabled; any other value,
                                    // such as "1", disables it.
                                    if (hasNext.equals("0")) {
                                        listview.setPullLoadEnable(true);
                                    } else {
                                        listview.setPullLoadEnable(false);
                                    }
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Runs after every response, whatever its status or parse outcome, so the
                        // refresh and load-more indicators stop and the dialog closes.
                        listview.stopRefresh();
                        listview.stopLoadMore();
                        dismissDialog();
                    }
                });

    }

    @Override
    public void onRefresh() {
        // Page goes back to 1 and the list empties before the fetch, so the page-1 rows are not
        // appended after stale ones.
        page = 1;
        messagelist.clear();
        adapter.notifyDataSetChanged();
        GetPushMessageList();
    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request; onError undoes the step if the request fails.
        page++;
        GetPushMessageList();
    }
}
