/*
 * Template ad entry for the host. The JSON becomes ExpressRequestParams, and a new ExpressAdLoader
 * built on them reports every outcome to the listener.
 */
package com.norlavio.mob.core.express;

import app.plugin.path.JsonHelper;
import express.impl.ExpressAdLoader;

import android.app.Activity;

import com.norlavio.mob.core.base.config.NotProguard;
import com.norlavio.mob.core.express.base.INativeExpressListener;
import com.norlavio.mob.core.express.bean.ExpressRequestParams;

/**
 * 模板广告入口
 */
@NotProguard
public class ExpressAdOptions {

    /**
     * 请求模板广告Json版本。json 为空或无法解析时回调 onExpressAdFailed。
     */
    public static void requestExpressNaiveAd(Activity activity, String json, INativeExpressListener listener) {
        ExpressRequestParams params = JsonHelper.getInstance().fromJson(json, ExpressRequestParams.class);
        if (params == null) {
            listener.onExpressAdFailed("模板广告参数错误！");
            return;
        }
        // Each request gets a loader of its own.
        new ExpressAdLoader(params).load(activity, listener);
    }
}
