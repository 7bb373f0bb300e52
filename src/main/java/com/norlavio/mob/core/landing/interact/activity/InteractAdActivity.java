/*
 * Hosts the interactive ad landing page as a BaseActivity built on a real proxy Activity. It
 * inflates a layout by name, binds the WebView with an InteractJsInterface registered as
 * "android", reads the landing JSON from the intent and loads its target URL. onCreate's order
 * matters: initView must set mWebView before initIntent loads the URL, and initIntent must set
 * mTargetUrl before initWebView decides whether to attach the chrome client. Back navigation walks
 * the WebView history before finishing, and onDestroy tears down the bridge and the WebView.
 */
package com.norlavio.mob.core.landing.interact.activity;

import app.landing.activity.BackClickListener;
import app.landing.activity.CloseClickListener;
import app.landing.activity.WebChromeClientImpl;
import app.plugin.path.DisplayUtils;
import app.plugin.path.JsonHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlavio.mob.core.R;
import com.norlavio.mob.core.base.activity.BaseActivity;
import com.norlavio.mob.core.base.config.NotProguard;
import com.norlavio.mob.core.base.view.WebViewLayout;
import com.norlavio.mob.core.landing.base.InteractJsInterface;
import com.norlavio.mob.core.landing.interact.LandingPageOptions;
import com.norlavio.mob.core.landing.interact.LandingPageParams;

@NotProguard
public class InteractAdActivity extends BaseActivity {
    /**
     * The proxy is the Activity handed to the JS bridge and to the input-method cleanup in
     * onDestroy.
     */
    public InteractAdActivity(Activity proxy) {
        super(proxy);
    }

    /**
     * 连接的参数
     */
    public LandingPageParams mPageParams;
    public String mTargetUrl;

    public InteractJsInterface mInteractJsInterface;

    public ImageView mBackToStack;
    public TextView mWebViewTitle;
    public TextView mCloseIcon;

    public WebView mWebView;
    public WebViewLayout mViewLayout;


    @Override
    public String getLayoutName() {
        return "sdk_interactad_layout_activity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // When the parameters fail to parse, finish is requested but onCreate still runs the
        // remaining steps; initWebView then returns early because mTargetUrl is null.
        initIntent();
        initWebView();
        initListener();

    }

    /**
     * 关闭当前页面
     */
    public void closeActivity() {
        finish();
    }

    @SuppressLint("AddJavascriptInterface")
    private void initView() {
        try {
            mViewLayout = (WebViewLayout) findViewById(R.id.interact_webview_layout);
            mWebViewTitle = (TextView) findViewById(R.id.interact_title_text);
            mBackToStack = (ImageView) findViewById(R.id.interact_back_image);
            mCloseIcon = (TextView) findViewById(R.id.interact_close_text);

            mWebView = mViewLayout.getWebView();

            mInteractJsInterface = new InteractJsInterface(mViewLayout, mProxyActivity);
            // The page reaches the bridge's @JavascriptInterface methods through this name.
            mWebView.addJavascriptInterface(mInteractJsInterface, "android");

            // Long presses on the WebView are blocked.
            forbidWebViewLongClick(mWebView);
        } catch (Exception e) {
            // A failure here leaves the later fields null, which the other methods check before
            // use.
            e.printStackTrace();
        }
    }

    /**
     * 获取广告的参数
     */
    private void initIntent() {
        String landPageParams = getIntent().getStringExtra(LandingPageOptions.LAND_PAGE_EXTRA);
        // Null or unparsable JSON gives null, and the page closes.
        mPageParams = JsonHelper.getInstance().fromJson(landPageParams, LandingPageParams.class);
        if (mPageParams == null) {
            finish();
            return;
        }

        //加载落地页
        mTargetUrl = mPageParams.getTargetUrl();
        if (mWebView != null) {
            mWebView.loadUrl(mTargetUrl);
        }
    }

    private void initWebView() {
        // The chrome client is attached only when there is a URL to load.
        if (TextUtils.isEmpty(mTargetUrl)) {
            return;
        }

        if (mWebView != null) {
            mWebView.setWebChromeClient(new WebChromeClientImpl(this));
        }
    }

    private void initListener() {
        if (mBackToStack != null) {
            mBackToStack.setOnClickListener(new BackClickListener(this));
        }
        if (mCloseIcon != null) {
            mCloseIcon.setOnClickListener(new CloseClickListener(this));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The layout's state is refreshed on both pause and resume.
        if (mViewLayout != null) {
            mViewLayout.refreshState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The native ad is resumed before the layout state is refreshed.
        if (mInteractJsInterface != null) {
            mInteractJsInterface.resume();
        }
        if (mViewLayout != null) {
            mViewLayout.refreshState();
        }
    }

    /**
     * webview可回退时回退，否则关闭当前页面
     */
    public final void backToStack() {
        try {
            // If mWebView is null, the exception is caught and the page stays open; onBackPressed
            // checks for null instead.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        } else {
            // Without a WebView, the default back behavior applies.
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mInteractJsInterface.destroy();
            DisplayUtils.clearInputMethodLeak(mProxyActivity);
            if (mWebView != null) {
                // The WebView is detached from its parent before it is destroyed.
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
                mWebView.stopLoading();
                // Turning JavaScript off stops the page from calling the bridge during teardown.
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.clearHistory();
                mWebView.clearView();
                mWebView.removeAllViews();

                // The layout is released while the WebView still exists, and the WebView is
                // destroyed last.
                mViewLayout.release();
                mWebView.destroy();
            }
        } catch (Throwable ex) {

        }
    }
}
