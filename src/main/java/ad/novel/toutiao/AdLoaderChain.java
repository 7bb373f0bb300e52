/*
 * Tries a prioritised list of native ad sources one after another until one delivers an ad, all
 * within one 6-second overall timeout. load checks the network, buildAdList fills loadables from
 * the global config and the request params, and startLoading arms the chain timer and starts the
 * first source. Each source reports back through onAdLoaded or onAdFailed. A failure moves on to
 * the next source, unless the chain has timed out or no source is left; only then is the app
 * listener told of failure. The adLoaded and timedOut flags are shared with TemplateTimeoutHandler
 * and with the source classes.
 */
package ad.novel.toutiao;

import app.config.GlobalConfigManager;
import app.nativead.listener.NativeAdLoadable;
import app.plugin.path.NetworkUtils;
import app.plugin.path.RandomUtils;
import app.util.timer.DelayedTask;

import android.text.TextUtils;

import com.norlavio.mob.core.nativead.base.INativeAdListener;
import com.norlavio.mob.core.nativead.bean.NativeAdRequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告加载器
 */
public class AdLoaderChain {
    //超时
    public DelayedTask timeoutTimer;
    //广告回调
    public INativeAdListener listener;

    /**
     * Filled by buildAdList. The list order is the order in which sources are tried.
     */
    public List<NativeAdLoadable> loadables = new ArrayList<>();
    /**
     * Index of the next source to hand out. It only grows, so each source is started at most once
     * per chain.
     */
    public int adIndex;

    /**
     * Set when an ad reaches the listener. After that, a later failure, for example from a
     * timeout, is no longer reported to the app.
     */
    public volatile boolean adLoaded = false;

    /**
     * Set by TemplateTimeoutHandler when the 6-second timer fires. It stops onAdFailed from
     * advancing to further sources.
     */
    public volatile boolean timedOut;

    /**
     * The source most recently started by loadNextAd. It becomes null once the list runs out.
     */
    public NativeAdLoadable currentAd;

    public NativeAdRequestParams requestParams;

    public INativeAdListener getListener() {
        return listener;
    }

    public AdLoaderChain(NativeAdRequestParams requestParams) {
        this.requestParams = requestParams;
    }

    /**
     * Returns the source at adIndex and moves past it, or null when the index is out of range. For
     * example, with two sources it returns them on calls one and two, and null from the third call
     * on.
     */
    public final NativeAdLoadable nextAd() {
        if (adIndex >= 0 && adIndex < loadables.size()) {
            return loadables.get(adIndex++);
        }
        return null;
    }

    /**
     * Returns false when no source is left. onAdFailed uses this result to decide whether to give
     * up.
     */
    public final boolean loadNextAd() {
        currentAd = nextAd();
        if (currentAd != null) {
            currentAd.load(requestParams);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reuses one timer and cancels any earlier schedule before installing a fresh handler. Calling
     * this again therefore restarts the 6000 ms window instead of adding a second one.
     */
    public final void startTimeout() {
        timedOut = false;
        if (timeoutTimer == null) {
            timeoutTimer = new DelayedTask();
        }
        timeoutTimer.cancel();
        timeoutTimer.setCallback(new TemplateTimeoutHandler(this));
        timeoutTimer.scheduleAfter(6000);
    }

    /**
     * The chain timer is armed before the first request, so a source that answers synchronously
     * can still cancel it.
     */
    public final void startLoading() {
        startTimeout();
        loadNextAd();
    }

    public final void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    /**
     * The listener must be stored first, because each source copies it from the chain in its
     * constructor and buildAdList creates the sources. Without a network, failure is reported at
     * once and no source is built.
     */
    public void load(INativeAdListener listener) {
        this.listener = listener;
        if (!NetworkUtils.isNetworkAvailable()) {
            this.listener.onNativeAdFailed("网络异常，请稍后重试！");
            return;
        }
        try {
            buildAdList();
            startLoading();
        } catch (Throwable e) {
            listener.onNativeAdFailed("广告异常，请检查全局配置接口数据");
            e.printStackTrace();
        }
    }

    /**
     * A missing or empty config list falls back to a fixed order: ToutiaoNativeAd, then
     * GdtNativeAd, each only if its code id is set. Otherwise invertPriority is compared with a
     * random percent. For example, with invertPriority 30, a draw of 20 walks the config list
     * backwards and a draw of 50 walks it forwards. Id 10001 adds a ToutiaoNativeAd and 10002 adds
     * a GdtNativeAd. Other ids are skipped, and a repeated id adds a repeated source.
     */
    public final void buildAdList() {
        List<Integer> adSrcIds = GlobalConfigManager.getInstance().getAdSrcIds(requestParams.getAdSenseId());
        int invertPriority = GlobalConfigManager.getInstance().getInvertPriority(requestParams.getAdSenseId());
        int randomPercent = RandomUtils.randomPercent();
        if (null == adSrcIds || adSrcIds.isEmpty()) {
            if (!TextUtils.isEmpty(requestParams.getAdToutiaoCodeId())) {
                loadables.add(new ToutiaoNativeAd(this));
            }
            if (!TextUtils.isEmpty(requestParams.getAdGdtCodeId())) {
                loadables.add(new GdtNativeAd(this));
            }
        } else {
            if (invertPriority >= randomPercent) {
                for (int i = adSrcIds.size() - 1; i >= 0; i--) {
                    int id = adSrcIds.get(i);
                    switch (id) {
                        case 10001:
                            if (!TextUtils.isEmpty(requestParams.getAdToutiaoCodeId())) {
                                loadables.add(new ToutiaoNativeAd(this));
                            }
                            break;
                        case 10002:
                            if (!TextUtils.isEmpty(requestParams.getAdGdtCodeId())) {
                                loadables.add(new GdtNativeAd(this));
                            }
                            break;
                    }
                }
            } else {
                for (int id : adSrcIds) {
                    switch (id) {
                        case 10001:
                            if (!TextUtils.isEmpty(requestParams.getAdToutiaoCodeId())) {
                                loadables.add(new ToutiaoNativeAd(this));
                            }
                            break;
                        case 10002:
                            if (!TextUtils.isEmpty(requestParams.getAdGdtCodeId())) {
                                loadables.add(new GdtNativeAd(this));
                            }
                            break;
                    }
                }
            }
        }

    }

    /**
     * Synchronized with onAdFailed, so a load result and a failure or timeout for the same chain
     * are handled one at a time. adLoaded is set only when a listener exists.
     */
    public synchronized void onAdLoaded(Object adData) {
        cancelTimeout();
        if (listener != null) {
            adLoaded = true;
            listener.onNativeAdLoaded(adData);
        }
    }

    /**
     * A failure tries the next source unless the chain has timed out. The app hears of failure
     * only on timeout or when nothing is left to try, and only if no ad was delivered earlier. msg
     * is the message from the latest source or from the timeout.
     */
    public synchronized void onAdFailed(String msg) {
        if (timedOut || !loadNextAd()) {
            cancelTimeout();
            if (listener != null && !adLoaded) {
                listener.onNativeAdFailed(msg);
            }
        }
    }
}
