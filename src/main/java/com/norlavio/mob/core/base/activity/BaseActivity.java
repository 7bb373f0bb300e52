package com.norlavio.mob.core.base.activity;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.norlavio.mob.core.base.frame.PluginModel;

/**
 * @Description: 插件页面基类
 * A page runs inside the host's shell activity (the proxy). TransferActivity creates it from the
 * intent extra "mobAds.load_class_name" with the proxy as its only argument and forwards the
 * lifecycle to the methods the page class declares. The page is a Context over the proxy.
 */
public abstract class BaseActivity extends ContextWrapper {

    public Activity mProxyActivity;
    public View mContentView;

    public BaseActivity(Activity proxyActivity) {
        super(proxyActivity);
        mProxyActivity = proxyActivity;
    }

    /**
     * Name of the page's layout in the plugin resources.
     */
    public abstract String getLayoutName();

    public void onCreate(Bundle savedInstanceState) {
        PluginModel pluginModel = PluginModel.getInstance();
        mContentView = pluginModel.getLayoutView(pluginModel.getResourceLayoutId(getLayoutName()),
                pluginModel.getInflater(mProxyActivity));
        mProxyActivity.setContentView(mContentView);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
        finish();
    }

    public void finish() {
        mProxyActivity.finish();
    }

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public Intent getIntent() {
        return mProxyActivity.getIntent();
    }

    /**
     * Long presses on the page (text selection, image menus) are consumed.
     */
    public void forbidWebViewLongClick(WebView webView) {
        webView.setOnLongClickListener(v -> true);
    }
}
