/*
 * Per-source timeout. When the source's timer fires while still active, this marks the source
 * finished so its later callbacks are ignored, then lets the loader try the next source.
 */
package express.impl;

import app.util.timer.DelayedTask;

public class ExpressTimeoutHandler implements DelayedTask.DelayedTaskCallback {

    public final AbstractExpressAd owner;

    public ExpressTimeoutHandler(AbstractExpressAd owner) {
        this.owner = owner;
    }

    @Override
    public void onFire(DelayedTask task) {
        if (AbstractExpressAd.getTimer(owner).isActive()) {
            owner.finished = true;
            owner.cancelTimer();
            owner.loader.onAdFailed("模板广告加载超时！");
        }
    }
}
