/*
 * Final outcome of a reward video request: onSuccess once an ad loads, or onFailure with a
 * message.
 */
package app.reward.callback;

/**
 * 激励视频广告请求回调
 * */
public interface RewardRequestCallback {

    void onSuccess();

    void onFailure(String error);
}
