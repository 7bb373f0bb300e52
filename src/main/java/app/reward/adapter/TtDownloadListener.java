/*
 * Receives app download progress from the TT ad SDK for a TtRewardAd and keeps the source's
 * downloadActive flag. An active-progress report sets the flag and an idle report clears it;
 * paused, failed, finished and installed reports are only logged and leave the flag as it was.
 */
package app.reward.adapter;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class TtDownloadListener implements TTAppDownloadListener {

    public final TtRewardAd ttRewardAd;

    public TtDownloadListener(TtRewardAd ttRewardAd) {
        this.ttRewardAd = ttRewardAd;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d("", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        // The flag is written only on the first active report, not on every progress update.
        if (!TtRewardAd.isDownloadActive(ttRewardAd)) {
            TtRewardAd.setDownloadActive(ttRewardAd,true);
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        // Pause leaves downloadActive unchanged, so a paused download still counts as active.
        Log.d("", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d("", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Log.d("", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Log.d("", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
    }

    @Override
    public void onIdle() {
        // Idle is the only report that clears the flag.
        TtRewardAd.setDownloadActive(ttRewardAd,false);
    }
}
