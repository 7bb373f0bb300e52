/*
 * Maps SigMob reward video callbacks onto a SigMobRewardAd. A successful load is reported and the
 * ad shown immediately with the held ad instance and request; playback start and end, clicks and
 * close are relayed, and a load error fails the source. Preload results and play errors are only
 * logged.
 */
package app.reward.adapter;

import app.plugin.path.Logger;

import com.wind.windad.WindAdError;
import com.wind.windad.rewardedVideo.WindRewardAdRequest;
import com.wind.windad.rewardedVideo.WindRewardInfo;
import com.wind.windad.rewardedVideo.WindRewardedVideoAd;
import com.wind.windad.rewardedVideo.WindRewardedVideoAdListener;

/**
 * SigMob激励视频广告回调
 */
public class SigMobRewardListener implements WindRewardedVideoAdListener {
    public final SigMobRewardAd adapter;
    public final WindRewardedVideoAd rewardedVideoAd;
    public final WindRewardAdRequest adRequest;

    public SigMobRewardListener(SigMobRewardAd ad, WindRewardedVideoAd rewardedVideoAd, WindRewardAdRequest request) {
        this.adapter = ad;
        this.rewardedVideoAd = rewardedVideoAd;
        this.adRequest = request;
    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        Logger.error("sig_reward", "onVideoAdLoadSuccess");

        // A throw from the readiness check or from show is only printed; if show throws,
        // onRewardAdLoaded has already told the dispatcher the load succeeded.
        try {
            // Shows only when the SDK reports the placement ready and the source has not timed
            // out; an ad loading after the 4000 ms source deadline is left unshown.
            if (rewardedVideoAd.isReady(placementId) && !adapter.mAdLoadTimeout) {
                adapter.onRewardAdLoaded();
                rewardedVideoAd.show(adapter.getActivity(), adRequest);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onVideoAdPreLoadSuccess(String placementId) {
        Logger.error("sig_reward", "onVideoAdPreLoadSuccess");
    }

    @Override
    public void onVideoAdPreLoadFail(String placementId) {
        Logger.error("sig_reward", "onVideoAdPreLoadFail");
    }

    @Override
    public void onVideoAdPlayStart(String placementId) {
        Logger.error("sig_reward", "onVideoAdPlayStart");
        adapter.onRewardAdShow();
    }

    @Override
    public void onVideoAdPlayEnd(String placementId) {

        Logger.error("sig_reward", "onVideoAdPlayEnd");
        adapter.onRewardVideoAdFinish();
    }

    @Override
    public void onVideoAdPlayError(WindAdError error, String placementId) {
        // A play error sends no event, so the listener hears nothing further for this ad.
        Logger.error("sig_reward", "onVideoAdPlayError");
    }

    @Override
    public void onVideoAdClosed(WindRewardInfo info, String placementId) {
        Logger.error("sig_reward", "onVideoAdClosed");
        // The reward is granted at close and only when the SDK marks the view complete; close is
        // relayed either way, after any reward.
        if (info.isComplete()) {
            adapter.onRewardAdSuccess();
        }
        adapter.onRewardAdClose();
    }

    @Override
    public void onVideoAdClicked(String placementId) {
        Logger.error("sig_reward", "onVideoAdClicked");
        adapter.onRewardAdClick();
    }

    @Override
    public void onVideoAdLoadError(WindAdError error, String placementId) {
        // A null error skips the log line, but failure is reported regardless.
        if (error != null){
            Logger.error("sig_reward", "onVideoAdLoadError:" + error.getMessage());
        }
        adapter.onRewardAdFail();
    }
}
