package com.norlavio.mob.core.express.base;

import com.norlavio.mob.core.base.config.NotProguard;

/**
 * 模板广告回调
 */
@NotProguard
public interface INativeExpressListener<T> {

    /**
     * 广告加载成功
     * @param adData : 返回数据
     */
    void onExpressAdLoaded(T adData);

    /**
     * 广告加载失败
     * @param error : 错误信息
     */
    void onExpressAdFailed(String error);

    /**
     * 广告展示
     */
    void onExpressAdShow();

    /**
     * 广告点击
     */
    void onExpressAdClick();

    /**
     * 广告关闭
     */
    void onExpressAdClose();
}
