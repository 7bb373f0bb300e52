/*
 * Carries the landing page address behind a getter and setter; targetUrl stays null until it is
 * set.
 */
package com.norlavio.mob.core.landing.interact;

import com.norlavio.mob.core.base.config.NotProguard;

/**
 * 落地页参数
 */
@NotProguard
public class LandingPageParams {

    /**
     * 落地页地址
     */
    public String targetUrl;

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
