/*
 * Loads a reward video through RewardVideoAD from com.qq.e, using the Gdt id from
 * RewardVideoRequestParams, with a GdtRewardListener built around this request to receive its
 * events.
 */
package com.norlavio.mob.core.rewardvideo.request;

import app.plugin.path.Logger;
import app.reward.adapter.AbstractRewardAd;
import app.reward.adapter.GdtRewardListener;
import app.reward.adapter.RewardAdDispatcher;

import android.text.TextUtils;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.base.config.NotProguard;
import com.norlavio.mob.core.rewardvideo.bean.RewardVideoRequestParams;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

@NotProguard
public class GdtRewardAdRequest extends AbstractRewardAd {
    public static final String TAG = "gdt_reward";
    public RewardVideoAD mRewardVideo;
    public RewardVideoADListener mRewardVideoADListener;

    public GdtRewardAdRequest(RewardAdDispatcher dispatcher) {
        super(dispatcher);
    }

    private void initListener() {
        mRewardVideoADListener = new GdtRewardListener(this);
    }

    @Override
    public void request(RewardVideoRequestParams params) {
        // A null or empty Gdt id fails at once through onRewardAdFail and logs, without creating
        // RewardVideoAD. params itself must be non-null.
        if (TextUtils.isEmpty(params.getAdGdtCodeId())) {
            onRewardAdFail();
            Logger.error(TAG, "广告id为空");
            return;
        }
        try {
            // initListener runs on every request, so each new RewardVideoAD gets a fresh
            // GdtRewardListener. Any exception from construction or loadAD is reported as
            // onRewardAdFail instead of propagating.
            initListener();
            mRewardVideo = new RewardVideoAD(CoreInit.sContext, params.getAdGdtCodeId(), mRewardVideoADListener, true);
            mRewardVideo.loadAD();
        } catch (Exception e) {
            e.printStackTrace();
            onRewardAdFail();
        }
    }
}
