/*
 * Stand-in for the SigMob ad SDK in this project (not the SDK itself): a placement loads when
 * standin.ServedAds holds an ad for its id, else onVideoAdLoadError. show() plays nothing and
 * reports play start, play end and closed with the reward complete. All callbacks run on the main
 * thread, to the listener set when the call was made.
 */
package com.wind.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.wind.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

import standin.ServedAds;

public class WindRewardedVideoAd {

    private static final WindRewardedVideoAd INSTANCE = new WindRewardedVideoAd();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> loaded = new HashSet<>();
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, WindRewardAdRequest request) {
        final WindRewardedVideoAdListener listener = this.listener;
        final String id = request.getPlacementId();
        handler.post(() -> {
            if (ServedAds.get(id) == null) {
                listener.onVideoAdLoadError(new WindAdError("no fill for " + id), id);
                return;
            }
            loaded.add(id);
            listener.onVideoAdLoadSuccess(id);
        });
    }

    public boolean isReady(String placementId) {
        return loaded.contains(placementId);
    }

    public void show(Activity activity, WindRewardAdRequest request) {
        final WindRewardedVideoAdListener listener = this.listener;
        final String id = request.getPlacementId();
        loaded.remove(id);
        handler.post(() -> {
            listener.onVideoAdPlayStart(id);
            listener.onVideoAdPlayEnd(id);
            listener.onVideoAdClosed(new WindRewardInfo(true), id);
        });
    }
}
