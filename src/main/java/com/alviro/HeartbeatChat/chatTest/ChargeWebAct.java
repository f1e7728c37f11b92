/*
 * Hosts a WebView that loads a recharge page whose URL arrives in the launching Intent under
 * EXTRA_URL. onViewInitialized starts the load and then installs the settings, a WebViewClient and
 * a JavaScript bridge named "payObject", through which the page can report a payment or close the
 * screen. Each navigation the page asks for goes through shouldOverrideUrlLoading. Payment-client
 * schemes are handed to the system as ACTION_VIEW intents, and http(s) links are reloaded in this
 * same WebView. The back key steps through the WebView's history before it finishes the activity.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.base.TitleActivity;
import com.alnelin.common.utils.Logger;

public class ChargeWebAct extends TitleActivity {
    /**
     * Intent extra key for the page URL; a missing or empty value leaves the WebView without a
     * page.
     */
    public static final String   EXTRA_URL = "extra_url";
    @BindView(R.id.wv_view)
    WebView mWebView;

    @Override
    protected int getContentView() {
        return R.layout.act_charge_web;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle("充值");
        getViewDivider().setVisibility(View.GONE);
    }

    @Override
    protected void onViewInitialized() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null && !url.equals("")) {
            mWebView.loadUrl(url);
        }
        initWebSettings();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initWebSettings() {

        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);

        settings.setSupportZoom(true);

        // Overridden further down by NARROW_COLUMNS, which is the value that stays in effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setLoadsImagesAutomatically(true);

        // JavaScript must be on for the page to reach the payObject bridge added at the end of
        // this method.
        settings.setJavaScriptEnabled(true);

        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setLoadWithOverviewMode(true);

        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        settings.setDomStorageEnabled(true);

        final Activity activity = this;
        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() stops loading any page whose certificate failed validation; the
                // SslError text is shown to the user as a toast.
                handler.cancel();
                showToast(error.toString());

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // "alipays:" itself starts with "alipay", so the second prefix alone decides this
                // branch; both mark URLs meant for the external payment client.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        // The system resolves the URL to an installed app; if none handles it,
                        // startActivity throws and the catch shows a dialog that offers to open a
                        // download page in a browser or to cancel.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(activity)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    // Consumed here, so the WebView never tries to render the payment-client URL
                    // itself.
                    return true;
                }else if (url.startsWith("http") || url.startsWith("https")){
                    view.loadUrl(url);
                }
                // Returning true for every URL means the WebView never navigates on its own, and
                // URLs with any other scheme are simply not followed.
                return true;

            }
        };
        // Page scripts reach JsBridge under this name, for example payObject.webClose().
        mWebView.addJavascriptInterface(new JsBridge(), "payObject");
        mWebView.setWebViewClient(client);

    }


    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {
    }

    private void handleCallback(double paramValue, final int payType) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the WebView history; finish() runs only when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                    ChargeWebAct.this.finish();
            }
        }
        return false;
    }

    private class JsBridge {
        @JavascriptInterface
        public void callbacknotify(int payType, String payValue, String payAmount) {
            Logger.log("callbacknotify");
            // payValue must parse as a double, e.g. "6.00" gives 6.0; text such as "" or "abc"
            // throws NumberFormatException.
            double value = Double.parseDouble(payValue);
            handleCallback(value, payType);
        }

        @JavascriptInterface
        public void webClose() {
            Logger.log("webClose");
            ChargeWebAct.this.finish();
        }

    }
}
