/*
 * Result passed to onExpressAdLoaded: the rendered view, its source code, and resume and destroy
 * hooks.
 */
package com.norlavio.mob.core.express.base;

import android.view.View;

import com.norlavio.mob.core.base.config.NotProguard;

/**
 * 模板广告返回数据
 */
@NotProguard
public interface INativeExpressAdData {

    /**
     * 渲染好的广告视图
     */
    View getAdView();

    void destroy();

    void resume();

    /**
     * 广告来源
     */
    int getAdSrc();
}
