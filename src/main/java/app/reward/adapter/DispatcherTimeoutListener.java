/*
 * Runs at the dispatcher's 6000 ms overall deadline; if the timer is still active it marks the
 * dispatcher timed out and fails the whole request.
 */
package app.reward.adapter;

import app.util.timer.DelayedTask;

/**
 * 加载超时监测
 */
public class DispatcherTimeoutListener implements DelayedTask.DelayedTaskCallback {
    public final RewardAdDispatcher dispatcher;

    public DispatcherTimeoutListener(RewardAdDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onFire(DelayedTask task) {
        if (RewardAdDispatcher.getTimeoutTimer(dispatcher).isActive()) {
            // 广告加载超时，认为该广告加载失败
            RewardAdDispatcher.setTimedOut(dispatcher, true);
            dispatcher.onFailure("视频加载超时，请稍后重试！");


        }
    }
}
