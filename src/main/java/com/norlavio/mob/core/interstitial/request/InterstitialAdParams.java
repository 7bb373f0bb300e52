/*
 * Plain data holder for an interstitial ad request: two public string ids, one for the TT express
 * slot and one for the ad sense slot, each with a getter and setter that neither checks nor
 * converts its value.
 */
package com.norlavio.mob.core.interstitial.request;

import com.norlavio.mob.core.base.config.NotProguard;

@NotProguard
public class InterstitialAdParams {
    /**
     * tt广告位id
     */
    public String adExpressAdTTCodeId;

    /**
     * 广告位id
     */
    public String adSenseId;

    public String getAdExpressAdTTCodeId() {
        return adExpressAdTTCodeId;
    }

    public String getAdSenseId() {
        return adSenseId;
    }

    public void setAdExpressAdTTCodeId(String adExpressAdTTCodeId) {
        this.adExpressAdTTCodeId = adExpressAdTTCodeId;
    }

    public void setAdSenseId(String adSenseId) {
        this.adSenseId = adSenseId;
    }
}
