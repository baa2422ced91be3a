package com.landetec.epwp.module.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.widgets.ProgressWebView;

/**
 * Shows a web page, such as a protocol. The Bundle carries the title under "name" and the address
 * under "url".
 */
public class WebActivity extends BaseActivity {

    ProgressWebView web_view;

    String name = "";
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initTitleViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("name", "");
            url = bundle.getString("url", "");
        }
        initViews();
    }

    private void initViews() {
        tv_title_title.setText(name);
        iv_title_left.setImageResource(R.mipmap.nav_back_icon);
        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        web_view = (ProgressWebView) findViewById(R.id.web_view);
        // Links open inside this view rather than in another browser.
        web_view.setWebViewClient(new WebViewClient());
        LogUtils.eLog("web url:" + url);
        web_view.loadUrl(url);
    }
}
