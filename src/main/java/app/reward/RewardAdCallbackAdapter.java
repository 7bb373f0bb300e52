/*
 * Bridges a dispatcher's request outcome to an SDK options proxy: onSuccess forwards a loaded
 * event and onFailure a failed event, and both are dropped when no proxy was given.
 */
package app.reward;

import app.reward.callback.RewardRequestCallback;

import com.norlavio.mob.core.rewardvideo.RewardVideoOptions;

/**
 * 封装激励广告回调
 */
public final class RewardAdCallbackAdapter implements RewardRequestCallback {

    public final RewardVideoOptions.RewardAdCallbackProxy listener;

    public RewardAdCallbackAdapter(RewardVideoOptions.RewardAdCallbackProxy listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            listener.dispatchRewardAdLoaded();
        }
    }

    @Override
    public void onFailure(String error) {
        // The error text is not passed on; the proxy only learns that the request failed.
        if (listener != null) {
            listener.dispatchRewardAdFail();
        }
    }
}
