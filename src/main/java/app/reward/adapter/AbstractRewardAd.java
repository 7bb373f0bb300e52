/*
 * Base for one ad network's reward video source within a dispatcher's fallback chain.
 * requestRewardVideo calls the subclass's request and then arms a 4000 ms per-source timer;
 * subclasses report load results through onRewardAdLoaded or onRewardAdFail, which stop that timer
 * and tell the dispatcher to succeed or try the next source. Playback events reach the
 * dispatcher's listener only while this source has not timed out. The listener is captured at
 * construction, and when it is null even load results are dropped, leaving only the timers to end
 * the request.
 */
package app.reward.adapter;

import android.app.Activity;

import app.reward.callback.RewardAdListener;
import app.reward.callback.RewardVideoRequester;
import app.util.timer.DelayedTask;

import com.norlavio.mob.core.rewardvideo.bean.RewardVideoRequestParams;

/**
 * 请求第三方MobSdk激励广告
 */
public abstract class AbstractRewardAd implements RewardVideoRequester, RewardAdListener {
    /**
     * Per-source load deadline in milliseconds; with the dispatcher's 6000 ms overall deadline, a
     * source that misses it at 4000 ms leaves the next source about 2000 ms.
     */
    public static final int DSP_AD_TIMEOUT = 4000;
    public RewardAdDispatcher mDispatcher;
    /**
     * Set to true only by TimeoutListenerAdapter and never reset here, so once a source times out
     * every later relay and load report from it is ignored.
     */
    public volatile boolean mAdLoadTimeout = false;
    public DelayedTask mAlarmTimeout;
    public RewardAdListener mRewardListener;

    public AbstractRewardAd(RewardAdDispatcher dispatcher) {
        this.mDispatcher = dispatcher;
        // Read once, so setListener on the dispatcher must be called before requestAd builds the
        // sources.
        this.mRewardListener = dispatcher.getListener();
    }

    public abstract void request(RewardVideoRequestParams params);

    /**
     * onRewardAdShow
     */
    @Override
    public void onRewardAdShow() {
        if (mRewardListener != null && !mAdLoadTimeout) {
            mRewardListener.onRewardAdShow();
        }
    }

    /**
     * onRewardVideoAdFinish
     */
    @Override
    public void onRewardVideoAdFinish() {
        if (mRewardListener != null && !mAdLoadTimeout) {
            mRewardListener.onRewardVideoAdFinish();
        }
    }

    /**
     * onRewardAdSuccess
     */
    @Override
    public void onRewardAdSuccess() {

        if (mRewardListener != null && !mAdLoadTimeout) {
            mRewardListener.onRewardAdSuccess();
        }
    }

    /**
     * onRewardAdClose
     */
    @Override
    public void onRewardAdClose() {
        if (mRewardListener != null && !mAdLoadTimeout) {
            mRewardListener.onRewardAdClose();
        }
    }

    @Override
    public void onRewardAdClick() {
        if (mRewardListener != null && !mAdLoadTimeout) {
            mRewardListener.onRewardAdClick();
        }
    }

    @Override
    public void onRewardSkipAd() {
        if (mRewardListener != null && !mAdLoadTimeout) {
            mRewardListener.onRewardSkipAd();
        }
    }

    public Activity getActivity() {
        return mDispatcher.getActivity();
    }

    /**
     * onRewardAdLoaded
     */
    public void onRewardAdLoaded() {
        if (mRewardListener != null && !mAdLoadTimeout) {
            notifySuccess();
        }
    }

    private void notifySuccess() {
        stopAdTimeoutListener();
        // Re-checked after cancelling because the timer may have fired between the caller's check
        // and the cancel, in which case failure was already reported to the dispatcher.
        if (mAdLoadTimeout) {
            return;
        }
        mDispatcher.onSuccess();
    }


    /**
     * onRewardAdFail
     */
    public void onRewardAdFail() {
        if (mRewardListener != null && !mAdLoadTimeout) {
            notifyFailed();
        }
    }

    private void notifyFailed() {
        stopAdTimeoutListener();
        if (mAdLoadTimeout) {
            return;
        }
        // The message is empty; the caller only sees it when no further source remains to try.
        mDispatcher.onFailure("");
    }

    /**
     * requestRewardVideo
     */
    @Override
    public void requestRewardVideo(RewardVideoRequestParams requestParams) {
        // With no live activity nothing is requested and no timer is armed, so this source never
        // reports and only the dispatcher's overall timeout ends the request.
        if (getActivity() != null) {
            request(requestParams);
            startAdTimeoutListener();
        }
    }

    /**
     * startAdTimeoutListener
     */
    public void startAdTimeoutListener() {
        // One timer is created lazily per source and reused on later starts.
        if (mAlarmTimeout == null) {
            mAlarmTimeout = new DelayedTask();
        }
        mAlarmTimeout.scheduleAfter(DSP_AD_TIMEOUT);
        mAlarmTimeout.setCallback(new TimeoutListenerAdapter(this));
    }

    /**
     * stopAdTimeoutListener
     */
    public void stopAdTimeoutListener() {
        if (mAlarmTimeout != null) {
            // Does nothing before the first start.
            mAlarmTimeout.cancel();
        }
    }
}
