/*
 * Runs the splash sources one after another. loadSplash checks the network, builds the ordered
 * source list, starts a 6000 ms overall timeout and requests the first source. Each source failure
 * comes back through notifyFail, which requests the next source unless the manager timed out or
 * the list is used up, and only then reports the failure to the host listener. A successful
 * present cancels the overall timer and is forwarded. index and currentAd are the shared state
 * that tracks progress through ads.
 */
package app.splash.chain;

import app.util.timer.DelayedTask;
import app.plugin.path.NetworkUtils;
import app.config.GlobalConfigManager;
import app.splash.hot.callback.SplashRequestCallback;

import android.text.TextUtils;

import com.norlavio.mob.core.splash.base.ISplashAdListener;
import com.norlavio.mob.core.splash.bean.SplashRequestParams;

import java.util.ArrayList;
import java.util.List;

public class SplashChainManager  {

    public List<SplashRequestCallback> ads = new ArrayList<>();
    /**
     * The position of the next source to request. It is only ever advanced, so the list is walked
     * once.
     */
    public int index;
    public ISplashAdListener listener;
    public SplashRequestParams params;
    public SplashRequestCallback currentAd;
    public DelayedTask timer;
    /**
     * Set by ManagerTimeoutHandler, so that notifyFail reports the failure instead of starting
     * another source.
     */
    public volatile boolean timedOut;

    public SplashChainManager(SplashRequestParams params) {
        this.params = params;
    }

    public ISplashAdListener getListener() {
        return listener;
    }

    /**
     * Returns the element at index and then increments it. With two ads, successive calls give ad
     * 0, ad 1 and then null.
     */
    public final SplashRequestCallback nextAd() {
        if (index >= 0 && index < ads.size()) {
            return ads.get(index++);
        }
        return null;
    }

    public synchronized void notifyPresent() {
        cancelTimer();
        if (listener != null) {
            listener.onSplashAdPresent();
        }
    }

    public final boolean requestNextAd() {
        // currentAd is set even when it becomes null, so the manager timeout then finds no loading
        // source to finish.
        currentAd = nextAd();
        if (currentAd != null) {
            currentAd.request(params);
            return true;
        }
        return false;
    }

    /**
     * timedOut is cleared and any earlier schedule is cancelled, so a restart gets a fresh 6000 ms
     * budget shared by all sources.
     */
    public final void startTimeout() {
        timedOut = false;
        if (timer == null) {
            timer = new DelayedTask();
        }
        timer.cancel();
        timer.setCallback(new ManagerTimeoutHandler(this));
        timer.scheduleAfter(6000);
    }

    public final void startRequest() {
        startTimeout();
        // The return value is ignored. With an empty list nothing is requested, and the failure is
        // only reported when the 6000 ms timeout calls notifyFail.
        requestNextAd();
    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public static DelayedTask getTimer(SplashChainManager manager) {
        return manager.timer;
    }

    public static boolean setTimedOut(SplashChainManager manager, boolean timedOut) {
        manager.timedOut = timedOut;
        return timedOut;
    }

    public void loadSplash(ISplashAdListener listener) {
        this.listener = listener;
        // Without network, the failure goes straight to the host, and no list is built and no
        // timer is started.
        if (!NetworkUtils.isNetworkAvailable()) {
            this.listener.onSplashAdFail("网络异常，请稍后重试！");
            return;
        }
        buildAdList();
        startRequest();
    }

    /**
     * When config gives no ids, the order defaults to GDT then Toutiao. Otherwise config order is
     * used, unknown ids are skipped and a repeated id adds that source twice. Each source is added
     * only if its code id is non-empty.
     */
    public final void buildAdList() {
        List<Integer> idList = GlobalConfigManager.getInstance()
                .getAdSrcIds(params.getAdSenseId());
        if (idList == null || idList.isEmpty()) {
            if (!TextUtils.isEmpty(params.getAdGdtCodeId())) {
                ads.add(new GdtSplashAd(this));
            }
            if (!TextUtils.isEmpty(params.getAdToutiaoCodeId())) {
                ads.add(new TtSplashChainAd(this));
            }
        } else {
            // 10001 selects the Toutiao splash, 10002 the GDT splash
            for (Integer id : idList) {
                switch (id) {
                    case 10001: {
                        if (!TextUtils.isEmpty(params.getAdToutiaoCodeId())) {
                            ads.add(new TtSplashChainAd(this));
                        }
                        break;
                    }
                    case 10002: {
                        if (!TextUtils.isEmpty(params.getAdGdtCodeId())) {
                            ads.add(new GdtSplashAd(this));
                        }
                        break;
                    }
                }
            }
        }
    }

    public synchronized void notifyFail(String msg) {
        // When timedOut is true, the short-circuit skips requestNextAd. Otherwise the next source
        // is tried, and the host only gets msg once nothing is left. With two sources, the first
        // failure starts the second, and the second failure reports.
        if (timedOut || !requestNextAd()) {
            cancelTimer();
            if (listener != null) {
                listener.onSplashAdFail(msg);
            }
        }
    }
}
