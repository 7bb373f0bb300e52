package express.impl;

import app.util.timer.DelayedTask;

public class LoaderTimeoutHandler implements DelayedTask.DelayedTaskCallback {

    public final ExpressAdLoader owner;

    public LoaderTimeoutHandler(ExpressAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onFire(DelayedTask task) {
        // Setting timedOut to true makes onAdFailed stop trying further sources and report the
        // failure directly, unless an ad has already loaded.
        if (ExpressAdLoader.getTimer(owner).isActive()) {
            ExpressAdLoader.setTimedOut(owner, true);
            owner.onAdFailed("模板广告加载超时，请稍后重试！");
        }
    }
}
