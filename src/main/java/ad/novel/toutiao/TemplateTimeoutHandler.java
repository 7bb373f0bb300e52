/*
 * Runs when the chain's 6-second timer fires while still active. It sets timedOut and calls
 * onAdFailed, which stops trying further sources and reports failure to the app unless an ad was
 * already delivered.
 */
package ad.novel.toutiao;

import app.util.timer.DelayedTask;

/**
 * 模板广告加载超时处理
 */
public class TemplateTimeoutHandler implements DelayedTask.DelayedTaskCallback {
    public final AdLoaderChain owner;

    public TemplateTimeoutHandler(AdLoaderChain owner) {
        this.owner = owner;
    }

    @Override
    public void onFire(DelayedTask task) {
        if (owner.timeoutTimer.isActive()) {
            owner.timedOut = true;
            owner.onAdFailed("模板广告加载超时，请稍后重试！");
        }
    }
}
