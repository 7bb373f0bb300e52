/*
 * Stand-in for the Pangle ad SDK in this project (not the SDK itself): a served reward video.
 * Showing it plays nothing: the listener hears show, video complete, a verified reward and close,
 * in that order, on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Nothing is downloaded by the stand-in. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setShowDownLoadBar(boolean show) {
    }

    /** The fill names no reward, so amount and name are empty. */
    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 0, "", 0, "");
            listener.onAdClose();
        });
    }
}
