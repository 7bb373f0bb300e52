/*
 * Passes each reward ad event (click, close, show, success, skip and video finish) to the page as
 * a JavaScript call of the same name, through the owning RewardAdTask's InteractJsInterface. The
 * task registers it as the dispatcher's listener before requesting the ad, so events from that
 * request reach the page.
 */
package app.landing.bridge;

import app.reward.callback.RewardAdListener;

public class RewardAdJsCallback implements RewardAdListener {

    public final RewardAdTask task;

    public RewardAdJsCallback(RewardAdTask task) {
        this.task = task;
    }

    @Override
    public void onRewardAdClick() {
        task.jsInterface.callJsInterface("javascript:onRewardAdClick()");
    }

    @Override
    public void onRewardAdClose() {
        task.jsInterface.callJsInterface("javascript:onRewardAdClose()");
    }

    @Override
    public void onRewardAdShow() {
        task.jsInterface.callJsInterface("javascript:onRewardAdShow()");
    }

    @Override
    public void onRewardAdSuccess() {
        task.jsInterface.callJsInterface("javascript:onRewardAdSuccess()");
    }

    @Override
    public void onRewardSkipAd() {
        task.jsInterface.callJsInterface("javascript:onRewardSkipAd()");
    }

    @Override
    public void onRewardVideoAdFinish() {
        task.jsInterface.callJsInterface("javascript:onRewardVideoAdFinish()");
    }
}
