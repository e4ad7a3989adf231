/*
 * Loads the url intent extra into a WebView, with an empty title string. Setting a plain
 * WebViewClient keeps link taps inside this WebView instead of handing them to an external
 * browser.
 */
package com.bellanix.sh.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bellanix.sh.R;
import com.bellanix.sh.base.TitleActivity;

public class WebUrlActivity extends TitleActivity {
    public WebUrlActivity() {
        super("");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();
        WebView web = findViewById(R.id.wv_web);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
