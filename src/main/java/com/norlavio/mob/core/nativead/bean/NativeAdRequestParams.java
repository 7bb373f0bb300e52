/*
 * Carries the ad style code and the per-network code IDs for one native ad request, filled either
 * from JSON in NativeAdOptions or set directly through the setters.
 */
package com.norlavio.mob.core.nativead.bean;

import com.norlavio.mob.core.base.config.NotProguard;

/**
 * 广告请求参数
 */
@NotProguard
public class NativeAdRequestParams {

    /**
     * 广告样式
     */
    public int adStyleCodeId;

    /**
     * Like the code ID strings, null until set; adStyleCodeId is an int and reads 0 when never
     * set.
     */
    public String adSenseId;

    /**
     * 广点通id
     */
    public String adGdtCodeId;

    /**
     * 穿山甲广告id
     */
    public String adToutiaoCodeId;

    public int getAdStyleCodeId() {
        return adStyleCodeId;
    }

    public String getAdGdtCodeId() {
        return adGdtCodeId;
    }

    public String getAdSenseId() {
        return adSenseId;
    }

    public String getAdToutiaoCodeId() {
        return adToutiaoCodeId;
    }

    public void setAdGdtCodeId(String adGdtCodeId) {
        this.adGdtCodeId = adGdtCodeId;
    }

    public void setAdSenseId(String adSenseId) {
        this.adSenseId = adSenseId;
    }

    public void setAdStyleCodeId(int adStyleCodeId) {
        this.adStyleCodeId = adStyleCodeId;
    }

    public void setAdToutiaoCodeId(String adToutiaoCodeId) {
        this.adToutiaoCodeId = adToutiaoCodeId;
    }
}
