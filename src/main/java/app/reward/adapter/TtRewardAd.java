/*
 * Requests a reward video through the TT ad SDK for the dispatcher and holds per-ad state for its
 * listeners. request builds an ad slot from the code id and hands the load result to
 * TtRewardVideoListener, which stores the loaded ad here and binds TtRewardInteractionListener and
 * TtDownloadListener to it; those update rewardVerified and downloadActive. The static accessors
 * let those listener classes read and write this state.
 */
package app.reward.adapter;

import app.plugin.path.Logger;

import android.text.TextUtils;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.rewardvideo.bean.RewardVideoRequestParams;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 激励视频
 */
public class TtRewardAd extends AbstractRewardAd {
    /**
     * True while the SDK reports an app download in progress; written only through
     * setDownloadActive by TtDownloadListener.
     */
    public boolean downloadActive;
    /**
     * Reset on each show and set by the reward verification callback; it decides whether close is
     * relayed.
     */
    public boolean rewardVerified;
    public TTRewardVideoAd videoAd;

    public TtRewardAd(RewardAdDispatcher dispatcher) {
        super(dispatcher);
        downloadActive = false;
        rewardVerified = false;
    }



    @Override
    public void request(RewardVideoRequestParams params) {
        // An empty id fails immediately, before the SDK is touched.
        if (TextUtils.isEmpty(params.getAdToutiaoCodeId())) {
            onRewardAdFail();
            Logger.error("tt_reward", "");
            return;
        }
        try {
            // Loads with the application context from CoreInit; the activity is only needed later
            // to show the ad.
            TTAdSdk.getAdManager().createAdNative(CoreInit.sContext)
                    .loadRewardVideoAd(new AdSlot.Builder()
                                    .setCodeId(params.getAdToutiaoCodeId())
                                    .setAdCount(2)
                                    .setExpressViewAcceptedSize(1080, 1920)
                                    .setImageAcceptedSize(1080, 1920)
                                    .build(),
                            new TtRewardVideoListener(this));
        } catch (Throwable e) {
            e.printStackTrace();
            // Any throwable from SDK setup is reported as a load failure so the dispatcher tries
            // the next source.
            onRewardAdFail();
        }
    }

    public static TTRewardVideoAd getVideoAd(TtRewardAd ttRewardAd) {
        return ttRewardAd.videoAd;
    }

    public static void bindInteractionListener(TtRewardAd ttRewardAd, TTRewardVideoAd ad) {
        ttRewardAd.setInteractionListener(ad);
    }
    public static void bindDownloadListener(TtRewardAd ttRewardAd, TTRewardVideoAd ad){
        ttRewardAd.setDownloadListener(ad);
    }


    /**
     * Returns the ad it stored.
     */
    public static TTRewardVideoAd setVideoAd(TtRewardAd ttRewardAd, TTRewardVideoAd ad) {
        ttRewardAd.videoAd = ad;
        return ad;
    }

    public static boolean isDownloadActive(TtRewardAd ttRewardAd) {
        return ttRewardAd.downloadActive;
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setDownloadActive(TtRewardAd ttRewardAd, boolean active) {
        ttRewardAd.downloadActive = active;
        return active;
    }


    public final void setInteractionListener(TTRewardVideoAd ad){
        ad.setRewardAdInteractionListener(new TtRewardInteractionListener(this));
    }

    public final void setDownloadListener(TTRewardVideoAd ttRewardVideoAd){
        ttRewardVideoAd.setDownloadListener(new TtDownloadListener(this));
    }
}
