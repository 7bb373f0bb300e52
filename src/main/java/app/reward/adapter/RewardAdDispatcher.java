/*
 * Runs one reward video request across several ad networks in a fixed fallback order. requestAd
 * stores the caller's callback, checks the network, builds one source per configured code id,
 * starts a 6000 ms overall timer and asks the first source; each source failure calls onFailure,
 * which moves to the next source until the list runs out or the overall timer has fired. onSuccess
 * and onFailure clear the callback after using it, so a later result from another source does not
 * reach the caller again, and both cancel the overall timer.
 */
package app.reward.adapter;

import app.plugin.path.NetworkUtils;
import app.reward.callback.RewardAdListener;
import app.reward.callback.RewardRequestCallback;
import app.reward.callback.RewardVideoRequester;
import app.util.timer.DelayedTask;

import android.app.Activity;
import android.text.TextUtils;

import com.norlavio.mob.core.rewardvideo.bean.RewardVideoRequestParams;
import com.norlavio.mob.core.rewardvideo.request.GdtRewardAdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 激励广告请求的分配器
 */
public class RewardAdDispatcher {

    /**
     * Sources reach it through getActivity, which hides it once the activity is finishing.
     */
    public Activity activity;
    public RewardVideoRequestParams requestParams;
    public RewardRequestCallback callback;
    public RewardAdListener listener;

    public List<RewardVideoRequester> adSources = new ArrayList<>();
    public RewardVideoRequester currentAdSource;

    /**
     * Index of the next source to try; it only grows, so each source in the list is asked at most
     * once.
     */
    public int adIndex;

    public volatile boolean timedOut;
    public DelayedTask timeoutTimer;

    public RewardAdDispatcher(Activity activity, RewardVideoRequestParams params) {
        this.activity = activity;
        this.requestParams = params;
    }


    public Activity getActivity() {
        // Returns null for a missing or finishing activity, which makes sources skip their
        // request.
        return this.activity != null && !this.activity.isFinishing() ? this.activity : null;
    }

    public RewardAdListener getListener() {
        return this.listener;
    }

    public final RewardVideoRequester nextAdSource() {
        // Example: with two sources, successive calls return index 0, then 1, then null, leaving
        // adIndex at 2.
        return this.adIndex >= 0 && this.adIndex < this.adSources.size() ?
                this.adSources.get(this.adIndex++) : null;
    }

    /**
     * Synchronized with onFailure so a success and a failure cannot both pass the callback check
     * at the same moment.
     */
    public synchronized void onSuccess() {
        this.cancelTimeout();
        if (this.callback != null) {
            this.callback.onSuccess();
            this.callback = null;
        }

    }

    public final boolean requestNextAd() {
        currentAdSource = nextAdSource();
        if (currentAdSource != null) {
            currentAdSource.requestRewardVideo(requestParams);
            return true;
        }
        return false;
    }

    public synchronized void onFailure(String error) {
        // Once timed out, failure is reported without trying more sources. Example with TT and
        // SigMob configured: TT fails and SigMob is requested; SigMob fails, nextAdSource returns
        // null, and the callback gets this error.
        if (this.timedOut || !this.requestNextAd()) {
            this.cancelTimeout();
            if (this.callback != null) {
                this.callback.onFailure(error);
                this.callback = null;
            }
        }

    }

    public final void startTimeout() {
        this.timedOut = false;
        if (this.timeoutTimer == null) {
            this.timeoutTimer = new DelayedTask();
        }

        // Cancelling before rescheduling keeps a restart from leaving an earlier deadline pending.
        this.timeoutTimer.cancel();
        this.timeoutTimer.setCallback(new DispatcherTimeoutListener(this));
        this.timeoutTimer.scheduleAfter(6000);
    }

    public final void startRequest() {
        // The timer is armed before the first source so a source that fails synchronously is
        // handled with the deadline already set, and the final failure's cancel stops it.
        this.startTimeout();
        // The result is ignored; with no configured sources nothing is requested and the overall
        // timer later fails the request.
        this.requestNextAd();
    }

    public final void cancelTimeout() {
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
        }
    }

    public  void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void requestAd(RewardRequestCallback callback) {
        // A null callback returns before any state changes, so no sources or timer are created.
        if (callback == null) {
            return;
        }
        this.callback = callback;
        // Without network the caller fails at once with an empty message and no timer is started.
        if (!NetworkUtils.isNetworkAvailable()) {
            callback.onFailure("");
            return;
        }
        this.addAdSources();
        this.startRequest();
    }

    public final void addAdSources() {
        // The order of these checks fixes the fallback priority: TT, then GDT, then SigMob; an
        // empty id skips that network.
        if (!TextUtils.isEmpty(requestParams.getAdToutiaoCodeId())) {
            this.adSources.add(new TtRewardAd(this));
        }
        if (!TextUtils.isEmpty(requestParams.getAdGdtCodeId())) {
            this.adSources.add(new GdtRewardAdRequest(this));
        }
        if (!TextUtils.isEmpty(requestParams.getAdSigMobCodeId())) {
            this.adSources.add(new SigMobRewardAd(this));
        }
    }

    /**
     * Static accessor used by DispatcherTimeoutListener to reach the timer.
     */
    public static DelayedTask getTimeoutTimer(RewardAdDispatcher dispatcher) {
        return dispatcher.timeoutTimer;
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setTimedOut(RewardAdDispatcher dispatcher, boolean timedOut) {
        dispatcher.timedOut = timedOut;
        return timedOut;
    }
}
