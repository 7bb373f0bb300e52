/*
 * Stand-in for the SigMob ad SDK in this project (not the SDK itself).
 */
package com.wind.windad.rewardedVideo;

import java.util.Map;

public class WindRewardAdRequest {

    private final String placementId;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
