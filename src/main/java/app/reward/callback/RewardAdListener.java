package app.reward.callback;

/**
 * 各广告平台展示的事件回调接口
 */
public interface RewardAdListener {
    /**
     * 视频展示
     */
    public void onRewardAdShow();

    /**
     * 跳过视频
     */
    public void onRewardSkipAd();

    /**
     * 视频点击
     */
    public void onRewardAdClick();

    /**
     * 激励验证通过
     */
    public void onRewardAdSuccess();

    /**
     * 视频播放结束
     */
    public void onRewardVideoAdFinish();

    /**
     * 激励视频关闭
     */
    public void onRewardAdClose();
}
