/*
 * A web view that carries a thin horizontal progress bar as its own child and keeps it at the top
 * of the visible area while scrolling. Its nested chrome client feeds page-load progress to that
 * bar and hides the bar when loading completes.
 */
package com.alviro.HeartbeatChat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alviro.HeartbeatChat.R;

/**
 * 描述: 带进度条的webView
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is eight pixels high. WebView, being an AbsoluteLayout, converts these params to
        // its own type on addView, which is what lets onScrollChanged cast them.
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));
        progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.web_progress_bar_states));
        addView(progressBar);

    }

    @Override
    protected void onScrollChanged(int newX, int newY, int oldX, int oldY) {

        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        // Moving the bar to the scroll offset keeps it pinned to the top of what is shown.
        lp.x = newX;
        lp.y = newY;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(newX, newY, oldX, oldY);

    }

    public static class ProgressChromeClient extends WebChromeClient {
        private final ProgressWebView webView;

        public ProgressChromeClient(ProgressWebView webView) {
            this.webView = webView;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // At 100 the bar is hidden. Any lower value, for example 40, shows the bar again if it
            // was hidden and sets it to 40 out of the default maximum of 100.
            if (newProgress == 100) {
                webView.progressBar.setVisibility(GONE);
            } else {
                if (webView.progressBar.getVisibility() == GONE) {
                    webView.progressBar.setVisibility(VISIBLE);
                }
                webView.progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);

        }

    }

}
