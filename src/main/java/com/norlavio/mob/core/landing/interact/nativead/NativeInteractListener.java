package com.norlavio.mob.core.landing.interact.nativead;

import com.norlavio.mob.core.base.config.NotProguard;

/**
 * 原生数据回调
 */
@NotProguard
public interface NativeInteractListener {

    /**
     * 广告加载成功
     *
     * @param adData : 返回数据
     */
    void onNativeAdLoaded(Object adData);

    /**
     * 广告加载失败
     *
     * @param error : 错误信息
     */
    void onNativeAdFailed(String error);

    /**
     * 广告展示
     */
    void onNativeAdShow();

    /**
     * 广告点击
     */
    void onNativeAdClick();

}
