/*
 * Base for each splash source in the chain. request starts a per-ad timeout and then calls the
 * subclass's loadAd. SDK callbacks come back through the ISplashAdListener methods. Click,
 * dismiss, exposure and tick go straight to the host listener, while present and fail go to the
 * manager so it can stop or move to the next source. Every forward is skipped once finished is
 * set.
 */
package app.splash.chain;

import app.util.timer.DelayedTask;
import app.splash.hot.callback.SplashRequestCallback;

import com.norlavio.mob.core.splash.base.ISplashAdListener;
import com.norlavio.mob.core.splash.bean.SplashRequestParams;

public abstract class SplashChainAd implements SplashRequestCallback, ISplashAdListener {
    /**
     * Once true, every callback of this ad is ignored. It is set by both the per-ad timeout and
     * the manager timeout.
     */
    public boolean finished = false;
    public SplashChainManager manager;
    public ISplashAdListener listener;
    public DelayedTask timer;
    public SplashChainAd(SplashChainManager manager) {
        this.manager = manager;
        // The host listener is copied when the ad is built. SplashChainManager.loadSplash sets its
        // listener before buildAdList creates the ads, so they get it.
        this.listener = manager.getListener();
    }

    public static DelayedTask getTimer(SplashChainAd chainAd) {
        return chainAd.timer;
    }

    public static SplashChainManager getManager(SplashChainAd chainAd) {
        return chainAd.manager;
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onSplashAdClicked() {
        if (listener != null  && !finished) {
            listener.onSplashAdClicked();
        }
    }

    @Override
    public void onSplashAdDismissed() {
        if (listener != null && !finished) {
            listener.onSplashAdDismissed();
        }
    }

    @Override
    public void onSplashAdExposure() {
        if (listener != null && !finished) {
            listener.onSplashAdExposure();
        }
    }

    @Override
    public void onSplashAdFail(String msg) {
        // The msg argument is not passed on. handleFail reports its own fixed message to the
        // manager.
        if (listener != null && !finished) {
            handleFail();
        }
    }

    @Override
    public void onSplashAdPresent() {
        if (listener != null && !finished) {
            handlePresent();
        }
    }

    @Override
    public void onSplashAdTick(long millisUntilFinished) {
        if (listener != null && !finished) {
            listener.onSplashAdTick(millisUntilFinished);
        }
    }

    @Override
    public void request(SplashRequestParams params) {
        // The per-ad timeout uses the same milliseconds passed to the SDK request. It starts
        // first, so a failure reported synchronously inside loadAd cancels it.
        startTimer(params.getTimeoutMillis());
        loadAd(params);
    }

    public abstract void loadAd(SplashRequestParams params);


    /**
     * The timer is cancelled before the finished check, so it is stopped even when the result is
     * dropped.
     */
    public final void handlePresent() {
        cancelTimer();
        if (finished) {
            return;
        }
        manager.notifyPresent();
    }

    /**
     * A single DelayedTask is reused across calls, and each call installs a new
     * ChainTimeoutHandler bound to this ad.
     */
    public void startTimer(long millis) {
        if (timer == null) {
            timer = new DelayedTask();
        }
        timer.scheduleAfter(millis);
        timer.setCallback(new ChainTimeoutHandler(this));
    }

    /**
     * The manager either requests the next source or, when none is left or it has timed out,
     * reports the failure to the host.
     */
    public final void handleFail() {
        cancelTimer();
        if (finished) {
            return;
        }
        manager.notifyFail("开屏广告加载失败！");
    }
}
