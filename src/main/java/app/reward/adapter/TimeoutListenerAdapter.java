/*
 * Runs at a source's 4000 ms deadline; if that source's timer is still active it marks the source
 * timed out, stops its timer and asks the dispatcher to fail over.
 */
package app.reward.adapter;

import app.util.timer.DelayedTask;

/**
 * 请求广告超时回调
 */
public class TimeoutListenerAdapter implements DelayedTask.DelayedTaskCallback {
    public final AbstractRewardAd controller;

    public TimeoutListenerAdapter(AbstractRewardAd controller) {
        this.controller = controller;
    }

    @Override
    public void onFire(DelayedTask task) {
        if (controller.mAlarmTimeout.isActive()) {
            // 广告加载超时，认为该广告加载失败
            controller.mAdLoadTimeout = true;
            controller.stopAdTimeoutListener();
            controller.mDispatcher.onFailure("视频加载超时！");
        }
    }
}
