/*
 * Shared base for each ad source in the chain. It runs a 4-second per-source timer, forwards show
 * and click events to the app listener, and turns load results into calls on AdLoaderChain. When
 * the per-source timer fires, NativeAdTimeoutHandler sets the finished flag, and later results and
 * events from that source are then ignored. Subclasses supply loadAd and the ad data accessors.
 */
package ad.novel.toutiao;

import app.nativead.listener.NativeAdLoadable;
import app.util.timer.DelayedTask;

import com.norlavio.mob.core.nativead.base.INativeAdData;
import com.norlavio.mob.core.nativead.base.INativeAdListener;
import com.norlavio.mob.core.nativead.bean.NativeAdRequestParams;

/**
 * 基础广告类
 */
public abstract class BaseNativeAd implements INativeAdData, NativeAdLoadable {
    //加载广告的管理类
    public AdLoaderChain loader;
    //超时
    public DelayedTask timer;
    /**
     * Once set to true it stays true, and results arriving after that are dropped.
     */
    public boolean finished = false;
    //广告回调
    public INativeAdListener listener;
    /**
     * Copies the chain's listener at construction, so the chain's listener must be set before any
     * source is built.
     */
    public BaseNativeAd(AdLoaderChain loader) {
        this.loader = loader;
        this.listener =loader.getListener();
    }

    /**
     * Calling this again reuses the same timer object.
     */
    public void startTimeout() {
        if (timer == null) {
            timer = new DelayedTask();
        }
        timer.scheduleAfter(4000);
        timer.setCallback(new NativeAdTimeoutHandler(this));
    }

    public void cancelTimeout() {
        if (timer != null) {
            timer.cancel();
        }
    }


    @Override
    public void onNativeAdClick() {
        if (listener != null && !finished) {
            listener.onNativeAdClick();
        }
    }

    @Override
    public void onNativeAdClose() {

    }

    /**
     * msg is not passed on. The chain receives a fixed failure message instead.
     */
    @Override
    public void onNativeAdFailed(String msg) {
        if (listener != null && !finished) {
            notifyFailed();
        }
    }

    /**
     * The SDK listeners shown pass the source object itself as adData, so the app receives the
     * source as the ad.
     */
    @Override
    public void onNativeAdLoaded(Object adData) {
        if (listener != null && !finished) {
            notifyLoaded(adData);
        }
    }

    @Override
    public void onNativeAdShow() {
        if (listener != null && !finished) {
            listener.onNativeAdShow();
        }
    }


    @Override
    public void load(NativeAdRequestParams params) {
        // The timer starts before the request, so a result reported synchronously inside loadAd
        // cancels it.
        startTimeout();
        loadAd(params);
    }

    // 由子类实现的抽象方法
    public abstract void loadAd(NativeAdRequestParams params);

    /**
     * The per-source timer is cancelled first, so it cannot fire later and report a timeout for a
     * source that already succeeded.
     */
    public final void notifyLoaded(Object adData) {
        //加载超时也触发onAdFailed记得先移除监听
        cancelTimeout();
        if (finished) {
            return;
        }
        // Passes control to the chain, which cancels the chain timeout and hands adData to the app
        // listener.
        loader.onAdLoaded(adData);
    }

    /**
     * Cancelling first also stops the per-source timer from reporting a second failure for the
     * same source.
     */
    public final void notifyFailed() {
        //加载失败也需要触发
        cancelTimeout();
        if (finished) {
            return;
        }
        loader.onAdFailed("原生自渲染广告加载失败！");
    }
}
