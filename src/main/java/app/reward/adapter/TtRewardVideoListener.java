/*
 * Handles the TT SDK's reward video load result for a TtRewardAd: an error fails the source, and a
 * loaded ad is stored, wired to interaction and download listeners, reported as loaded and shown
 * right away. Cache notifications are only logged.
 */
package app.reward.adapter;

import app.plugin.path.Logger;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TtRewardVideoListener implements TTAdNative.RewardVideoAdListener {

    public final TtRewardAd ttRewardAd;

    public TtRewardVideoListener(TtRewardAd ttRewardAd) {
        this.ttRewardAd = ttRewardAd;
    }

    @Override
    public void onError(int code, String message) {//请求广告失败回调
        ttRewardAd.onRewardAdFail();
        Logger.logError("onError:" + code + "__" + message);
    }

    @Override
    public void onRewardVideoCached() {
        Logger.error("tt_reward", "onRewardVideoCached");
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {//视频广告物料已缓存
        Logger.error("tt_reward", "onRewardVideoCached");
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {//视频广告加载回调
        Logger.error("tt_reward", "onRewardVideoAdLoad");
        //激励视频广告素材拉取成功
        if (ttRewardAd.getActivity() == null) {
            // With no live activity the loaded ad cannot be shown, so the load counts as a
            // failure.
            ttRewardAd.onRewardAdFail();
            return;
        }
        TtRewardAd.setVideoAd(ttRewardAd, ad);
        // Listeners are bound before showing so no show, reward or download callback is missed.
        TtRewardAd.bindInteractionListener(ttRewardAd,ad);
        TtRewardAd.bindDownloadListener(ttRewardAd,ad);
        // If the source timer already fired, the ad stays stored but is neither reported nor
        // shown.
        if (!ttRewardAd.mAdLoadTimeout) {
            ttRewardAd.onRewardAdLoaded();
            TtRewardAd.getVideoAd(ttRewardAd).setShowDownLoadBar(true);
            TtRewardAd.getVideoAd(ttRewardAd).showRewardVideoAd(ttRewardAd.getActivity());
        }
    }
}
