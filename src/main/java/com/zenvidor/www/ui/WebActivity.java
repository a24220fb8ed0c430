/*
 * Shows one full-screen WebView and loads the address passed in the url intent extra. It follows
 * BaseActivity's order: create the view, attach a client, then load.
 */
package com.zenvidor.www.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvidor.www.dao.BaseActivity;

/**
 * 网页界面：加载 intent 里的 url
 */
public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        webView = new WebView(this);
        setContentView(webView);
    }

    @Override
    public void initData() {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initView() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
