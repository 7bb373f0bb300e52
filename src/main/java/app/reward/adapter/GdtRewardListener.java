/*
 * Translates the GDT reward video SDK's callbacks into the shared reward-ad events of a
 * GdtRewardAdRequest. A loaded ad is reported and shown immediately, then show, reward, click,
 * finish and close are relayed, and any error is reported as a load failure. Cache and expose
 * notifications are only logged.
 */
package app.reward.adapter;

import app.plugin.path.Logger;

import android.util.Log;

import com.norlavio.mob.core.rewardvideo.request.GdtRewardAdRequest;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * 广点通激励视频广告回调
 */
public class GdtRewardListener implements RewardVideoADListener {
    public final GdtRewardAdRequest request;

    public GdtRewardListener(GdtRewardAdRequest request) {
        this.request = request;
    }

    @Override
    public void onADLoad() {
        // Reports and shows only when the video object exists and this source has not timed out;
        // an ad arriving after the 4000 ms source deadline is left unshown.
        if (request.mRewardVideo != null && !request.mAdLoadTimeout) {
            request.onRewardAdLoaded();
            request.mRewardVideo.showAD();
        }
    }

    @Override
    public void onVideoCached() {
        Logger.error("gdt_reward", "onVideoCached");
    }

    @Override
    public void onADShow() {
        Logger.error("gdt_reward", "");
        request.onRewardAdShow();
    }

    @Override
    public void onADExpose() {
        Logger.error("gdt_reward", "onADExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // The reward map is only logged; its contents do not affect the success report.
        Log.e("gdt_reward", "onReward" + map);
        request.onRewardAdSuccess();
    }

    @Override
    public void onADClick() {
        Logger.error("gdt_reward", "");
        request.onRewardAdClick();
    }

    @Override
    public void onVideoComplete() {
        Logger.error("gdt_reward", "onVideoComplete");
        request.onRewardVideoAdFinish();
    }

    @Override
    public void onADClose() {
        Logger.error("gdt_reward", "");
        request.onRewardAdClose();
    }

    @Override
    public void onError(AdError adError) {
        Logger.error("gdt_reward", "onError:" + adError.getErrorMsg());
        // Every SDK error goes through onRewardAdFail, the same path as a failed load, which may
        // send the dispatcher on to the next source.
        request.onRewardAdFail();
    }
}
