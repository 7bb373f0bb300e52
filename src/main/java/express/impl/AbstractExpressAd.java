/*
 * Base class for one ad source in ExpressAdLoader's list. Each instance is both the ad data handed
 * back to the caller and the listener for its own SDK events. loadAd runs loadTemplate and then
 * starts a 4000 ms per-source timer. Load results reach the loader through handleLoaded or
 * handleFailure, while click, show and close events go straight to the loader's listener until
 * finished is set.
 */
package express.impl;

import app.util.timer.DelayedTask;
import express.api.ExpressLoadListener;

import com.norlavio.mob.core.express.base.INativeExpressAdData;
import com.norlavio.mob.core.express.base.INativeExpressListener;
import com.norlavio.mob.core.express.bean.ExpressRequestParams;

public abstract class AbstractExpressAd implements INativeExpressAdData, ExpressLoadListener {

    public INativeExpressListener listener;
    public ExpressAdLoader loader;
    public DelayedTask timer;
    /**
     * Set only by ExpressTimeoutHandler; after that, every callback from this source is dropped,
     * so a late load cannot reach the loader.
     */
    public boolean finished = false;//加载结束

    public AbstractExpressAd(ExpressAdLoader loader) {
        this.loader = loader;
        // The listener is copied here, so the loader must have its listener set before any source
        // is constructed.
        this.listener = loader.getListener();
    }

    public static DelayedTask getTimer(AbstractExpressAd ad) {
        return ad.timer;
    }

    public void startTimer() {
        if (timer == null) {
            timer = new DelayedTask();
        }
        timer.scheduleAfter(4000L);
        timer.setCallback(new ExpressTimeoutHandler(this));
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onExpressAdClick() {
        if (listener != null && !finished) {
            listener.onExpressAdClick();
        }
    }

    @Override
    public void onExpressAdClose() {
        if (listener != null && !finished) {
            listener.onExpressAdClose();
        }
    }

    @Override
    public void onExpressAdFailed(String error) {
        // The SDK's error text is discarded; handleFailure reports a fixed message to the loader.
        if (listener != null && !finished) {
            handleFailure();
        }
    }

    @Override
    public void onExpressAdShow() {
        if (listener != null && !finished) {
            listener.onExpressAdShow();
        }
    }

    @Override
    public void loadAd(ExpressRequestParams request) {
        // If neither a load nor a failure arrives within the 4000 ms set in startTimer,
        // ExpressTimeoutHandler fails this source.
        loadTemplate(request);
        startTimer();
    }

    @Override
    public void onExpressAdLoaded(INativeExpressAdData adData) {
        if (listener != null && !finished) {
            handleLoaded(adData);
        }
    }

    /**
     * Cancelling first stops the per-source timeout from firing after a result, and the finished
     * check then drops any result that arrives after that timeout has fired.
     */
    public final void handleLoaded(INativeExpressAdData adData) {
        cancelTimer();
        if (finished) {
            return;
        }
        loader.onAdLoaded(adData);
    }

    public final void handleFailure() {
        cancelTimer();
        if (finished) {
            return;
        }
        loader.onAdFailed("模板广告加载失败！");
    }

    /**
     * 开始加载模板广告
     */
    public abstract void loadTemplate(ExpressRequestParams request);
}
