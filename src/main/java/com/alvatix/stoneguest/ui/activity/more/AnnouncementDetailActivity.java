/*
 * onCreate shows the "title" extra at once and then calls GetNewsDetail with the "id" extra. That
 * method posts a signed request carrying the id and shows a dialog until a callback runs. On
 * success it replaces the title, fills the time and renders the HTML content. On failure, the
 * title from the intent is the only text that is filled in.
 */
package com.alvatix.stoneguest.ui.activity.more;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.Bean.NewsBean;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One announcement, fetched by the "id" extra; "title", when given, is shown until it arrives.
 */
public class AnnouncementDetailActivity extends PageBaseActivity {
    /**
     * These are filled by onCreate and then overwritten by the response.
     */
    TextView tvTitle, tvTime, tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message-detail layout is reused; it provides message_title, tv_time and tv_content.
        setContentView(R.layout.activity_message_detail);
        ((TextView) findViewById(R.id.tv_titlename)).setText("平台公告");
        tvTitle = (TextView) findViewById(R.id.message_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvContent = (TextView) findViewById(R.id.tv_content);
        // If "title" is missing, the extra is null and the TextView shows empty text until the
        // response arrives.
        tvTitle.setText(getIntent().getStringExtra("title"));
        // The "id" extra is passed as it stands, even if it is null, and is sent as the request's
        // "id" parameter.
        GetNewsDetail(getIntent().getStringExtra("id"));
    }

    private void GetNewsDetail(String newsid) {
        // The dialog stays up until either callback dismisses it.
        showDialog();
        String time = AppUtils.time();
        String key_app = AppUtils.key_app();
        OkHttpUtils.post().url(AppHttpUrl.GetNewsDetail)
                .addParams("key_app", key_app)
                .addParams("signature", AppUtils.signature(time, key_app))
                .addParams("timestamp", time)
                .addParams("id", newsid)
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
                        if (AppUtils.Isjsonnull(response, getApplicationContext())) {
                            try {
                                // "result" holds a single object here, unlike the array parsed by
                                // the list screen.
                                NewsBean news = AppUtils.gson().fromJson(new JSONObject(response).getString("result"), NewsBean.class);
                                tvTitle.setText(news.getTitle());
                                tvTime.setText(news.getAdd_time());
                                // The content is HTML markup; Html.fromHtml turns it into styled
                                // text for the TextView.
                                tvContent.setText(Html.fromHtml(news.getContent()));
                            } catch (JSONException e) {
                                // A parse failure is only logged, which leaves the screen showing
                                // the intent's title.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
