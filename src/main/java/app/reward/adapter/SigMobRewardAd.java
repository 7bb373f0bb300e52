/*
 * Requests a SigMob reward video for the dispatcher: it checks the code id, registers a
 * SigMobRewardListener on the SDK's shared ad instance and starts a load against the current
 * activity.
 */
package app.reward.adapter;

import app.plugin.path.Logger;

import android.text.TextUtils;

import com.norlavio.mob.core.rewardvideo.bean.RewardVideoRequestParams;
import com.wind.windad.rewardedVideo.WindRewardAdRequest;
import com.wind.windad.rewardedVideo.WindRewardedVideoAd;

/**
 * 拉取SigMob激励广告
 */
public class SigMobRewardAd extends AbstractRewardAd {


    public SigMobRewardAd(RewardAdDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void request(RewardVideoRequestParams params) {
        // An empty id fails immediately, before the SDK is touched.
        if (TextUtils.isEmpty(params.getAdSigMobCodeId())) {
            onRewardAdFail();
            Logger.error("sig_reward", "");
            return;
        }

        try {

            WindRewardedVideoAd ad = WindRewardedVideoAd.sharedInstance();
            WindRewardAdRequest adRequest = new WindRewardAdRequest(params.getAdSigMobCodeId(), "", null);
            // The listener is registered before loadAd so the load callbacks reach this source.
            ad.setWindRewardedVideoAdListener(new SigMobRewardListener(this, ad, adRequest));
            ad.loadAd(getActivity(), adRequest);

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during setup or load is reported as a load failure so the dispatcher
            // can move on.
            onRewardAdFail();
        }

    }
}
