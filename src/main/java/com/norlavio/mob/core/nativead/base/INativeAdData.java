package com.norlavio.mob.core.nativead.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norlavio.mob.core.base.config.NotProguard;

import java.util.List;

/**
 * 广告返回数据
 */
@NotProguard
public interface INativeAdData {

    /**
     * 数据类型（2图2文）
     */
    int NATIVE_2IMAGE_2TEXT = 1;

    /**
     * 数据类型（视频）
     */
    int NATIVE_VIDEO = 2;

    /**
     * 数据类型（3图）
     */
    int NATIVE_3IMAGE = 3;

    /**
     * 横图
     */
    int NATIVE_1IMAGE_2TEXT = 4;

    /**
     * 竖版视频
     */
    int NATIVE_VERTICAL_VIDEO = 5;


    /**
     * 广告标题
     */
    String getTitle();

    /**
     * 广告描述
     */
    String getDesc();

    /**
     * 获取图片Url
     */
    String getImgUrl();

    /**
     * 获取图片列表
     */
    List<String> getImgList();

    /**
     * 渲染模板
     */
    ViewGroup bindAdToView(Context context,
                           View adView,
                           ViewGroup container,
                           Object layoutParams,
                           Integer adHeight,
                           Object clickViews,
                           Object creativeViews);


    /**
     * 渲染模板
     */
    ViewGroup bindAdToView(Context context,
                           View adView,
                           Integer adHeight, Object clickViews, Object creativeViews);


    /**
     * 获取图片宽
     */
    int getPictureWidth();

    /**
     * 获取图片高
     */
    int getPictureHeight();


    /**
     * 获取广告类型
     *
     * @return adPatternType
     */
    int getAdPatternType();

    /**
     * 广告来源
     */
    int getAdSrc();

    /**
     * 是否是应用类型广告
     */
    boolean isAppAd();

    /**
     * 销毁广告
     */
    void destroy();

    /**
     * 恢复广告
     */
    void resume();


    /**
     * 应用安装状态
     */
    int getAppStatus();

    /**
     * icon
     */
    String getIconUrl();

}
