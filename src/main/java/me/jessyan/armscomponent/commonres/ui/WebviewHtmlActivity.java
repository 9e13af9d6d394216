/*
 * Shows an HTML string from the launching intent in a WebView, under a toolbar whose title also
 * comes from the intent. initData reads the "content" and "title" extras, wires the views, enables
 * JavaScript and registers a JsBridge as "app". Page scripts can then go back, show or hide the
 * toolbar, open an image preview or go to login. loadHtml is the only path content takes into the
 * WebView: it runs once at startup and again when the error view is tapped. Back presses step
 * through WebView history before leaving the activity.
 */
package me.jessyan.armscomponent.commonres.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

public class WebviewHtmlActivity extends BaseActivity {

    /**
     * HTML body from the "content" extra; it stays null when the intent has no extras, and
     * loadHtml then loads nothing.
     */
    private String content;
    private String title;
    private Context context;
    WebView webView;
    View resetErrorView;
    Toolbar toolbar;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_webview;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            content = bundleExtra.getString("content");
            title = bundleExtra.getString("title");
        }

        webView = findViewById(R.id.webView);
        resetErrorView = findViewById(R.id.view_reset_error_page);
        toolbar = findViewById(R.id.toolbar);
        // The platform Toolbar becomes the action bar, so the setTitle call below shows the
        // intent's title on it.
        setActionBar(toolbar);

        setTitle(title);
        // Tapping the error view reloads the same stored content and hides the view again.
        resetErrorView.setOnClickListener(this::onResetClick);

        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts call the bridge as window.app.goBack() and so on; only methods annotated
        // @JavascriptInterface are reachable.
        webView.addJavascriptInterface(new JsBridge(), "app");
        // Lets page media start playing without a user tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        loadHtml(content);
    }

    private void onResetClick(View view) {
        loadHtml(content);
        resetErrorView.setVisibility(View.GONE);
    }

    private void loadHtml(String html) {
        // Null or empty html returns early and leaves whatever the WebView already shows.
        if (TextUtils.isEmpty(html)) return;
        // Prepends a script that, on window load, sets every img to 100% width and auto height, so
        // images fit the screen width; the base URL is about:blank.
        webView.loadDataWithBaseURL("about:blank", "<script type='text/javascript'> \n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){" +
                "$img[p].style.width = '100%'; $img[p].style.height ='auto'" +
                "}" +
                "}" +
                "</script>" + html, "text/html", "UTF-8", null);

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearCache(true) also removes cached files on disk; after destroy the WebView must not
        // be used again.
        webView.clearCache(true);
        webView.destroy();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * WebView calls these methods on a background thread, so any change to views is posted with
     * runOnUiThread.
     */
    class JsBridge {

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goBack() {
            System.out.println("JS调用了Android的goBack方法");
            // Same rule as onBackPressed: go back in page history if possible, otherwise leave the
            // screen.
            runOnUiThread(() -> {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onBackPressed();
                }
            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void hideToolbar() {
            System.out.println("JS调用了Android的hideToolbar方法");
            runOnUiThread(() -> toolbar.setVisibility(View.GONE));
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void startShowImageActivity(String url) {
            // Opens the image preview for the given url with a fixed title, straight from the
            // bridge thread.
            ShowImagesActivity.start(context, "预览", url);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void showToolbar() {
            System.out.println("JS调用了Android的hideToolbar方法");
            runOnUiThread(() -> toolbar.setVisibility(View.VISIBLE));
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goLogin() {
            System.out.println("JS调用了Android的goLogin方法 goLogin");
            Bundle bundle = new Bundle();
            // Routes to the login screen with token_overdue=true, then finishes this activity so
            // back does not return here.
            bundle.putBoolean("token_overdue", true);
            RouterUtils.navigation(context, "/login/LoginActivity", bundle);
            finish();
        }

    }
}
