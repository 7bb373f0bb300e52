package app.splash.chain;

import app.util.timer.DelayedTask;

public class ManagerTimeoutHandler implements DelayedTask.DelayedTaskCallback {

    public final SplashChainManager manager;

    public ManagerTimeoutHandler(SplashChainManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFire(DelayedTask task) {
        // timedOut is set before notifyFail so the chain stops rather than requesting another
        // source. The source still loading is finished, so its late present or failure is dropped.
        if (SplashChainManager.getTimer(manager).isActive()) {
            if (manager.currentAd instanceof SplashChainAd) {
                SplashChainAd loading = (SplashChainAd) manager.currentAd;
                loading.finished = true;
                loading.cancelTimer();
            }
            SplashChainManager.setTimedOut(manager,true);
            manager.notifyFail("开屏广告加载超时，请稍后重试！");
        }
    }
}
