/*
 * Shows the page that start() puts in the intent. onInitExtras reads the URL and title, initViews
 * sets the title and prepares a ProgressWebView with JavaScript on, and onViewInitialized loads
 * the page. initViews reads the title field, so it depends on onInitExtras having run first.
 */
package com.alviro.HeartbeatChat.desc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebViewClient;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.base.TitleActivity;
import com.alviro.HeartbeatChat.utils.ProgressWebView;

/**
 * A web page (agreement, help, rules) under a title, with a loading bar.
 */
public class ShowExplainActivity extends TitleActivity {
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";

    private ProgressWebView webView;
    private String url;
    private String title;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, ShowExplainActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_show_explain;
    }

    @Override
    protected void onInitExtras(Bundle bundle) {
        super.onInitExtras(bundle);
        url = bundle.getString(EXTRA_URL);
        title = bundle.getString(EXTRA_TITLE);
    }

    @Override
    protected void initViews() {
        setTitle(title);
        webView = findViewById(R.id.wv_view);
        // Drives the loading bar from the page's progress.
        webView.setWebChromeClient(new ProgressWebView.ProgressChromeClient(webView));
        // With a WebViewClient set, links open inside this view instead of being handed to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onViewInitialized() {
        // With no URL the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history only while there is history; otherwise the key is
        // passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
