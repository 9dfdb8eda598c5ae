/*
 * onCreate reuses the customer-service layout, attaches an empty title adapter and starts
 * GetNewsList. That method posts a signed request and shows a dialog until either callback fires.
 * On success the "result" array is parsed into list, and each title is appended to adapter in the
 * same order. A row's position therefore indexes list directly, so list and the adapter rows must
 * stay aligned.
 */
package com.alvatix.stoneguest.ui.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.Bean.NewsBean;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The platform's announcements; a row opens AnnouncementDetailActivity with its "id" and "title".
 */
public class AnnouncementActivity extends PageBaseActivity {
    /**
     * Holds the beans behind the adapter's rows in the same order; the response replaces it as a
     * whole.
     */
    List<NewsBean> list = new ArrayList<>();
    /**
     * Holds only the titles; the ids stay in list.
     */
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout provides the tv_titlename and list views used below.
        setContentView(R.layout.activity_customer_service);
        ((TextView) findViewById(R.id.tv_titlename)).setText("平台公告");
        ListView listview = (ListView) findViewById(R.id.list);
        // A mutable ArrayList is passed so that adapter.add in the response can grow it; the list
        // starts empty, so no row can be clicked before data arrives.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AnnouncementActivity.this, AnnouncementDetailActivity.class);
                // Position maps to the same index in list because titles were added in list order.
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("title", list.get(position).getTitle());
                startActivity(intent);
            }
        });
        GetNewsList();
    }

    private void GetNewsList() {
        // Each callback dismisses this dialog, whether the call succeeds or fails.
        showDialog();
        // The signature is derived from the same time and key_app values that are sent with it as
        // timestamp and key_app.
        String time = AppUtils.time();
        String key_app = AppUtils.key_app();
        OkHttpUtils.post().url(AppHttpUrl.GetNewsList)
                .addParams("key_app", key_app)
                .addParams("signature", AppUtils.signature(time, key_app))
                .addParams("timestamp", time)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        // The response is parsed only when AppUtils.Isjsonnull accepts it;
                        // otherwise nothing is added.
                        if (AppUtils.Isjsonnull(response, getApplicationContext())) {
                            try {
                                // The TypeToken carries the generic List<NewsBean> type that a
                                // plain class literal cannot express to Gson.
                                list = AppUtils.gson().fromJson(new JSONObject(response).getString("result"),
                                        new TypeToken<List<NewsBean>>() {}.getType());
                                for (NewsBean news : list) {
                                    adapter.add(news.getTitle());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
