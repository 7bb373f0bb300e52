/*
 * Common entry the dispatcher calls on each ad source to start loading with the shared request
 * parameters.
 */
package app.reward.callback;

import com.norlavio.mob.core.rewardvideo.bean.RewardVideoRequestParams;

/**
 * 请求激励视频广告
 */
public interface RewardVideoRequester {

    public void requestRewardVideo(RewardVideoRequestParams params);
}
