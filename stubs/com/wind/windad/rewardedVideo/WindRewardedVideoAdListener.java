/*
 * Stand-in for the SigMob ad SDK in this project (not the SDK itself).
 */
package com.wind.windad.rewardedVideo;

import com.wind.windad.WindAdError;

public interface WindRewardedVideoAdListener {

    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdPreLoadSuccess(String placementId);

    void onVideoAdPreLoadFail(String placementId);

    void onVideoAdPlayStart(String placementId);

    void onVideoAdPlayEnd(String placementId);

    void onVideoAdPlayError(WindAdError error, String placementId);

    void onVideoAdClosed(WindRewardInfo info, String placementId);

    void onVideoAdClicked(String placementId);

    void onVideoAdLoadError(WindAdError error, String placementId);
}
