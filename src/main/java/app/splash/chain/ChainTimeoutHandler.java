/*
 * Per-ad timeout callback: while the ad's own timer is still active, it ends that ad and reports a
 * failure to the chain manager.
 */
package app.splash.chain;

import app.util.timer.DelayedTask;

public class ChainTimeoutHandler implements DelayedTask.DelayedTaskCallback {
    public final SplashChainAd chainAd;

    public ChainTimeoutHandler(SplashChainAd chainAd) {
        this.chainAd = chainAd;
    }

    @Override
    public void onFire(DelayedTask task) {
        if (SplashChainAd.getTimer(chainAd).isActive()) {
            // The ad is marked finished before the manager is told, so any callbacks the SDK sends
            // later are dropped by the base class guards.
            chainAd.finished = true;
            chainAd.cancelTimer();
            SplashChainAd.getManager(chainAd).notifyFail("开屏广告加载超时！");
        }
    }
}
