/*
 * Request holder that ExpressAdOptions fills from the host's JSON, one field per key, each with a
 * getter and setter. A new instance holds null ids and 0 sizes, and a size of 0 leaves that
 * dimension open.
 */
package com.norlavio.mob.core.express.bean;

import com.norlavio.mob.core.base.config.NotProguard;

/**
 * 模板广告请求参数
 */
@NotProguard
public class ExpressRequestParams {

    /**
     * 广告位id
     */
    public String adSenseId;

    /**
     * 穿山甲模板广告id
     */
    public String adToutiaoCodeId;

    /**
     * 期望的模板宽高（dp），0 表示不指定
     */
    public int expressViewAcceptedWidth;

    /**
     * Height half of the accepted template size; 0 leaves it open, as for the width.
     */
    public int expressViewAcceptedHeight;

    public String getAdSenseId() {
        return adSenseId;
    }

    public void setAdSenseId(String adSenseId) {
        this.adSenseId = adSenseId;
    }

    public String getAdToutiaoCodeId() {
        return adToutiaoCodeId;
    }

    public void setAdToutiaoCodeId(String adToutiaoCodeId) {
        this.adToutiaoCodeId = adToutiaoCodeId;
    }

    public int getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public void setExpressViewAcceptedWidth(int expressViewAcceptedWidth) {
        this.expressViewAcceptedWidth = expressViewAcceptedWidth;
    }

    public int getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public void setExpressViewAcceptedHeight(int expressViewAcceptedHeight) {
        this.expressViewAcceptedHeight = expressViewAcceptedHeight;
    }
}
