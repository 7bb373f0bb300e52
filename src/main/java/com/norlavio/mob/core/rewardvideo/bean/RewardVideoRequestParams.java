/*
 * Holds the ad slot ids for a reward video request, one field per ad network, filled from the JSON
 * string that RewardVideoOptions parses. Each public field also has a plain getter and setter.
 */
package com.norlavio.mob.core.rewardvideo.bean;

import com.norlavio.mob.core.base.config.NotProguard;

@NotProguard
public class RewardVideoRequestParams {
    /**
     * Any id that the JSON omits stays null, and GdtRewardAdRequest treats a null or empty
     * adGdtCodeId as a failure.
     */
    public String adToutiaoCodeId;
    public String adGdtCodeId;
    public String adSenseId;
    public String adSigMobCodeId;

    public String getAdGdtCodeId() {
        return adGdtCodeId;
    }

    public void setAdGdtCodeId(String adGdtCodeId) {
        this.adGdtCodeId = adGdtCodeId;
    }

    public String getAdToutiaoCodeId() {
        return adToutiaoCodeId;
    }

    public void setAdToutiaoCodeId(String adToutiaoCodeId) {
        this.adToutiaoCodeId = adToutiaoCodeId;
    }

    public String getAdSenseId() {
        return adSenseId;
    }

    public void setAdSenseId(String adSenseId) {
        this.adSenseId = adSenseId;
    }

    public String getAdSigMobCodeId() {
        return adSigMobCodeId;
    }

    public void setAdSigMobCodeId(String adSigMobCodeId) {
        this.adSigMobCodeId = adSigMobCodeId;
    }
}
