package com.lx.iluxday.ui.view.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;

/**
 * A web page in the app, e.g. the courier's site from LogisticsAtv. Extras: "url" and "title"
 * (shown in the title bar); the caller's "isShare" is false and no sharing is offered.
 */
@AtyFragInject(viewId = R.layout.web_templet_atv)
public class WebViewAtv extends BaseAty {

    TextView navbar_title;
    ProgressBar pgb;
    WebView webview;

    @Override
    public void operateView() {
        super.operateView();
        navbar_title = (TextView) findViewById(R.id.navbar_title);
        pgb = (ProgressBar) findViewById(R.id.pgb);
        webview = (WebView) findViewById(R.id.webview);
        navbar_title.setText(getIntent().getStringExtra("title"));

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this page, not in a browser.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pgb.setProgress(newProgress);
                pgb.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
