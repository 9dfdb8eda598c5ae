/*
 * Shows a web page from the intent in a WebView. On creation it posts one signed page-view record
 * for the intent's activity id and ignores the server's answer.
 */
package com.alvatix.stoneguest.ui.activity.home;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 活动详情：shows the article of extra "url" under extra "title" and counts a page view of activity extra "id".
 */
public class ActivityDetailActivity extends PageBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.tv_titlename)).setText(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        AddPageViews();
    }

    //阅读文章加页面浏览量
    public void AddPageViews() {
        // The signature is built from the same timestamp and key_app that are sent, so each value
        // is taken once and reused for both.
        String time = AppUtils.time();
        String key_app = AppUtils.key_app();
        // An empty userid is sent when nothing is stored, that is, when no one is logged in.
        OkHttpUtils.post().url(AppHttpUrl.AddPageViews)
                .addParams("key_app", key_app)
                .addParams("signature", AppUtils.signature(time, key_app))
                .addParams("timestamp", time)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .addParams("actid", getIntent().getStringExtra("id"))
                .build()
                .execute(new StringCallback() {
                    // Failures and replies are both dropped, so the count is best-effort and never
                    // shown to the user.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }
}
