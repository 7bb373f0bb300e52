/*
 * Reports a failed reward ad request to the page by calling onRewardAdFail through the owning
 * task's interface; the failure code is dropped, and success does nothing.
 */
package app.landing.bridge;

import app.reward.callback.RewardRequestCallback;

public class RewardAdFailCallback implements RewardRequestCallback {

    public final RewardAdTask task;

    public RewardAdFailCallback(RewardAdTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(String code) {
        task.jsInterface.callJsInterface("javascript:onRewardAdFail()");
    }

    @Override
    public void onSuccess() {

    }
}
