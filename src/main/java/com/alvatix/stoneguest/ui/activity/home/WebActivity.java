/*
 * Opens the intent's url in a JavaScript-enabled WebView under the intent's title.
 */
package com.alvatix.stoneguest.ui.activity.home;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;

/**
 * 网页：shows the page of extra "url" under the title of extra "title".
 */
public class WebActivity extends PageBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.tv_titlename)).setText(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.webview);
        // Unlike the WebView in ActivityDetailActivity, this one runs scripts, so pages that need
        // JavaScript work here.
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps link navigation inside this WebView rather than launching a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
