/*
 * Carries the inputs of one splash ad request: the host activity, the container the ad is placed
 * in, a skip view, a timeout and three placement ids. Callers fill a Builder through its chained
 * setters and then call build, which copies each builder field once into a new instance. After
 * that the instance and the builder are independent, though every field on both stays public and
 * mutable.
 */
package com.norlavio.mob.core.splash.bean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.norlavio.mob.core.base.config.NotProguard;

@NotProguard
public class SplashRequestParams {
    public Activity currentActivity;
    public ViewGroup adContainer;
    public View skipContainer;
    /**
     * Stays 0 when the builder's timeoutMillis is never called; nothing in this class checks its
     * range.
     */
    public int timeoutMillis;
    public String adSenseId;
    /**
     * GDT广点通广告位id
     */
    public String adGdtCodeId;
    /**
     * 字节跳动广告位id
     */
    public String adToutiaoCodeId;

    @NotProguard
    public static class Builder {
        public Activity activity;
        public ViewGroup adContainer;
        public View skipContainer;
        public int timeoutMillis;
        public String adSenseId;
        /**
         * GDT广点通广告位id
         */
        public String adGdtCodeId;
        /**
         * 字节跳动广告位id
         */
        public String adToutiaoCodeId;

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder adContainer(ViewGroup adContainer) {
            this.adContainer = adContainer;
            return this;
        }

        public Builder skipContainer(View skipContainer) {
            this.skipContainer = skipContainer;
            return this;
        }

        public Builder timeoutMillis(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public Builder setAdSenseId(String adSenseId) {
            this.adSenseId = adSenseId;
            return this;
        }

        public Builder setAdGdtCodeId(String adGdtCodeId) {
            this.adGdtCodeId = adGdtCodeId;
            return this;
        }

        public Builder setAdToutiaoCodeId(String adToutiaoCodeId) {
            this.adToutiaoCodeId = adToutiaoCodeId;
            return this;
        }

        /**
         * Every call makes a new instance from the builder's current state, so one builder can
         * produce several params objects.
         */
        public SplashRequestParams build() {
            return new SplashRequestParams(this);
        }
    }

    /**
     * Copies references only: the Activity and views are shared with the builder, not cloned, so
     * holding this object keeps that activity reachable.
     */
    public SplashRequestParams(Builder builder) {
        currentActivity = builder.activity;
        adContainer = builder.adContainer;
        skipContainer = builder.skipContainer;
        timeoutMillis = builder.timeoutMillis;
        adSenseId = builder.adSenseId;
        adGdtCodeId = builder.adGdtCodeId;
        adToutiaoCodeId = builder.adToutiaoCodeId;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Only the activity, container, skip view and timeout have setters; the three ids can change
     * only through their public fields.
     */
    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public View getSkipContainer() {
        return skipContainer;
    }

    public void setSkipContainer(View skipContainer) {
        this.skipContainer = skipContainer;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public String getAdSenseId() {
        return adSenseId;
    }

    public String getAdGdtCodeId() {
        return adGdtCodeId;
    }

    public String getAdToutiaoCodeId() {
        return adToutiaoCodeId;
    }

}
