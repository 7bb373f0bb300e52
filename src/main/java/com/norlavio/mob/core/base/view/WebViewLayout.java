package com.norlavio.mob.core.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Layout of the landing page: holds the page's WebView, created here with JavaScript on, and the
 * views laid over it.
 */
public class WebViewLayout extends FrameLayout {

    public WebView mWebView;
    /**
     * The WebView starts out as if paused: the page's first call comes from onResume.
     */
    public boolean mPaused = true;

    public WebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Pages and their redirects open in this WebView, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Called from the page's onResume and onPause, which alternate: each call moves the WebView to
     * the other state.
     */
    public void refreshState() {
        if (mWebView == null) {
            return;
        }
        mPaused = !mPaused;
        if (mPaused) {
            mWebView.onPause();
        } else {
            mWebView.onResume();
        }
    }

    /**
     * Lets go of the WebView; the page destroys it.
     */
    public void release() {
        removeAllViews();
        mWebView = null;
    }
}
