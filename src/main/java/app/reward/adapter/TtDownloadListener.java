package app.reward.adapter;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class TtDownloadListener implements TTAppDownloadListener {

    public final TtRewardAd ttRewardAd;

    public TtDownloadListener(TtRewardAd ttRewardAd) {
        this.ttRewardAd = ttRewardAd;
    }

    @Override
    public void onDownloadActive(long l, long l1, String s, String s1) {
        Log.d("", "onDownloadActive==totalBytes=" + l + ",currBytes=" + l1 + ",fileName=" + s + ",appName=" + s1);
        if (!TtRewardAd.isDownloadActive(ttRewardAd)) {
            TtRewardAd.setDownloadActive(ttRewardAd,true);
        }
    }

    @Override
    public void onDownloadPaused(long l, long l1, String s, String s1) {
        Log.d("", "onDownloadPaused===totalBytes=" + l + ",currBytes=" + l1 + ",fileName=" + s + ",appName=" + s1);

    }

    @Override
    public void onDownloadFailed(long l, long l1, String s, String s1) {
        Log.d("", "onDownloadFailed==totalBytes=" + l + ",currBytes=" + l1 + ",fileName=" + s + ",appName=" + s1);

    }

    @Override
    public void onDownloadFinished(long l, String s, String s1) {
        Log.d("", "onDownloadFinished==totalBytes=" + l + ",fileName=" + s + ",appName=" + s1);
    }

    @Override
    public void onInstalled(String s, String s1) {
        Log.d("", "onInstalled==" + ",fileName=" + s + ",appName=" + s1);
    }

    @Override
    public void onIdle() {
        TtRewardAd.setDownloadActive(ttRewardAd,false);
    }
}
