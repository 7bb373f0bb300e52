package app.landing.bridge;

import app.plugin.path.JsonHelper;
import app.reward.adapter.RewardAdDispatcher;

import com.norlavio.mob.core.landing.base.InteractJsInterface;
import com.norlavio.mob.core.rewardvideo.bean.RewardVideoRequestParams;

public class RewardAdTask implements Runnable {

    public final InteractJsInterface jsInterface;

    public final String paramsJson;

    public RewardAdTask(InteractJsInterface jsInterface, String paramsJson) {
        this.jsInterface = jsInterface;
        this.paramsJson = paramsJson;
    }

    @Override
    public void run() {
        // The paramsJson field holds the request parameters as JSON. If parsing gives null, no ad is
        // requested and the page gets no callback.
        RewardVideoRequestParams requestParams = JsonHelper.getInstance().fromJson(paramsJson, RewardVideoRequestParams.class);
        if (requestParams == null) {
            return;
        }

        RewardAdDispatcher rewardAdDispatcher = new RewardAdDispatcher(
                jsInterface.mActivity, requestParams);
        // Both callbacks keep this task so they can reach its jsInterface.
        rewardAdDispatcher.setListener(new RewardAdJsCallback(this));
        rewardAdDispatcher.requestAd(new RewardAdFailCallback(this));
    }
}
