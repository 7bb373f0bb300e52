/*
 * Runs a waterfall of ad sources for one request. load() checks the network, fills adList and
 * starts a 6000 ms overall timer before trying the first source. Each source reports back through
 * onAdLoaded or onAdFailed. A failure moves on to the next source until the list runs out or the
 * overall timer has fired; at that point the caller's listener gets the failure.
 */
package express.impl;

import app.util.timer.DelayedTask;
import app.plugin.path.NetworkUtils;
import express.api.ExpressLoadListener;

import android.app.Activity;
import android.text.TextUtils;

import com.norlavio.mob.core.express.base.INativeExpressAdData;
import com.norlavio.mob.core.express.base.INativeExpressListener;
import com.norlavio.mob.core.express.bean.ExpressRequestParams;

import java.util.ArrayList;
import java.util.List;

public class ExpressAdLoader {

    public final ExpressRequestParams params;
    public INativeExpressListener listener;
    public final List<ExpressLoadListener> adList = new ArrayList<>();
    public ExpressLoadListener currentAd;
    public DelayedTask timer;
    /**
     * Index of the next source to try; it starts at 0 and is only ever incremented.
     */
    public int adIndex;
    public volatile boolean timedOut;
    public Activity activity;
    /**
     * Set before the success callback so that a failure or timeout arriving later is not also
     * reported to the listener.
     */
    public volatile boolean loaded = false;//防多次回调

    public ExpressAdLoader(ExpressRequestParams params) {
        this.params = params;
    }

    public static DelayedTask getTimer(ExpressAdLoader loader) {
        return loader.timer;
    }

    public static boolean setTimedOut(ExpressAdLoader loader, boolean timedOut) {
        loader.timedOut = timedOut;
        return timedOut;
    }

    public INativeExpressListener getListener() {
        return listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public final ExpressLoadListener nextAd() {
        if (adIndex < 0 || adIndex >= adList.size()) {
            return null;
        }
        // The post-increment hands out each source once. Example: with one source, the first call
        // returns it and moves adIndex to 1, so the next call returns null.
        return adList.get(adIndex++);
    }

    public final boolean tryNextAd() {
        currentAd = nextAd();
        if (currentAd != null) {
            currentAd.loadAd(params);
            return true;
        }
        return false;
    }

    public final void startTimer() {
        // While timedOut is false, a failure may still fall through to the next source. Only the
        // timeout handler sets it true.
        timedOut = false;
        if (timer == null) {
            timer = new DelayedTask();
        }
        timer.cancel();
        timer.setCallback(new LoaderTimeoutHandler(this));
        //超时6秒
        timer.scheduleAfter(6000L);
    }


    public final void startAndTry() {
        startTimer();
        tryNextAd();
    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void load(Activity activity, INativeExpressListener listener) {
        // Listener and activity are set before sources are built, because AbstractExpressAd copies
        // the listener in its constructor and ToutiaoExpressAd passes the activity when it sets
        // its dislike callback.
        this.listener = listener;
        this.activity = activity;
        if (!NetworkUtils.isNetworkAvailable()) {
            this.listener.onExpressAdFailed("网络异常，请稍后重试！");
            return;
        }
        // If the code id is empty, no source is added; tryNextAd then finds nothing, and the
        // failure arrives only when the overall timer fires.
        addToutiaoAd();
        startAndTry();
    }

    /**
     * 添加头条广告
     */
    public final void addToutiaoAd() {
        if (!TextUtils.isEmpty(params.getAdToutiaoCodeId())) {
            adList.add(new ToutiaoExpressAd(this));
        }
    }

    public synchronized void onAdLoaded(INativeExpressAdData adData) {
        cancelTimer();
        if (listener != null) {
            loaded = true;
            listener.onExpressAdLoaded(adData);
        }
    }

    public synchronized void onAdFailed(String error) {
        // The order of this check matters, because once timedOut is true no further source is
        // started. Example: one source fails before the timeout, tryNextAd returns false, and the
        // listener gets this error unless a load has already succeeded.
        if (timedOut || !tryNextAd()) {
            cancelTimer();
            if (listener != null && !loaded) {
                listener.onExpressAdFailed(error);
            }
        }
    }
}
