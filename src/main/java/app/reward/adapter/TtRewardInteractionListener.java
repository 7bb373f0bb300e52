/*
 * Relays TT reward video playback events to a TtRewardAd and decides when reward and close are
 * reported. Show clears rewardVerified, verification sets it from the SDK result and reports
 * success when it is true, and close is relayed only if verification passed. Skip, bar click and
 * completion are forwarded directly.
 */
package app.reward.adapter;

import app.plugin.path.Logger;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TtRewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    public final TtRewardAd ttRewardAd;

    public TtRewardInteractionListener(TtRewardAd ttRewardAd) {
        this.ttRewardAd = ttRewardAd;
    }


    @Override
    public void onAdShow() {
        Logger.error("tt_reward", "");
        // Cleared on each show so a verified result from an earlier showing cannot let this close
        // through.
        ttRewardAd.rewardVerified = false;
        ttRewardAd.onRewardAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        Logger.error("tt_reward", "onAdVideoBarClick");
        ttRewardAd.onRewardAdClick();
    }

    @Override
    public void onAdClose() {
        Logger.error("tt_reward", "");
        // If the reward was not verified, closing the ad sends no close event to the listener.
        if (ttRewardAd.rewardVerified) {
            ttRewardAd.onRewardAdClose();
        }
    }

    //视频播放完成回调
    @Override
    public void onVideoComplete() {
        Logger.error("tt_reward", "onVideoComplete");
        ttRewardAd.onRewardVideoAdFinish();
    }

    @Override
    public void onVideoError() {
        // Video errors are only logged; no failure reaches the source or dispatcher.
        Logger.error("tt_reward", "onVideoError");
    }

    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励的数量，rewardName：奖励的名称
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        Logger.error("tt_reward", "onRewardVerify");
        ttRewardAd.rewardVerified = rewardVerify;
        if (rewardVerify) {
            ttRewardAd.onRewardAdSuccess();
        }
    }

    @Override
    public void onSkippedVideo() {
        Logger.error("tt_reward", "onSkippedVideo");
        ttRewardAd.onRewardSkipAd();
    }
}
