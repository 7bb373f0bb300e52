/*
 * Runs when a source's 4-second timer fires while still active. It marks the source finished so
 * that its later results are ignored, stops the timer, and reports the source as failed to the
 * chain, which then tries the next source.
 */
package ad.novel.toutiao;

import app.util.timer.DelayedTask;

/**
 * 原生广告加载超时处理
 */
public class NativeAdTimeoutHandler implements DelayedTask.DelayedTaskCallback {
    public final BaseNativeAd owner;

    public NativeAdTimeoutHandler(BaseNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onFire(DelayedTask task) {
        if (owner.timer.isActive()) {
            owner.finished = true;
            owner.cancelTimeout();
            owner.loader.onAdFailed("原生广告加载超时！");
        }
    }
}
