/*
 * Stand-in for the GDT ad SDK in this project (not the SDK itself): loads when standin.ServedAds
 * holds an ad for the code id, else reports onError. showAD() plays nothing and reports show,
 * exposure, video complete, reward and close in that order. All callbacks run on the main thread.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import standin.ServedAds;

public class RewardVideoAD {

    private final String codeId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardVideoAD(Context context, String codeId, RewardVideoADListener listener, boolean volumeOn) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (ServedAds.get(codeId) == null) {
                listener.onError(new AdError("no fill for " + codeId));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<String, Object>());
            listener.onADClose();
        });
    }
}
