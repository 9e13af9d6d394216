/*
 * In-app web page screen. start passes a title and a URL as intent extras. initData reads them
 * back, sets the title on the toolbar and loads the URL into the layout's WebView.
 */
package me.jessyan.armscomponent.commonres.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toolbar;


import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonres.R;

public class WebviewActivity extends BaseActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.public_activity_webview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webView);
        // Without this, pages that depend on scripts would load but their scripts would not run.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // The extra is loaded exactly as the caller passed it.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
