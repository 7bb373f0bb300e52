/*
 * Stand-in for the SigMob ad SDK in this project (not the SDK itself): whether the reward was
 * earned when the video closed.
 */
package com.wind.windad.rewardedVideo;

public class WindRewardInfo {

    private final boolean complete;

    public WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
